/*
 * Extends a conversation with a UserEntity built from the contact columns of the same joined row,
 * so one cursor row yields both.
 */
package jd.dd.contentproviders.data.entity;

import android.database.Cursor;

/**
 * A conversation together with its peer's contact row (view chat_list_user).
 */
public class ChatListUserRelatedEntity extends ChatListEntity {
    private UserEntity mUser;

    public ChatListUserRelatedEntity(String myPin) {
        super(myPin);
    }

    @Override
    public void fillFromCursor(Cursor c) {
        super.fillFromCursor(c);
        // Built after super.fillFromCursor, so the owner pin, peer pin, app and app pin come from
        // the conversation columns. A missing or NULL contact status becomes 0.
        mUser = new UserEntity(getPin(), getTargetUserPin(), getTargetUserApp());
        mUser.setAppPin(getTargetUserAppPin());
        mUser.setNickname(str(c, "contact_user_nickname"));
        mUser.setAvatar(str(c, "contact_user_avatar"));
        mUser.setNote(str(c, "contact_user_remarks_note"));
        mUser.setLabelId(str(c, "contact_user_label_id"));
        mUser.setDdAccount(str(c, "contact_user_dd_account"));
        Integer status = integer(c, "contact_user_status");
        mUser.setStatus(status == null ? 0 : status);
    }

    public UserEntity getUser() {
        return mUser;
    }
}
