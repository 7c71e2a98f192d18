package jd.dd.waiter.db;

/**
 * The newest unread message of a conversation: who sent it and its message id (mid), for the
 * read receipt sent to the server.
 */
public class MaxMidItem {
    public String sender;
    public long mid;
}
