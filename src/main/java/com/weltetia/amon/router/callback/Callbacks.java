/*
 * Groups four generic single-method callback interfaces; only ResultCallback receives an exception
 * alongside its value.
 */
package com.weltetia.amon.router.callback;

public interface Callbacks {
    /**
     * 结果回调
     */
    interface ResultCallback<T> {
        void onResult(T result, Exception ex);
    }

    interface ValueCallback2<T> {
        void onValue(T value);
    }

    interface LostCallback<T> {
        void onLost(T value);
    }

    interface ReceiveCallback<T> {
        void onReceive(T v);
    }

}
