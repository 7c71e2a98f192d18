package com.jm.dd.diagnose;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Receives the result of an {@link AsyncTask} on the main thread.
 *
 * @param <T> the task's result type
 */
public interface IAsyncTaskListener<T> {

    void onAsyncTaskResult(Context context, AsyncTask task, int id, T result);
}
