/*
 * Serializable holder for one search hit in a conversation: the matched message list, the
 * conversation's display data, the contact's identity fields, the matched text, the last message
 * time and the match count. Values are set and read only through plain accessors, and nothing here
 * checks or derives them.
 */
package com.obdanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing this object also writes every element of the message list, which is typed as plain
 * Object, so each element must itself be serializable or Java serialization fails.
 */
public class DDSearchResultEntity implements Serializable {
    /**
     * 搜索结果集合
     */
    private List<Object> mMsgList;

    /**
     * 会话id
     */
    private String msgId;

    /**
     * 会话展示名称
     */
    private String showName;

    /**
     * 会话头像
     */
    private String avatar;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 用户备注
     */
    private String note;

    /**
     * pin
     */
    private String contactsPin;


    /**
     * 联系人app
     */
    private String contactsApp;

    /**
     * 账号名称
     */
    private String ddAccount;

    /**
     * 匹配内容
     */
    private String msgContent;

    /**
     * 最后消息时间
     */
    private String datetime;

    /**
     * 匹配数量
     */
    private int msgCount;

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show through
     * this object; it is null until setMsgList is called.
     */
    public List<Object> getMsgList() {
        return mMsgList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen here.
     */
    public void setMsgList(List<Object> msgList) {
        mMsgList = msgList;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getContactsPin() {
        return contactsPin;
    }

    public void setContactsPin(String contactsPin) {
        this.contactsPin = contactsPin;
    }

    public String getContactsApp() {
        return contactsApp;
    }

    public void setContactsApp(String contactsApp) {
        this.contactsApp = contactsApp;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Defaults to 0 when never set, so 0 cannot tell no matches apart from a count that was never
     * filled in.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * Covers the display and contact fields plus msgCount but leaves out msgId and the message
     * list, so two hits that differ only there print the same.
     */
    @Override
    public String toString() {
        return "DDSearchResultEntity{" +
                ", showName='" + showName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", note='" + note + '\'' +
                ", contactsPin='" + contactsPin + '\'' +
                ", contactsApp='" + contactsApp + '\'' +
                ", ddAccount='" + ddAccount + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", datetime='" + datetime + '\'' +
                ", msgCount=" + msgCount +
                '}';
    }
}
