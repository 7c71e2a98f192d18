/*
 * Maps one group-member row: the owning waiter, group id, member app pin, member pin and app type,
 * all strings. Only fields that are set are written, and fillFromCursor overwrites all five.
 * GroupUserDao forces the owner column to its waiter pin when writing and keys updates on owner,
 * gid and appPin.
 */
package jd.dd.contentproviders.data.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * A member of an organisation group (table contact_group_user).
 */
public class GroupUserEntity extends BaseEntity implements Serializable {
    /**
     * Has no setter. It comes from the five-argument constructor or from fillFromCursor, and
     * GroupUserDao replaces it in the written values anyway.
     */
    private String myPin;
    private String gid;
    private String appPin;
    private String userPin;
    private String appType;

    public GroupUserEntity() {
    }

    public GroupUserEntity(String myPin, String gid, String appPin, String userPin, String appType) {
        this.myPin = myPin;
        this.gid = gid;
        this.appPin = appPin;
        this.userPin = userPin;
        this.appType = appType;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        put(v, "contact_group_user_my_pin", myPin);
        put(v, "contact_group_user_gid", gid);
        put(v, "contact_group_user_app_pin", appPin);
        put(v, "contact_group_user_user_pin", userPin);
        put(v, "contact_group_user_app_type", appType);
        return v;
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // A column missing from the cursor sets its field to null, myPin included.
        myPin = str(c, "contact_group_user_my_pin");
        gid = str(c, "contact_group_user_gid");
        appPin = str(c, "contact_group_user_app_pin");
        userPin = str(c, "contact_group_user_user_pin");
        appType = str(c, "contact_group_user_app_type");
    }

    public String getMyPin() {
        return myPin;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAppPin() {
        return appPin;
    }

    public void setAppPin(String appPin) {
        this.appPin = appPin;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
