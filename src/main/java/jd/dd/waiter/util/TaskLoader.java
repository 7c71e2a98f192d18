package jd.dd.waiter.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.concurrent.Callable;

/**
 * A loader that runs one job in the background and delivers its result; a failing job delivers
 * null.
 */
public class TaskLoader<D> extends AsyncTaskLoader<D> {
    private final Callable<? extends D> mTask;

    public TaskLoader(Context context, Callable<? extends D> task) {
        super(context);
        mTask = task;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public D loadInBackground() {
        try {
            return mTask.call();
        } catch (Exception e) {
            LogUtils.e("TaskLoader", e);
            return null;
        }
    }
}
