/*
 * Shows a picture message on either side of the chat. Binding uses an existing local file
 * (thumbnail path before full file), else a remote url through ImageLoader, else a not-found
 * picture, and shows a spinner while the message is sending. A tap collects the adapter's image
 * messages that are not recalled and sends CLICK_IMAGE_ITEM with that list and this picture's
 * index. A long press sends a long-click event for a group or single chat together with the image
 * view. Both listeners read the item stored by the last bind.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;

/**
 * A picture message (left or right): its local file or thumbnail in a bubble. A tap opens the
 * chat's pictures big from this one (CLICK_IMAGE_ITEM with the chat's image messages); a long
 * press opens the item menu.
 */
public class ChatImageHolder extends BaseChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by the factory for each view type. It picks the bubble side in
     * CompositeImageTransformation, the event tags and the result of isRightSide.
     */
    private final boolean mLeft;
    private ImageView mImage;
    private ProgressBar mPb;

    public ChatImageHolder(@NonNull Context context, @NonNull View itemView,
                           @NonNull AbsChattingMessageAdapter adapter,
                           @NonNull ChattingUserInfo chattingUserInfo, boolean left) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = ChatImageHolder.class.getSimpleName();
        mLeft = left;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_image;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    /**
     * Overridden because this class sits under neither side base, so the base test would always
     * put the check box on the left.
     */
    @Override
    protected boolean isRightSide() {
        return !mLeft;
    }

    @Override
    public void onViewHolderCreated(View view) {
        // The base inflates the layout into the empty row first, and the lookups below need that
        // done.
        super.onViewHolderCreated(view);
        mImage = view.findViewById(R.id.chat_item_image_iv);
        mPb = view.findViewById(R.id.chat_item_image_pb);
        mImage.setOnClickListener(this);
        mImage.setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // The spinner shows only while the state is MS_SENDING; any other state hides it.
        ViewUtils.setViewVisible(mPb, item.state == TbChatMessages.MS_SENDING);
        String local = !TextUtils.isEmpty(item.ThumbnailPath) ? item.ThumbnailPath : item.localFilePath;
        // A stored path whose file is gone falls through to the network branch.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            Glide.with(getContext()).load(new File(local))
                    .transform(new CompositeImageTransformation(getContext(), mLeft)).into(mImage);
        } else if (!TextUtils.isEmpty(item.thumbnail_url) || !TextUtils.isEmpty(item.url)) {
            // When there is no thumbnail_url, url is written into the message's own thumbnail_url,
            // so the message handed to the loader carries an address and the change stays on that
            // object.
            if (TextUtils.isEmpty(item.thumbnail_url)) {
                item.thumbnail_url = item.url;
            }
            ImageLoader.getInstance().displayImageByUrl(mImage, item, R.drawable.chatting_file_msg_jpg_undownload,
                    R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(getContext(), mLeft));
        } else {
            mImage.setImageResource(R.drawable.chatting_file_msg_jpg_notfound);
        }
    }

    @Override
    public void onClick(View v) {
        TbChatMessages item = getItem();
        // Nothing happens before the first bind or while the adapter has no handler.
        if (getChatItemHandler() == null || item == null) {
            return;
        }
        ArrayList<TbChatMessages> images = new ArrayList<>();
        int index = 0;
        // Keeps the image messages that are not recalled (revokeStatus "1") and records where the
        // tapped one lands. Example: items text, image A, recalled image B, image C; tapping C
        // gives the list [A, C] and index 1. If the tapped message is not in the list, index stays
        // 0.
        for (TbChatMessages msg : getAdapter().items()) {
            if ("image".equals(msg.type) && !"1".equals(msg.revokeStatus)) {
                if (TextUtils.equals(msg.msgid, item.msgid)) {
                    index = images.size();
                }
                images.add(msg);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putSerializable(ImageItemClickEvent.BUNDLE_KEY_IMAGE_LIST, images);
        bundle.putInt(ImageItemClickEvent.BUNDLE_KEY_SHOW_INDEX, index);
        Message message = getChatItemHandler().obtain(ChatClickHandler.CLICK_IMAGE_ITEM, item,
                mLeft ? "LEFT_IMAGE_CLICK" : "RIGHT_IMAGE_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null || getItem() == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // A message with a group id gets the group menu.
        int what = isGroupChat(getItem()) ? ChatClickHandler.GROUP_LONG_CLICK_DEFAULT : ChatClickHandler.LONG_CLICK_DEFAULT;
        Message message = getChatItemHandler().obtain(what, getItem(), mLeft ? "LEFT_IMAGE_LONG_CLICK"
                : "RIGHT_IMAGE_LONG_CLICK", bundle, mImage);
        getChatItemHandler().sendMessage(message);
        // Consuming the long press keeps the click listener from also firing.
        return true;
    }
}
