package jd.dd.waiter.v2.data.pojo;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;

/**
 * How long a customer has waited for a reply in one conversation: the last message's time and
 * sender, and the timer's state and text (mm:ss) as the reply timing shows it.
 */
public class TimingPojo implements Serializable {
    /** Waiting for the first tick. */
    public static final int STATUS_WAITING = 1;
    /** Counting. */
    public static final int STATUS_TIMING = 2;
    /** Not counted (no text shown). */
    public static final int STATUS_STOPPED = 3;
    /** Past ten minutes. */
    public static final int STATUS_OVERTIME = 4;

    private String myPin;
    private String msgSender;
    private String msgReceiver;
    private String targetAPP;
    private String messageType;
    private long msgTimestamp;
    private int conversationType;
    private int isLeave;
    private boolean autoReply;
    private boolean forceUpdated;
    private int status = STATUS_WAITING;
    private String timeStr;

    /** From a chat message; its sender tells whether the customer is waiting. */
    public TimingPojo(TbChatMessages msg) {
        myPin = msg.mypin;
        msgSender = msg.from2;
        msgReceiver = msg.to2;
        targetAPP = msg.app;
        messageType = msg.type;
        msgTimestamp = LogicUtils.chatMsgTimestamp(msg);
        conversationType = TextUtils.isEmpty(msg.gid) ? ChatListPojo.CONVERSATION_SINGLE : ChatListPojo.CONVERSATION_GROUP;
        autoReply = TextUtils.equals("auto", msg.msgRecType);
    }

    /** From a conversation of the chat list: its last message, sent by me or by the peer. */
    public TimingPojo(ChatListEntity entity) {
        myPin = entity.getPin();
        boolean sent = entity.getIsSent() == 1;
        msgSender = sent ? entity.getPin() : entity.getTargetUserPin();
        msgReceiver = sent ? entity.getTargetUserPin() : entity.getPin();
        targetAPP = entity.getTargetUserApp();
        messageType = entity.getMsgKind();
        msgTimestamp = entity.getMsgTimestamp();
        conversationType = entity.getConversationType();
        isLeave = entity.getIsLeave();
    }

    /**
     * A customer transferred to me: the customer now waits for my reply, counted from the time of
     * the transfer result.
     */
    public TimingPojo(String myPin, down_chat_transfer_result result) {
        this.myPin = myPin;
        msgReceiver = myPin;
        if (result.body != null) {
            msgSender = result.body.customer;
            targetAPP = result.body.appId;
        }
        messageType = "chat_message";
        msgTimestamp = LogicUtils.timestamp(result);
    }

    public boolean isGroupMsg() {
        return conversationType == ChatListPojo.CONVERSATION_GROUP;
    }

    /** The last message came from the customer, not from this waiter. */
    public boolean isCustomerSend() {
        return !TextUtils.isEmpty(msgSender) && !LogicUtils.comparePins(msgSender, myPin);
    }

    /** This waiter received the last message. */
    public boolean isSelfReceiver() {
        return LogicUtils.comparePins(msgReceiver, myPin);
    }

    public boolean isOvertime() {
        return status == STATUS_OVERTIME;
    }

    public boolean timingInProgress() {
        return status == STATUS_WAITING || status == STATUS_TIMING;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public boolean isForceUpdated() {
        return forceUpdated;
    }

    public void setForceUpdated(boolean forceUpdated) {
        this.forceUpdated = forceUpdated;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getMsgSender() {
        return msgSender;
    }

    public String getTargetAPP() {
        return targetAPP;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    @Override
    public String toString() {
        return "TimingPojo{sender=" + msgSender + ", timestamp=" + msgTimestamp + ", status=" + status
                + ", time=" + timeStr + "}";
    }
}
