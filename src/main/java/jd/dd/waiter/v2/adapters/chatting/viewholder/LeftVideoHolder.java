/*
 * Renders an incoming video message as a thumbnail sized to the message's thumbnail dimensions,
 * with its duration shown as m:ss and its file size in megabytes. When the message has a URL, taps
 * and long presses on the thumbnail are sent to the chat item handler. Without a URL, both
 * listeners are cleared and a not-found image is shown. The message saved on bind is the one those
 * handlers send.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import java.text.DecimalFormat;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;

public class LeftVideoHolder extends BaseLeftChatItemHolder
        implements View.OnClickListener, View.OnLongClickListener {
    private ImageView mImg;
    private TextView mVideoTimeTextView;
    private TextView mVideoLengthTextView;
    private RelativeLayout mVideoLayout;
    private TbChatMessages mTbChatMessages;
    private TextView mVideoPlayButton;

    /**
     * Package-private, so it can only be created from within this package.
     */
    LeftVideoHolder(@NonNull Context context,
                    @NonNull View itemView,
                    @NonNull AbsChattingMessageAdapter adapter,
                    @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = LeftVideoHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_video;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        this.mImg = view.findViewById(R.id.chat_item_left_video_iv);
        this.mVideoTimeTextView = view.findViewById(R.id.chat_item_left_video_time_tv);
        this.mVideoLengthTextView = view.findViewById(R.id.chat_item_left_video_length_tv);
        this.mVideoLayout = view.findViewById(R.id.chat_item_left_video_rl);
        this.mVideoPlayButton = view.findViewById(R.id.chat_item_left_video_play_btn);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        this.mTbChatMessages = item;

        //设置视频时间
        long videoTime = item.duration;
        // Duration is treated as seconds by setVideoTime.
        setVideoTime(videoTime);

        //设置视频文件大小
        long videoLength = item.size;
        setVideoLength(videoLength);

        //根据缩略图尺寸设定缩略图宽高
        int videoWidth = item.thumbWidth;
        int videoHeight = item.thumbHeight;
        // The image and its container are both set to the thumbnail's width and height, used as
        // pixels.
        setLayoutParams(videoWidth, videoHeight);

        this.mVideoPlayButton.setVisibility(View.VISIBLE);
        //获取缩略图信息，加载缩略图
        if (TextUtils.isEmpty(item.url)) {
            this.mImg.setOnLongClickListener(null);
            this.mImg.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(this.mImg, R.drawable.chatting_file_msg_jpg_notfound);
        } else {
            // Shows the undownloaded drawable as a placeholder and the not-found drawable on
            // error.
            ImageLoader.getInstance().displayImageByUrl(this.mImg, item, R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(getContext(), true));
            this.mImg.setOnClickListener(this);
            this.mImg.setOnLongClickListener(this);
        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    private void setLayoutParams(int videoWidth, int videoHeight) {
        // The cast requires the image to sit inside a RelativeLayout in this layout.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mImg.getLayoutParams();

        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        this.mImg.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams videoLayoutLayoutParams = this.mVideoLayout.getLayoutParams();
        videoLayoutLayoutParams.width = videoWidth;
        videoLayoutLayoutParams.height = videoHeight;
        this.mVideoLayout.setLayoutParams(videoLayoutLayoutParams);
    }

    private void setVideoTime(long videoSize) {
        //设置视频时间
        long totalTime = videoSize;
        // Splits the seconds into minutes and the remainder. For example, 125 gives "2:05",
        // because %02d pads the seconds to two digits.
        long minute = totalTime / 60;
        long second = totalTime - minute * 60;
        String timeStr = minute + ":" + String.format("%02d", second);
        this.mVideoTimeTextView.setText(timeStr);
    }

    private void setVideoLength(long videoSize) {
        //设置视频文件大小，单位 M
        DecimalFormat fnum = new DecimalFormat("#0.#");
        // 1024 * 1024 bytes make one megabyte.
        long length = 1 * 1024 * 1024;
        float temp = videoSize * 1.0f / length * 1.0f;

        // The pattern "#0.#" keeps at most one decimal. For example, 1572864 bytes shows "1.5M"
        // and 0 bytes shows "0M".
        String result = fnum.format(temp);
        this.mVideoLengthTextView.setText(new StringBuilder(result).append("M"));
    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }
        // Group chats send code 101 with a GROUP tag, and other chats send 100. The image view is
        // passed as the anchor.
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(
                101,
                mTbChatMessages,
                "GROUP_LEFT_VIDEO_LONG_CLICK",
                bundle,
                this.mImg);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(
                100,
                mTbChatMessages,
                "LEFT_VIDEO_LONG_CLICK",
                bundle,
                this.mImg);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when there is no handler. Otherwise code 5 is sent with the message and
        // no bundle.
        if (getChatItemHandler() == null) {
            return;
        }
        Message message = getChatItemHandler().obtain(
                5,
                mTbChatMessages,
                "LEFT_VIDEO_CLICK",
                null);
        getChatItemHandler().sendMessage(message);
    }
}
