/*
 * Holds one chat-list conversation as nullable boxed fields that map one to one onto chat_list
 * columns. toContentValues writes only the fields that are set, and fillFromCursor reads back
 * whichever columns the cursor has. Three fill methods set the peer and last-message fields from a
 * stored chat message, a system notice or an outgoing message; fillUpMessage hands chat messages
 * that have a body to fillFromTbChatMessage. All three write into the entity passed as an
 * argument, not into this. Numeric getters unbox through value(), so an unset field reads as 0.
 */
package jd.dd.contentproviders.data.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.waiter.CommonUtil;

/**
 * A conversation of a waiter's chat list (table chat_list): the peer (a customer, a workmate or a
 * group), its last message, unread count and list state. Values left unset are not written.
 */
public class ChatListEntity extends BaseEntity implements Serializable {
    /**
     * The waiter who owns the conversation. Set by the constructor, and replaced by fillFromCursor
     * only when the row has a non-null pin.
     */
    private String pin;
    private String targetUserPin;
    private String targetUserAppPin;
    private String targetUserApp;
    /**
     * 0 for a one-to-one chat and 1 for a group chat, as chosen by fillFromTbChatMessage from
     * whether the message has a group id.
     */
    private Integer conversationType;
    /**
     * The peer's app pin for a one-to-one chat, or the group id for a group chat.
     */
    private String targetConversationId;
    private String groupChatName;
    private Long msgTimestamp;
    private Long msgMid;
    private String msgId;
    private String msgNativeId;
    private String msgKind;
    private String msgDatetime;
    private String msgContent;
    private String msgSticker;
    private Integer msgSendStatus;
    /**
     * 1 when the last message came from the waiter, 0 when it came from the peer.
     */
    private Integer isSent;
    private Integer isLeave;
    private Integer msgUnreadCount;
    private Integer revokeStatus;
    private Integer sort;
    /**
     * fillUpMessage sets this to msgTimestamp of the outgoing message.
     */
    private Long sortTimestamp;
    private Integer visible;
    private Integer cleared;
    private Integer filter;
    private Integer isDraft;
    private String draftContent;
    private Long draftTimestamp;
    /**
     * Kept in the generic column chat_list_column_2.
     */
    private String firstInStatus;

