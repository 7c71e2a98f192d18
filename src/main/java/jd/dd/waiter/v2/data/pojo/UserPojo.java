/*
 * Holds one address-book contact read from a database row, with getters only; fillInfo is the only
 * code here that sets the fields, reading them from a Cursor.
 */
package jd.dd.waiter.v2.data.pojo;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A contact as the address book lists it, read from a contact row (contact_user columns).
 */
public class UserPojo implements Serializable {
    private String myPin;
    private String userPin;
    private String appPin;
    private String appType;
    private String nickname;
    private String avatar;
    private String note;
    private String ddAccount;
    private int status;

    /**
     * Fills user from the row the cursor stands on; columns the cursor lacks stay null.
     */
    public void fillInfo(UserPojo user, Cursor cursor) {
        // Writes into the given user rather than into this instance, so the caller picks the
        // target. The cursor must already stand on a row.
        user.myPin = str(cursor, "contact_user_pin");
        user.userPin = str(cursor, "contact_user_user_pin");
        user.appPin = str(cursor, "contact_user_app_pin");
        user.appType = str(cursor, "contact_user_app_type");
        user.nickname = str(cursor, "contact_user_nickname");
        user.avatar = str(cursor, "contact_user_avatar");
        user.note = str(cursor, "contact_user_remarks_note");
        user.ddAccount = str(cursor, "contact_user_dd_account");
        // Status is read apart from the text columns because it is an int; a missing or NULL
        // column gives 0.
        int i = cursor.getColumnIndex("contact_user_status");
        user.status = i < 0 || cursor.isNull(i) ? 0 : cursor.getInt(i);
    }

    /**
     * Looks up the column by name on each call. An index below 0 means the cursor lacks the
     * column, and both that and SQL NULL give null instead of reaching getString.
     */
    private static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    public String getMyPin() {
        return myPin;
    }

    public String getUserPin() {
        return userPin;
    }

    public String getAppPin() {
        return appPin;
    }

    public String getAppType() {
        return appType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNote() {
        return note;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public int getStatus() {
        return status;
    }
}
