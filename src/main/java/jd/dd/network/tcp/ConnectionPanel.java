package jd.dd.network.tcp;

import jd.dd.service.ICoreContext;
import jd.dd.service.PriorityTaskQueue;
import jd.dd.service.login.LoginCommand;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.util.LogUtils;

/**
 * Owns the long connection and keeps it up: after a broken connection or a failed login it queues
 * a new login of the last authenticated user, waiting longer after each failure (2 s doubling up
 * to 64 s), until a login succeeds or the user logs out.
 */
public class ConnectionPanel implements IConnectionListener {
    private static final String TAG = "ConnectionPanel";
    private static final long MIN_BACKOFF = 2000;
    private static final long MAX_BACKOFF = 64000;

    private final ICoreContext mCoreContext;
    private LonglinkConnection mConnection;
    private volatile UserInfo mUser;
    private volatile int mRetryCount = 0;
    private volatile boolean mReconnectEnabled = false;

    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            UserInfo user = mUser;
            if (mReconnectEnabled && user != null && !getConnection().isConnected()) {
                LogUtils.log(TAG, "reconnect attempt " + mRetryCount + " for " + user.pin);
                PriorityTaskQueue.getInstance().append(new LoginCommand(ConnectionPanel.this, user));
            }
        }
    };

    public ConnectionPanel(ICoreContext coreContext) {
        mCoreContext = coreContext;
    }

    public ICoreContext getCoreContext() {
        return mCoreContext;
    }

    public synchronized LonglinkConnection getConnection() {
        if (mConnection == null) {
            mConnection = LonglinkConnection.createInstance();
            mConnection.addConnectionListener(this);
            if (mCoreContext.getDispatcher() != null) {
                mConnection.addPacketListener(mCoreContext.getDispatcher());
            }
        }
        return mConnection;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    /** A login succeeded: remember the user for reconnects and reset the backoff. */
    public void onAuthenticated(UserInfo user) {
        mUser = user;
        mRetryCount = 0;
        mReconnectEnabled = true;
    }

    /** Queues a new login of the user after the current backoff. */
    public void scheduleReconnect(UserInfo user) {
        if (user == null) {
            return;
        }
        mUser = user;
        mReconnectEnabled = true;
        long delay = Math.min(MAX_BACKOFF, MIN_BACKOFF << Math.min(mRetryCount, 5));
        mRetryCount++;
        MyAlarmManager.getInstance().set(mReconnect, delay);
    }

    /** No more reconnects (logout, refused login, release). */
    public void stopReconnect() {
        mReconnectEnabled = false;
        MyAlarmManager.getInstance().cancel(mReconnect);
    }

    /** Closes the connection for good. */
    public synchronized void release() {
        stopReconnect();
        mUser = null;
        if (mConnection != null) {
            mConnection.removeConnectionListener(this);
            mConnection.disconnect();
            mConnection = null;
        }
    }

    @Override
    public void connectionSuccessful() {
        LogUtils.log(TAG, "connection successful");
    }

    @Override
    public void connectionClosed() {
        LogUtils.log(TAG, "connection closed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        LogUtils.log(TAG, "connection closed on error: " + e);
        if (mReconnectEnabled) {
            scheduleReconnect(mUser);
        }
    }
}