    public ChatListEntity(String myPin) {
        this.pin = myPin;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        put(v, "chat_list_pin", pin);
        put(v, "chat_list_user_pin", targetUserPin);
        put(v, "chat_list_user_app_pin", targetUserAppPin);
        put(v, "chat_list_use_app", targetUserApp);
        put(v, "chat_list_conversation_type", conversationType);
        put(v, "chat_list_target_conversation_id", targetConversationId);
        put(v, "chat_list_group_chat_name", groupChatName);
        put(v, "chat_list_msg_timestamp", msgTimestamp);
        put(v, "chat_list_msg_mid", msgMid);
        put(v, "chat_list_msg_id", msgId);
        put(v, "chat_list_msg_native_id", msgNativeId);
        put(v, "chat_list_msg_kind", msgKind);
        put(v, "chat_list_msg_datetime", msgDatetime);
        put(v, "chat_list_msg_content", msgContent);
        put(v, "chat_list_msg_sticker", msgSticker);
        put(v, "chat_list_msg_send_status", msgSendStatus);
        put(v, "chat_list_is_sent", isSent);
        put(v, "chat_list_is_leave", isLeave);
        put(v, "chat_list_unread_count", msgUnreadCount);
        put(v, "chat_list_revoke_status", revokeStatus);
        put(v, "chat_list_sort", sort);
        put(v, "chat_list_sort_timestamp", sortTimestamp);
        put(v, "chat_list_visible", visible);
        put(v, "chat_list_cleared", cleared);
        put(v, "chat_list_filter", filter);
        put(v, "chat_list_is_draft", isDraft);
        put(v, "chat_list_draft_content", draftContent);
        put(v, "chat_list_draft_timestamp", draftTimestamp);
        put(v, "chat_list_column_2", firstInStatus);
        return v;
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // The constructor's pin is kept when the row lacks the column or holds NULL there. Every
        // other field is overwritten and becomes null when its column is missing.
        String p = str(c, "chat_list_pin");
        if (p != null) {
            pin = p;
        }
        targetUserPin = str(c, "chat_list_user_pin");
        targetUserAppPin = str(c, "chat_list_user_app_pin");
        targetUserApp = str(c, "chat_list_use_app");
        conversationType = integer(c, "chat_list_conversation_type");
        targetConversationId = str(c, "chat_list_target_conversation_id");
        groupChatName = str(c, "chat_list_group_chat_name");
        msgTimestamp = lng(c, "chat_list_msg_timestamp");
        msgMid = lng(c, "chat_list_msg_mid");
        msgId = str(c, "chat_list_msg_id");
        msgNativeId = str(c, "chat_list_msg_native_id");
        msgKind = str(c, "chat_list_msg_kind");
        msgDatetime = str(c, "chat_list_msg_datetime");
        msgContent = str(c, "chat_list_msg_content");
        msgSticker = str(c, "chat_list_msg_sticker");
        msgSendStatus = integer(c, "chat_list_msg_send_status");
        isSent = integer(c, "chat_list_is_sent");
        isLeave = integer(c, "chat_list_is_leave");
        msgUnreadCount = integer(c, "chat_list_unread_count");
        revokeStatus = integer(c, "chat_list_revoke_status");
        sort = integer(c, "chat_list_sort");
        sortTimestamp = lng(c, "chat_list_sort_timestamp");
        visible = integer(c, "chat_list_visible");
        cleared = integer(c, "chat_list_cleared");
        filter = integer(c, "chat_list_filter");
        isDraft = integer(c, "chat_list_is_draft");
        draftContent = str(c, "chat_list_draft_content");
        draftTimestamp = lng(c, "chat_list_draft_timestamp");
        firstInStatus = str(c, "chat_list_column_2");
    }

    /** Takes the peer and the last message from a chat message of the conversation. */
    public void fillFromTbChatMessage(ChatListEntity entity, TbChatMessages msg) {
        // The message counts as sent when its sender matches the owner pin; the peer is then the
        // recipient, otherwise the sender. Example: owner a, from2 a, to2 b gives targetUserPin b
        // and isSent 1.
        boolean sent = LogicUtils.comparePins(entity.pin, msg.from2);
        entity.targetUserAppPin = msg.app_pin;
        entity.targetUserApp = msg.app;
        entity.targetUserPin = sent ? msg.to2 : msg.from2;
        // A null or empty gid means a one-to-one chat: type 0, keyed by the message's app pin.
        // Otherwise the chat is type 1, keyed by the gid.
        entity.conversationType = TextUtils.isEmpty(msg.gid) ? 0 : 1;
        entity.targetConversationId = TextUtils.isEmpty(msg.gid) ? msg.app_pin : msg.gid;
        entity.msgMid = msg.mid;
        entity.msgId = msg.msgid;
        entity.msgNativeId = msg.nativeId;
        entity.msgKind = msg.type;
        entity.msgContent = msg.content;
        entity.msgDatetime = msg.datetime;
        entity.msgTimestamp = LogicUtils.chatMsgTimestamp(msg);
        entity.msgSendStatus = msg.state;
        entity.isSent = sent ? 1 : 0;
    }

