package jd.dd.waiter.ui.task.worker;

import android.os.Handler;
import android.os.Looper;

import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.main.IChatUnReadMsgCountListener;
import jd.dd.waiter.util.LogUtils;

/**
 * Counts the unread chat messages of a waiter in the database and tells the listener the count on
 * the main thread.
 */
public class DBCountAllUnreadWorker implements Runnable {
    private final IChatUnReadMsgCountListener mListener;
    private final String mPin;

    public DBCountAllUnreadWorker(IChatUnReadMsgCountListener listener, String pin) {
        mListener = listener;
        mPin = pin;
    }

    @Override
    public void run() {
        final long count = ChatDbHelper.countAllUnreadMessages(mPin);
        LogUtils.d("DBCountAllUnreadWorker", "unread of " + mPin + ": " + count);
        if (mListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onChatUnreadMsgCountChanged((int) count);
            }
        });
    }
}
