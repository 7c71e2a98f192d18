package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.base.ContentDatabaseManager;

/**
 * A database operation for one waiter: skipped (result null) when the waiter's pin is empty or
 * {@link #check()} refuses.
 */
public abstract class BaseDataRunnable<T> extends ContentDatabaseManager.OnDatabaseOperationRunnable<T> {
    private final Context mContext;
    private final String mMyPin;

    protected BaseDataRunnable(Context context, String myPin) {
        mContext = context;
        mMyPin = myPin;
    }

    public Context getContext() {
        return mContext;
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
        if (mContext == null || TextUtils.isEmpty(mMyPin) || !check()) {
            return null;
        }
        return doInBackgroundSafe(mMyPin);
    }
}