    /** Takes a system notice as the last message of the conversation with its sender. */
    public void fillFromSingleNotice(ChatListEntity entity, String senderPin, single_notice notice) {
        // A notice without a from block gives a null app, which is still stored and passed to
        // formatAppPin.
        String app = notice.from != null ? notice.from.app : null;
        entity.targetUserPin = senderPin;
        entity.targetUserApp = app;
        entity.targetUserAppPin = CommonUtil.formatAppPin(senderPin, app);
        // A notice always makes a one-to-one conversation keyed by the sender's formatted app pin.
        entity.targetConversationId = entity.targetUserAppPin;
        entity.conversationType = 0;
        entity.msgMid = notice.mid;
        entity.msgId = notice.id;
        // The kind is fixed to text, and the content is the notice body's title, or null when
        // there is no body.
        entity.msgKind = "text";
        entity.msgContent = notice.body != null ? notice.body.title : null;
        entity.msgDatetime = notice.datetime;
        entity.msgTimestamp = LogicUtils.timestamp(notice);
        // Marked as received; the send status, sort timestamp and visibility are left untouched.
        entity.isSent = 0;
    }

    /** Takes a message the waiter just sent as the last message of its conversation. */
    public void fillUpMessage(ChatListEntity entity, BaseMessage message) {
        // A chat message with a body goes through fillFromTbChatMessage, so the owner pin decides
        // the peer. Any other message takes the peer from message.to and the conversation id from
        // gid, or from the peer's app pin when gid is empty; that branch does not set
        // conversationType or msgContent.
        if (message instanceof chat_message && ((chat_message) message).body != null) {
            fillFromTbChatMessage(entity, ((chat_message) message).body);
        } else {
            entity.targetUserPin = message.to != null ? message.to.pin : null;
            entity.targetUserApp = message.to != null ? message.to.app : null;
            entity.targetUserAppPin = CommonUtil.formatAppPin(entity.targetUserPin, entity.targetUserApp);
            entity.targetConversationId = TextUtils.isEmpty(message.gid) ? entity.targetUserAppPin : message.gid;
            entity.msgMid = message.mid;
            entity.msgId = message.id;
            entity.msgKind = message.type;
            entity.msgDatetime = message.datetime;
            entity.msgTimestamp = LogicUtils.timestamp(message);
        }
        // These four lines run for both branches and overwrite what fillFromTbChatMessage set. The
        // message is forced to count as sent, its send status comes from the outgoing message, the
        // sort timestamp follows msgTimestamp and the conversation becomes visible.
        entity.isSent = 1;
        entity.msgSendStatus = message.sendState;
        entity.sortTimestamp = entity.msgTimestamp;
        entity.visible = 1;
    }

    public String getPin() {
        return pin;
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

    /**
     * Numeric getters return 0 for an unset field, so a stored 0 cannot be told apart from a
     * missing value. Setters take primitives, so any setter call marks its column to be written.
     */
    public int getConversationType() {
        return value(conversationType);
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

    public long getMsgTimestamp() {
        return value(msgTimestamp);
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public long getMsgMid() {
        return value(msgMid);
    }

    public void setMsgMid(long msgMid) {
        this.msgMid = msgMid;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public void setMsgDatetime(String msgDatetime) {
        this.msgDatetime = msgDatetime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgSticker() {
        return msgSticker;
    }

    public void setMsgSticker(String msgSticker) {
        this.msgSticker = msgSticker;
    }

    public int getMsgSendStatus() {
        return value(msgSendStatus);
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public int getIsSent() {
        return value(isSent);
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public int getIsLeave() {
        return value(isLeave);
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public int getMsgUnreadCount() {
        return value(msgUnreadCount);
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public int getRevokeStatus() {
        return value(revokeStatus);
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public int getSort() {
        return value(sort);
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getSortTimestamp() {
        return value(sortTimestamp);
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public int getVisible() {
        return value(visible);
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getCleared() {
        return value(cleared);
    }

    public void setCleared(int cleared) {
        this.cleared = cleared;
    }

    public int getFilter() {
        return value(filter);
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getIsDraft() {
        return value(isDraft);
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public long getDraftTimestamp() {
        return value(draftTimestamp);
    }

    public void setDraftTimestamp(long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
    }

    public String getFirstInStatus() {
        return firstInStatus;
    }

    public void setFirstInStatus(String firstInStatus) {
        this.firstInStatus = firstInStatus;
    }
}
