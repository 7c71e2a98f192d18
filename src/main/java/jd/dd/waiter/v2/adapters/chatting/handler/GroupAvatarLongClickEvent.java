package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;

/**
 * A long press on a group member's avatar: the member (in the bundle) goes to the listener, which
 * mentions them in the input.
 */
public class GroupAvatarLongClickEvent extends AbstractChatClickEvent {
    public static final String BUNDLE_KEY_GROUP_USER = "bundle_key_group_user";
    private final OnEventListener mListener;

    public GroupAvatarLongClickEvent(IChatItemContext chatContext, OnEventListener listener) {
        super(chatContext);
        TAG = GroupAvatarLongClickEvent.class.getSimpleName();
        mListener = listener;
    }

    @Override
    public int getType() {
        return ChatClickHandler.GROUP_LONG_CLICK_AVATAR;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
        if (mListener == null || bundle == null) {
            return;
        }
        mListener.onLongClick((TbGroupUserInfo) bundle.getSerializable(BUNDLE_KEY_GROUP_USER));
    }

    public interface OnEventListener {
        void onLongClick(TbGroupUserInfo info);
    }
}
