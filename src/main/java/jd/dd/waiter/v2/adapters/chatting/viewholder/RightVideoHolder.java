/*
 * Shows a video message sent by the current user as a thumbnail sized to its stored thumb
 * dimensions, with duration and size labels. The send state chooses what is active: while sending
 * or failed the play button is hidden and clicks are off; once sent, a URL is needed before tap
 * and long press are enabled. Taps and long presses forward the stored message to the chat item
 * handler as coded messages.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;

/**
 * 自己视频消息ViewHolder
 *
 */
public class RightVideoHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * 视频的缩略图
     */
    private ImageView mImg;

    /**
     * 视频大小
     */
    private TextView mVideoLengthTextView;

    /**
     * 视频时长
     */
    private TextView mVideoTimeTextView;

    /**
     * 视频布局
     */
    private RelativeLayout mVideoLayout;

    /**
     * 视频播放按钮
     */
    private TextView mVideoPlayButton;

    /**
     * 视频上传进度条
     */
    private ProgressBar mPb;

    /**
     * Message bound most recently, read by the click and long-press handlers.
     */
    private TbChatMessages mTbChatMessages;

    RightVideoHolder(@NonNull Context context,
                     @NonNull View itemView,
                     @NonNull AbsChattingMessageAdapter chattingMessageAdapter,
                     @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, chattingMessageAdapter, chattingUserInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_video;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        mImg = view.findViewById(R.id.chat_item_right_video_iv);
        mVideoTimeTextView = view.findViewById(R.id.chat_item_right_video_time_tv);
        mVideoLengthTextView = view.findViewById(R.id.chat_item_right_video_length_tv);
        mVideoLayout = view.findViewById(R.id.chat_item_right_video_rl);
        mVideoPlayButton = view.findViewById(R.id.chat_item_right_video_play_btn);
        mPb = view.findViewById(R.id.chat_item_right_video_send_pb);

    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessages = data;

        // This only resets the spinner; the state branches below set its final visibility.
        ViewUtils.setViewVisible(mPb, true);

        setVideoTime(data.duration);
        setVideoLength(data.size);
        setLayoutParams(data.thumbWidth, data.thumbHeight);

        // A failed send loads the thumbnail with the spinner hidden; only a sending message shows
        // progress.
        if (data.state == TbChatMessages.MS_SENDING || data.state == TbChatMessages.MS_FAILED) {

            mVideoPlayButton.setVisibility(View.GONE);
            // Listeners are cleared on this path because a recycled row may still carry the ones
            // set for a sent video.
            mImg.setOnClickListener(null);
            mImg.setOnLongClickListener(null);
            ImageLoader.getInstance().displayImageByUrl(mImg, data, R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(getContext(), false));
            ViewUtils.setViewVisible(mPb, data.state == TbChatMessages.MS_SENDING);

        } else {
            ViewUtils.setViewVisible(mPb, false);
            mVideoPlayButton.setVisibility(View.VISIBLE);

            // A sent video without a URL gets the not-found image and no listeners, so it cannot
            // be opened.
            if (TextUtils.isEmpty(data.url)) {
                mImg.setOnClickListener(null);
                mImg.setOnLongClickListener(null);
                ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_file_msg_jpg_notfound);
            } else {
                ImageLoader.getInstance().displayImageByUrl(mImg,
                        data,
                        R.drawable.chatting_file_msg_jpg_undownload,
                        R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(getContext(), false));
                mImg.setOnClickListener(this);
                mImg.setOnLongClickListener(this);
            }

        }

    }

    /**
     * 根据视频的宽高调整视频View的宽高
     *
     * @param videoWidth
     * @param videoHeight
     */
    private void setLayoutParams(int videoWidth, int videoHeight) {
        // Casting assumes the image sits in a RelativeLayout. The thumb width and height are used
        // as pixel sizes for both the image and its container, so both always match.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        ivParams.width = videoWidth;
        ivParams.height = videoHeight;
        mImg.setLayoutParams(ivParams);

        ViewGroup.LayoutParams l = mVideoLayout.getLayoutParams();
        l.width = videoWidth;
        l.height = videoHeight;
        mVideoLayout.setLayoutParams(l);
    }

    /**
     * 设置视频时长
     *
     * @param time
     */
    private void setVideoTime(long time) {
        // Splits the value into whole minutes and a two-digit remainder; for example 125 gives 2
        // and "05", shown as "2:05". Minutes are not capped, so 3700 shows as "61:40".
        long min = time / 60;
        String sec = String.format("%02d", time - min * 60);// 0补齐
        CharSequence text = min + ":" + sec;
        mVideoTimeTextView.setText(text);
    }

    private void setVideoLength(long length) {
        // 文件大小
        DecimalFormat decimalFormat = new DecimalFormat("#0.#");
        float sizeFloat = length * 1f / (1024 * 1024);//换成m单位
        CharSequence lengthText = decimalFormat.format(sizeFloat);
        mVideoLengthTextView.setText(new StringBuilder(lengthText).append("M"));
    }


    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }
        // Code 5 marks a video tap; no bundle is passed.
        Message msg = getChatItemHandler().obtain(5, mTbChatMessages, "RIGHT_VIDEO_CLICK", null);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return false;
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUPRIGHT_VIDEO_LONG_CLICK", bundle, mImg);
        getChatItemHandler().sendMessage(msg);
    }


    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_VIDEO_LONG_CLICK", bundle, mImg);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
