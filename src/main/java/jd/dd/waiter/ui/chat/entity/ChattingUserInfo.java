package jd.dd.waiter.ui.chat.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Who a chat screen is with: the waiter, the contact (or group) and how the chat was opened.
 */
public class ChattingUserInfo implements Serializable {
    /** The logged-in waiter. */
    private String mMyPin;
    /** The pin messages are sent to. */
    private String mTo;
    /** The contact of a single chat. */
    private String mCurrentChattingUID;
    /** The contact's app. */
    private String mCurrentChattingApp;
    /** The workmate session id. */
    private String mCurrentChattingGID;
    /** The contact's pin with its app (pin_app). */
    private String mAppPin;
    /** Whether the contact is a colleague. */
    private boolean mIsWorkmate;
    /** The group id of a group chat. */
    private String group;
    /** The waiter's role in the group. */
    private String role;
    /** The message the chat opens at (from a search). */
    private String anchor;
    /** The keyword of the search the chat was opened from. */
    private String searchKeyword;

    public String getmMyPin() {
        return mMyPin;
    }

    public void setmMyPin(String value) {
        mMyPin = value;
    }

    public String getmTo() {
        return mTo;
    }

    public void setmTo(String value) {
        mTo = value;
    }

    public String getmCurrentChattingUID() {
        return mCurrentChattingUID;
    }

    public void setmCurrentChattingUID(String value) {
        mCurrentChattingUID = value;
    }

    public String getmCurrentChattingApp() {
        return mCurrentChattingApp;
    }

    public void setmCurrentChattingApp(String value) {
        mCurrentChattingApp = value;
    }

    public String getmCurrentChattingGID() {
        return mCurrentChattingGID;
    }

    public void setmCurrentChattingGID(String value) {
        mCurrentChattingGID = value;
    }

    public String getmAppPin() {
        return mAppPin;
    }

    public void setmAppPin(String value) {
        mAppPin = value;
    }

    public boolean ismIsWorkmate() {
        return mIsWorkmate;
    }

    public void setmIsWorkmate(boolean value) {
        mIsWorkmate = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        group = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        role = value;
    }

    public String getAnchor() {
        return anchor;
    }

    /** Whether the chat opens at a given message (a search result) rather than at the newest. */
    public boolean hasAnchor() {
        return !TextUtils.isEmpty(getAnchor());
    }

    public void setAnchor(String value) {
        anchor = value;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String value) {
        searchKeyword = value;
    }
}
