package jd.dd.waiter;

import android.content.Context;

import jd.dd.waiter.util.LogUtils;

/**
 * Receives the reminders of the IM library (new messages, notices); the host app subclasses it to
 * show them.
 */
public class Notifier {
    private static final String TAG = "Notifier";

    protected final Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    /**
     * A reminder for the waiter myPin.
     *
     * @param type              reminder id; reminders with the same id replace each other
     * @param allUnreadMsgCount all unread messages of the waiter
     * @param bizData           JSON the reminder opens with
     */
    public void notify(String myPin, int type, String title, String content, long allUnreadMsgCount,
                       boolean isWorkGroup, String bizData) {
        LogUtils.d(TAG, "notify " + myPin + " id=" + type + " title=" + title + " unread=" + allUnreadMsgCount);
    }
}
