package jd.dd.waiter.ui.quickreplay.entity;

/**
 * The quick reply last picked in a conversation: its type (0 personal, 1 team), group and reply.
 */
public class LastQuickReplyEntity {
    public int type;
    public int parentId;
    public int id;
}
