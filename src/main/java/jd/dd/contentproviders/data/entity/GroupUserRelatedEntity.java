package jd.dd.contentproviders.data.entity;

import android.database.Cursor;

/**
 * A group member together with its contact row (view contact_group_user_info).
 */
public class GroupUserRelatedEntity extends GroupUserEntity {
    private UserEntity mUser;

    @Override
    public void fillFromCursor(Cursor c) {
        super.fillFromCursor(c);
        mUser = new UserEntity(getMyPin());
        mUser.fillChatUserInfo(c);
    }

    public UserEntity getUser() {
        return mUser;
    }
}
