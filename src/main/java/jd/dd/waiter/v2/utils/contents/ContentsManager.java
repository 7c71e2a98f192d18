/*
 * Keeps one process-wide list of listeners and tells those registered under a key when the content
 * under that key changes. register skips null listeners and ones already in the list.
 * notifyContentUpdateSuccess picks the listeners whose key matches while holding the list's lock,
 * then calls them after the lock is released. The calls run on the main thread: directly if the
 * caller is already there, otherwise posted through a handler on the main looper.
 */
package jd.dd.waiter.v2.utils.contents;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Announces that some content (named by a key) was changed, to the screens that show it. Listeners
 * are told on the main thread.
 */
public class ContentsManager {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ContentsManager sInstance;
    private final List<AbstractOnContentUpdateListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ContentsManager() {
    }

    public static ContentsManager getInstance() {
        if (sInstance == null) {
            synchronized (ContentsManager.class) {
                if (sInstance == null) {
                    sInstance = new ContentsManager();
                }
            }
        }
        return sInstance;
    }

    public void register(AbstractOnContentUpdateListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void unregister(AbstractOnContentUpdateListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /** Tells every active listener of key that the content changed, with these values. */
    public void notifyContentUpdateSuccess(final String key, Object... values) {
        // Every notification delivers a one-element list holding all the given values as a single
        // array.
        final List<Object[]> result = Collections.singletonList(values);
        // The matching listeners are copied out, so the callbacks run without the lock held, and a
        // register or unregister during dispatch cannot change the list being looped over.
        final List<AbstractOnContentUpdateListener> targets = new ArrayList<>();
        synchronized (mListeners) {
            for (AbstractOnContentUpdateListener listener : mListeners) {
                // TextUtils.equals treats two null keys as equal, so a null key reaches listeners
                // whose key is null.
                if (TextUtils.equals(key, listener.getKey())) {
                    targets.add(listener);
                }
            }
        }
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                for (AbstractOnContentUpdateListener listener : targets) {
                    // isActive is checked when the dispatch runs, not when the listener was
                    // picked, so a listener that became inactive before a posted dispatch runs is
                    // skipped.
                    if (listener.isActive()) {
                        listener.onContentUpdated(result);
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mMainHandler.post(dispatch);
        }
    }
}
