/*
 * Handles avatar clicks by matching CLICK_AVATAR. The click itself does nothing. afterHandleClick
 * reports two analytics events, and the second one carries the uid from the bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.StaticUtil;

public class AvatarClickEvent extends AbstractChatClickEvent {
    public static final String BUNDLE_KEY_UID = "bundle_key_uid";
    public static final String BUNDLE_KEY_USER_APP = "bundle_key_user_app";

    public AvatarClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = AvatarClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_AVATAR;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
    }

    @Override
    protected void afterHandleClick(TbChatMessages message, Bundle bundle) {
        // Without a bundle nothing is reported. A bundle without BUNDLE_KEY_UID still reports,
        // with a null uid.
        if (bundle != null) {
            String uid = bundle.getString(BUNDLE_KEY_UID);
            reportAvatarClick(uid);
        }
    }
    private void reportAvatarClick(String uid) {
        // Both events take the Activity from the weak context.
        StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Head");
        StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", uid);
    }
}
