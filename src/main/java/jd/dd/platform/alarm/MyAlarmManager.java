package jd.dd.platform.alarm;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Timers of the IM core (the next heartbeat check), run on one background thread.
 */
public class MyAlarmManager {
    private static final MyAlarmManager INSTANCE = new MyAlarmManager();
    private HandlerThread mThread;
    private Handler mHandler;

    public static MyAlarmManager getInstance() {
        return INSTANCE;
    }

    private synchronized Handler handler() {
        if (mHandler == null) {
            mThread = new HandlerThread("DD-alarm");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
        return mHandler;
    }

    /** Runs the task once after delayMillis, replacing an earlier schedule of the same task. */
    public synchronized void set(Runnable task, long delayMillis) {
        Handler handler = handler();
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }

    public synchronized void cancel(Runnable task) {
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
        }
    }

    /** Cancels every timer and stops the thread. */
    public synchronized void releaseResource() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mThread.quit();
            mHandler = null;
            mThread = null;
        }
    }
}
