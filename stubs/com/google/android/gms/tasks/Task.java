// Stand-in for the Google task library (play-services-tasks)'s Task: the result of an asynchronous call. Listeners added before it ends are
// called when it ends, on the main thread; listeners added after are called there at once (posted).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Ends the task with a result. */
    public synchronized void setResult(T value) {
        if (!complete) {
            result = value;
            complete = true;
            flush();
        }
    }

    /** Ends the task with a failure. */
    public synchronized void setException(Exception e) {
        if (!complete) {
            exception = e;
            complete = true;
            flush();
        }
    }

    private void flush() {
        for (Runnable r : pending) {
            mainHandler.post(r);
        }
        pending.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (complete) {
            mainHandler.post(r);
        } else {
            pending.add(r);
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    /** As addOnSuccessListener; the listener is dropped if the activity is finishing by then. */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener) {
        return addOnSuccessListener(value -> {
            if (!activity.isFinishing()) {
                listener.onSuccess(value);
            }
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /** As addOnFailureListener; the listener is dropped if the activity is finishing by then. */
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(e -> {
            if (!activity.isFinishing()) {
                listener.onFailure(e);
            }
        });
    }
}
