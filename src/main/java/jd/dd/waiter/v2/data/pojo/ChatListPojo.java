package jd.dd.waiter.v2.data.pojo;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;

/**
 * One row of the chat list as the screens show it: the conversation (last message, unread count,
 * sort and mark) with its peer's contact (name, avatar, online status).
 */
public class ChatListPojo implements Serializable {
    /** Conversation types of chat_list_conversation_type. */
    public static final int CONVERSATION_SINGLE = 0;
    public static final int CONVERSATION_GROUP = 1;

    private String myPin;
    private String targetUserPin;
    private String targetUserAppPin;
    private String targetUserApp;
    private String targetUserShowName;
    private int conversationType;
    private String targetConversationId;
    private String groupChatName;
    private String avatar;
    private int onlineStatus;
    private String msgId;
    private String msgNativeId;
    private String msgKind;
    private String msgDatetime;
    private long msgTimestamp;
    private String msgContent;
    private String msgFromPin;
    private int msgSendStatus;
    private int isSent;
    private int isLeave;
    private int isAtMe;
    private int msgUnreadCount;
    private int revokeStatus;
    private int sort;
    private int filter;

    public ChatListPojo() {
    }

    /**
     * Reads the row the cursor stands on (view chat_list_user). The show name is the group's name
     * for a group chat, else the contact's note, nickname or pin, the first one set.
     */
    public static ChatListPojo fromCursor(String myPin, Cursor cursor) {
        ChatListUserRelatedEntity entity = new ChatListUserRelatedEntity(myPin);
        entity.fillFromCursor(cursor);
        ChatListPojo pojo = new ChatListPojo();
        pojo.myPin = entity.getPin();
        pojo.targetUserPin = entity.getTargetUserPin();
        pojo.targetUserAppPin = entity.getTargetUserAppPin();
        pojo.targetUserApp = entity.getTargetUserApp();
        pojo.conversationType = entity.getConversationType();
        pojo.targetConversationId = entity.getTargetConversationId();
        pojo.groupChatName = entity.getGroupChatName();
        pojo.msgId = entity.getMsgId();
        pojo.msgNativeId = entity.getMsgNativeId();
        pojo.msgKind = entity.getMsgKind();
        pojo.msgDatetime = entity.getMsgDatetime();
        pojo.msgTimestamp = entity.getMsgTimestamp();
        pojo.msgContent = entity.getMsgContent();
        pojo.msgSendStatus = entity.getMsgSendStatus();
        pojo.isSent = entity.getIsSent();
        pojo.isLeave = entity.getIsLeave();
        pojo.msgUnreadCount = entity.getMsgUnreadCount();
        pojo.revokeStatus = entity.getRevokeStatus();
        pojo.sort = entity.getSort();
        pojo.filter = entity.getFilter();
        UserEntity user = entity.getUser();
        if (user != null) {
            pojo.avatar = user.getAvatar();
            pojo.onlineStatus = user.getStatus();
        }
        if (pojo.conversationType == CONVERSATION_GROUP) {
            pojo.targetUserShowName = pojo.groupChatName;
        } else if (user != null && !TextUtils.isEmpty(user.getNote())) {
            pojo.targetUserShowName = user.getNote();
        } else if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            pojo.targetUserShowName = user.getNickname();
        } else {
            pojo.targetUserShowName = pojo.targetUserPin;
        }
        return pojo;
    }

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public String getTargetUserPin() {
        return targetUserPin;
    }

    public void setTargetUserPin(String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    public String getTargetUserAppPin() {
        return targetUserAppPin;
    }

    public void setTargetUserAppPin(String targetUserAppPin) {
        this.targetUserAppPin = targetUserAppPin;
    }

    public String getTargetUserApp() {
        return targetUserApp;
    }

    public void setTargetUserApp(String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public String getTargetUserShowName() {
        return targetUserShowName;
    }

    public void setTargetUserShowName(String targetUserShowName) {
        this.targetUserShowName = targetUserShowName;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetConversationId() {
        return targetConversationId;
    }

    public void setTargetConversationId(String targetConversationId) {
        this.targetConversationId = targetConversationId;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgFromPin() {
        return msgFromPin;
    }

    public void setMsgFromPin(String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public int getIsSent() {
        return isSent;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }
}
