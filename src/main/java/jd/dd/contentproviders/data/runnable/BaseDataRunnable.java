package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.base.ContentDatabaseManager;

/**
 * A database operation for one waiter: skipped (result null) when the waiter's pin is empty or
 * {@link #check()} refuses.
 */
public abstract class BaseDataRunnable<T> extends ContentDatabaseManager.OnDatabaseOperationRunnable<T> {
    /** Held weakly, so a queued operation does not keep its screen alive. */
    protected final WeakReference<Context> mContext;
    private final String mMyPin;

    protected BaseDataRunnable(Context context, String myPin) {
        mContext = new WeakReference<>(context);
        mMyPin = myPin;
    }

    public Context getContext() {
        return mContext.get();
    }

    public String getMyPin() {
        return mMyPin;
    }

    protected boolean check() {
        return true;
    }

    protected abstract T doInBackgroundSafe(@NonNull String myPin);

    @Override
    public T doInBackground() throws Exception {
        if (getContext() == null || TextUtils.isEmpty(mMyPin) || !check()) {
            return null;
        }
        return doInBackgroundSafe(mMyPin);
    }
}
