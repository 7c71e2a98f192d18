package com.jm.th.sdk.message;

/**
 * An unread-count notice posted on the event bus ("com.obdanor.SEND_MESSAGE"): the kind of
 * message (1 system messages, 2 chat) and how many are unread.
 */
public class MessageInfo {
    private final int type;
    private final int unread;

    public MessageInfo(int type, int unread) {
        this.type = type;
        this.unread = unread;
    }

    public int getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }
}
