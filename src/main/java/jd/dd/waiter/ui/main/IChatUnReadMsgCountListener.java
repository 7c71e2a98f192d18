package jd.dd.waiter.ui.main;

/**
 * Told the number of unread chat messages of the logged-in waiter.
 */
public interface IChatUnReadMsgCountListener {
    void onChatUnreadMsgCountChanged(int count);
}
