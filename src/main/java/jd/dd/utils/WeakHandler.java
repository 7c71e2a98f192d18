package jd.dd.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its callback weakly, so a pending message does not keep a
 * screen alive; messages that arrive after the callback is gone are dropped.
 */
public class WeakHandler extends Handler {
    private final WeakReference<Handler.Callback> mCallback;

    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
