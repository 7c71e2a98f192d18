package jd.dd.waiter.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Background work of a screen, by number: {@link #startWorkById} runs the work item on the chat
 * database thread (items run in the order they are started) and hands its result to the listener
 * on the main thread. A work item that has nothing to report returns null.
 */
public abstract class BaseWorkTask {
    private static final String TAG = "BaseWorkTask";

    /** Hears the results of the work items. */
    public interface BaseWorkInterface {
        /**
         * @param id      the work item's number
         * @param objects what the work item produced, in the order that item documents
         */
        void onTaskFinish(int id, ArrayList<Object> objects);
    }

    protected final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile BaseWorkInterface mListener;

    public BaseWorkTask(Context context) {
        mContext = context;
    }

    public void setListener(BaseWorkInterface listener) {
        mListener = listener;
    }

    /** Stops reporting results; work already started still runs. */
    public void unregister() {
        mListener = null;
    }

    public void startWorkById(final int id, final Object... params) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<Object> result;
                try {
                    result = doWork(id, params);
                } catch (Exception e) {
                    LogUtils.e(TAG, "work " + id + " failed: " + e);
                    return;
                }
                if (result != null) {
                    notifyFinish(id, result);
                }
            }
        });
    }

    /** Hands a result to the listener on the main thread. */
    protected void notifyFinish(final int id, final ArrayList<Object> result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseWorkInterface listener = mListener;
                if (listener != null) {
                    listener.onTaskFinish(id, result);
                }
            }
        });
    }

    /**
     * Runs the work item off the main thread.
     *
     * @return the result for the listener, or null when there is nothing to report
     */
    protected abstract ArrayList<Object> doWork(int id, Object... params);
}
