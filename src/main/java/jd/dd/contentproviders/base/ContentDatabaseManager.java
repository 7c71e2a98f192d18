package jd.dd.contentproviders.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import jd.dd.waiter.util.LogUtils;

/**
 * One database queue per waiter: operations posted for a pin run one after another on that pin's
 * thread, and their result is handed back on the main thread.
 */
public class ContentDatabaseManager {
    private static final ContentDatabaseManager INSTANCE = new ContentDatabaseManager();
    private final Map<String, Handler> mQueues = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Work on a waiter's data: runs on the queue, then reports on the main thread. */
    public abstract static class OnDatabaseOperationRunnable<T> {
        /** Log tag of the operation. */
        protected String TAG = getClass().getSimpleName();

        public abstract T doInBackground() throws Exception;

        public void onSuccess(T result) {
        }

        public void onOperationFailed(Exception e) {
        }
    }

    public static ContentDatabaseManager getInstance() {
        return INSTANCE;
    }

    private synchronized Handler queue(String pin) {
        String key = pin == null ? "" : pin.trim().toLowerCase();
        Handler handler = mQueues.get(key);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("DD-db-" + key);
            thread.start();
            handler = new Handler(thread.getLooper());
            mQueues.put(key, handler);
        }
        return handler;
    }

    /** Runs the task on the waiter's queue. */
    public void post(String pin, Runnable task) {
        if (task != null) {
            queue(pin).post(task);
        }
    }

    public <T> void post(String pin, OnDatabaseOperationRunnable<T> operation) {
        postDelayed(pin, operation, 0);
    }

    public <T> void postDelayed(String pin, final OnDatabaseOperationRunnable<T> operation, long delayMillis) {
        if (operation == null) {
            return;
        }
        queue(pin).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = operation.doInBackground();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            operation.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    LogUtils.e("ContentDatabaseManager", "operation failed: " + e);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            operation.onOperationFailed(e);
                        }
                    });
                }
            }
        }, delayMillis);
    }
}
