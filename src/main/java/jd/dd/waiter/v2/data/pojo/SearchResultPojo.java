/*
 * Carries one search result for display, joining a contact's fields (pins, nickname, note, avatar,
 * account) with the fields of a matched message. A conversation hit keeps its matched messages in
 * msgList, and getConvertedList splits it into one result per message, copying the contact fields
 * onto each. fillByUserEntity refreshes the contact fields from a stored contact. getNameByAppType
 * then picks the display name, and getMatchedValue picks which field to show as matching the
 * keyword.
 */
package jd.dd.waiter.v2.data.pojo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_search_universe;

/**
 * One search hit: a contact, or a conversation with the messages matching the keyword. A
 * conversation hit keeps its messages (local search) or the server's keyword messages.
 */
public class SearchResultPojo implements Serializable {
    /**
     * The searching account's own pin, copied as is into every result that getConvertedList makes.
     */
    private String myPin;
    private String contactsPin;
    private String contactsApp;
    private String nickname;
    private String note;
    private String avatar;
    private String ddAccount;
    private String msgId;
    private String mid;
    private String datetime;
    private String msgContent;
    /**
     * Number of messages this result stands for; each result made by getConvertedList sets it to
     * 1.
     */
    private int msgCount;
    /**
     * Locally found messages of a conversation hit; null means none, and getConvertedList turns
     * that into an empty list.
     */
    private List<TbChatMessages> msgList;
    /**
     * Keyword messages from the server's search reply; getConvertedList does not copy this list,
     * so the results it returns leave it null.
     */
    private List<down_search_universe.BodyBean.ChatsBean.MsgBean> msgKeywordList;

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public List<TbChatMessages> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<TbChatMessages> msgList) {
        this.msgList = msgList;
    }

    public List<down_search_universe.BodyBean.ChatsBean.MsgBean> getMsgKeywordList() {
        return msgKeywordList;
    }

    public void setMsgKeywordList(List<down_search_universe.BodyBean.ChatsBean.MsgBean> msgKeywordList) {
        this.msgKeywordList = msgKeywordList;
    }

    /** The name to show: the note, else the nickname, else the account, else the pin. */
    public String getNameByAppType() {
        // Empty and null both count as unset and fall through. For example, note "" and nickname
        // "Tom" give "Tom"; with all three unset the result is contactsPin, which may itself be
        // null.
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        if (!TextUtils.isEmpty(ddAccount)) {
            return ddAccount;
        }
        return contactsPin;
    }

    /**
     * Which other field holds the keyword, as (label, value): the account, then the pin, then the
     * nickname; null when none does.
     */
    public Pair<String, String> getMatchedValue(Context context, String keyword) {
        // An empty keyword would match every field, because contains("") is true, and a null one
        // would make contains throw, so both return nothing.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        // Matching is case-sensitive and the first hit wins. With ddAccount null and contactsPin
        // "xab1", the keyword "ab" returns the account-number label with "xab1". The note is never
        // searched.
        if (ddAccount != null && ddAccount.contains(keyword)) {
            return new Pair<>(context.getString(R.string.dd_title_account_number), ddAccount);
        }
        // The pin is shown under the same account-number label as the account.
        if (contactsPin != null && contactsPin.contains(keyword)) {
            return new Pair<>(context.getString(R.string.dd_title_account_number), contactsPin);
        }
        if (nickname != null && nickname.contains(keyword)) {
            return new Pair<>(context.getString(R.string.dd_search_nickname), nickname);
        }
        return null;
    }

    /**
     * Takes nickname, note, avatar and account from the stored contact; a null contact changes
     * nothing.
     */
    public void fillByUserEntity(UserEntity entity) {
        if (entity == null) {
            return;
        }
        // All four fields are overwritten, so a null or empty value in the entity clears what this
        // result held.
        nickname = entity.getNickname();
        note = entity.getNote();
        avatar = entity.getAvatar();
        ddAccount = entity.getDdAccount();
    }

    /**
     * One result per matched message of this conversation, each with the contact of this one and
     * a count of 1, in the order of the message list.
     */
    public List<SearchResultPojo> getConvertedList() {
        // A new list is returned on every call, empty rather than null when there are no messages.
        List<SearchResultPojo> list = new ArrayList<>();
        if (msgList == null) {
            return list;
        }
        for (TbChatMessages msg : msgList) {
            SearchResultPojo pojo = new SearchResultPojo();
            pojo.myPin = myPin;
            pojo.contactsPin = contactsPin;
            pojo.contactsApp = contactsApp;
            pojo.nickname = nickname;
            pojo.note = note;
            pojo.avatar = avatar;
            pojo.ddAccount = ddAccount;
            // These fields come from each message rather than from this result, so every split
            // result shows its own message's id, time and text.
            pojo.msgId = msg.msgid;
            pojo.mid = String.valueOf(msg.mid);
            pojo.datetime = msg.datetime;
            pojo.msgContent = msg.content;
            pojo.msgCount = 1;
            // Each split result keeps a one-item list holding the same message object, not a copy,
            // so a change to that object shows in both results.
            List<TbChatMessages> one = new ArrayList<>(1);
            one.add(msg);
            pojo.msgList = one;
            list.add(pojo);
        }
        return list;
    }
}
