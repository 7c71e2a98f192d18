package jd.dd.waiter.v2.data.pojo;

import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;

/**
 * One row of the chat list as the screens show it: the conversation with its peer's contact
 * ({@link ChatListUserRelatedEntity}) and what is shown of them: the name, avatar and online status.
 */
public class ChatListPojo extends ChatListUserRelatedEntity {
    /** Conversation types of chat_list_conversation_type. */
    public static final int CONVERSATION_SINGLE = 0;
    public static final int CONVERSATION_GROUP = 1;

    private String targetUserShowName;
    private String avatar;
    private int onlineStatus;
    private String msgFromPin;
    private int isAtMe;

    public ChatListPojo() {
        super(null);
    }

    public ChatListPojo(String myPin) {
        super(myPin);
    }

    /**
     * Reads the row the cursor stands on (view chat_list_user). The show name is the group's name
     * for a group chat, else the contact's note, nickname or pin, the first one set.
     */
    public static ChatListPojo fromCursor(String myPin, Cursor cursor) {
        ChatListPojo pojo = new ChatListPojo(myPin);
        pojo.fillFromCursor(cursor);
        UserEntity user = pojo.getUser();
        if (user != null) {
            pojo.avatar = user.getAvatar();
            pojo.onlineStatus = user.getStatus();
        }
        if (pojo.getConversationType() == CONVERSATION_GROUP) {
            pojo.targetUserShowName = pojo.getGroupChatName();
        } else if (user != null && !TextUtils.isEmpty(user.getNote())) {
            pojo.targetUserShowName = user.getNote();
        } else if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            pojo.targetUserShowName = user.getNickname();
        } else {
            pojo.targetUserShowName = pojo.getTargetUserPin();
        }
        return pojo;
    }

    public String getMyPin() {
        return getPin();
    }

    public String getTargetUserShowName() {
        return targetUserShowName;
    }

    public void setTargetUserShowName(String targetUserShowName) {
        this.targetUserShowName = targetUserShowName;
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

    public String getMsgFromPin() {
        return msgFromPin;
    }

    public void setMsgFromPin(String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }
}
