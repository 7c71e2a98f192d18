package jd.dd.mta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the client clock in step with the IM server: at login the server's timestamp and the
 * client's time are saved; their difference corrects every timestamp the client writes.
 */
public class SyncTimeHelper {
    private static final SyncTimeHelper INSTANCE = new SyncTimeHelper();

    private volatile long mServiceLoginTime;
    private volatile long mClientLoginTime;
    private volatile long mOffset;

    public static SyncTimeHelper getInstance() {
        return INSTANCE;
    }

    /** The client's own clock in milliseconds. */
    public long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public void saveServiceLoginTime(long serverTime) {
        mServiceLoginTime = serverTime;
    }

    public void saveClientLoginTime(long clientTime) {
        mClientLoginTime = clientTime;
    }

    public long getServiceLoginTime() {
        return mServiceLoginTime;
    }

    public long getClientLoginTime() {
        return mClientLoginTime;
    }

    /** Takes the difference between the saved server and client login times as the offset. */
    public void syncTimestamp() {
        if (mServiceLoginTime > 0 && mClientLoginTime > 0) {
            mOffset = mServiceLoginTime - mClientLoginTime;
        }
    }

    /** The server's clock now, as far as the client knows it. */
    public long currentTimestampSync() {
        return currentTimestamp() + mOffset;
    }

    public long correctTimestamp() {
        return currentTimestampSync();
    }

    /** The server's time now as "yyyy-MM-dd HH:mm:ss". */
    public String currentDateSync() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(currentTimestampSync()));
    }
}
