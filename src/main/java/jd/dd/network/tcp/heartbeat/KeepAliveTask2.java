package jd.dd.network.tcp.heartbeat;

import android.os.SystemClock;

import jd.dd.network.tcp.AbstractConnection;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.util.LogUtils;

/**
 * Sends a client heartbeat on the connection each interval while it is connected and
 * authenticated. {@link #sendPackage()} sends one at once if at least half an interval has passed
 * since the last.
 */
public class KeepAliveTask2 implements Runnable {
    private static final String TAG = "KeepAliveTask2";

    private final AbstractConnection mConnection;
    private final long mInterval;
    private volatile boolean mAlive = true;
    private volatile long mLastSent = 0;

    public KeepAliveTask2(AbstractConnection connection, long intervalMillis) {
        mConnection = connection;
        mInterval = intervalMillis;
    }

    @Override
    public void run() {
        while (mAlive) {
            try {
                Thread.sleep(mInterval);
            } catch (InterruptedException e) {
                break;
            }
            if (mAlive) {
                sendPackage();
            }
        }
        mAlive = false;
    }

    public boolean isAlive() {
        return mAlive;
    }

    /** Sends a heartbeat unless one went out less than half an interval ago. */
    public synchronized boolean sendPackage() {
        long now = SystemClock.elapsedRealtime();
        if (mLastSent != 0 && now - mLastSent < mInterval / 2) {
            return false;
        }
        if (!mConnection.isConnected() || mConnection.getPin() == null) {
            return false;
        }
        BaseMessage heartbeat = MessageFactory.createHeartbeatMsg(mConnection.getAid(), mConnection.getPin(), null);
        boolean sent = mConnection.sendPacket(heartbeat);
        if (sent) {
            mLastSent = now;
        }
        LogUtils.d(TAG, "heartbeat sent=" + sent);
        return sent;
    }

    public void stop() {
        mAlive = false;
    }
}
