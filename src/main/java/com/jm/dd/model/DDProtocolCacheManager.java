/*
 * Generic base for a cached result delivered to callbacks of type T. A byte state moves from idle
 * to requesting, then to success or failure. Success and failure both count as answered, so
 * queryCache then replies at once through onCacheHint. While idle or requesting it queues the
 * caller as a one-time callback and calls onCacheMissed. Subclasses store data and call
 * dispatchCacheUpdate or dispatchCacheFail, which notify every persistent listener and drain the
 * one-time callbacks. The shown code changes both lists only in tasks posted to a main-looper
 * handler.
 */
package com.jm.dd.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 慎用，注意生命周期
 */
public abstract class DDProtocolCacheManager<T> {

    private static final byte STATE_IDEL = 0;
    private static final byte STATE_REQ = 1;
    private static final byte STATE_SUCCESS = 2;
    private static final byte STATE_FAIL = 3;
    private byte mCrtState;
    /**
     * Persistent subscribers, notified on every update or failure until removed.
     */
    protected final List<T> mListeners;
    /**
     * One-time callbacks queued by queryCache while no result exists. Each is removed when
     * dispatched or cancelled.
     */
    protected final List<T> mCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DDProtocolCacheManager() {
        mCrtState = STATE_IDEL;
        mListeners = new ArrayList<>();
        mCallbacks = new ArrayList<>();
        // init runs inside the base constructor, before subclass field initializers, so an
        // override must not depend on subclass fields.
        init();
    }

    protected abstract void init();

    public void markCacheReq() {
        mCrtState = STATE_REQ;
    }

    public void markCacheSuccess() {
        mCrtState = STATE_SUCCESS;
    }

    public void markCacheFail() {
        mCrtState = STATE_FAIL;
    }

    public void markCacheIdel() {
        mCrtState = STATE_IDEL;
    }

    /**
     * True only when idle or failed. While a request is in flight, or after success, the
     * repository sends no new request unless forced.
     */
    public boolean isCacheNotAvailable() {
        return mCrtState == STATE_IDEL || mCrtState == STATE_FAIL;
    }

    public void releaseResource() {
        // Posted, so the clearing runs after any add, remove or query tasks already queued on the
        // main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.clear();
                }
                if (mListeners != null) {
                    mListeners.clear();
                }
            }
        }, 0);
    }

    public void addCacheListener(final T listener) {
        if (listener == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }

                // A listener added after a result exists gets it at once through onCacheHint.
                // While idle or requesting, it waits for the next dispatch.
                if (mCrtState == STATE_SUCCESS || mCrtState == STATE_FAIL) {
                    onCacheHint(listener);
                }
            }
        }, 0);

    }

    public void removeCacheListener(final T listener) {
        if (listener == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    mListeners.remove(listener);
                }
            }
        }, 0);

    }

    protected abstract void onCacheHint(T cb);

    protected abstract void onCacheMissed(T cb);

    public void queryCache(final T cb) {
        if (cb == null) {
            return;
        }
        dispatchRunable(new Runnable() {
            @Override
            public void run() {
                // Failure also counts as a hit, so the caller gets the stored, possibly empty,
                // data instead of being queued.
                if (mCrtState == STATE_SUCCESS || mCrtState == STATE_FAIL) {
                    onCacheHint(cb);
                } else {
                    if (!mCallbacks.contains(cb)) {
                        mCallbacks.add(cb);
                    }

                    // onCacheMissed runs after queuing, so the callback is already registered when
                    // a result is dispatched.
                    onCacheMissed(cb);
                }
            }
        });
    }

    public void cancelQueryCache(final T cb) {
        if (cb == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks.contains(cb)) {
                    mCallbacks.remove(cb);
                }
            }
        }, 0);
    }

    protected abstract void onCacheUpdate(T cb, Object updateObj);

    protected abstract void onCacheFail(T cb, Object updateObj);

    protected final void dispatchRunable(Runnable runable) {

        // Same FIFO queue as the zero-delay postDelayed calls, so all tasks run on the main thread
        // in the order they were posted.
        mHandler.post(runable);

    }

    protected final void dispatchCacheUpdate(final Object updateObj) {

        dispatchRunable(new Runnable() {
            @Override
            public void run() {
                dispatchCacheUpdateInnner(updateObj);
            }
        });
    }

    protected final void dispatchCacheFail(final Object updateObj) {

        dispatchRunable(new Runnable() {
            @Override
            public void run() {
                dispatchCacheFailInnner(updateObj);
            }
        });
    }

    /**
     * Loops up to the list size taken when the loop starts.
     */
    private void dispatchCacheUpdateInnner(Object updateObj) {
        int size = mListeners.size();
        T cb;
        for (int i = 0; i < size; i++) {
            cb = mListeners.get(i);
            onCacheUpdate(cb, updateObj);
        }

        // Runs once per queued callback and always takes the head, so callbacks are served in
        // queue order and the list ends empty. Example: with [a, b], i goes 1 then 0, removing a
        // and then b.
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            cb = mCallbacks.remove(0);
            onCacheUpdate(cb, updateObj);
        }
    }

    private void dispatchCacheFailInnner(Object updateObj) {
        int size = mListeners.size();
        T cb;
        for (int i = 0; i < size; i++) {
            cb = mListeners.get(i);
            onCacheFail(cb, updateObj);
        }

        // Drains the one-time callbacks in queue order, the same as on update.
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            cb = mCallbacks.remove(0);
            onCacheFail(cb, updateObj);
        }
    }
}
