/*
 * Runs a single delayed callback on the Android main thread, using an RxJava timer that waits the
 * given milliseconds and emits once. Each schedule call stores its subscription's disposable in
 * the shared field, replacing the previous one, so cancel only stops the most recently scheduled
 * timer. Earlier timers keep running unless the caller disposes the returned handle.
 */
package com.meltatix.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DelayedTask {
    private Disposable disposable;

    @SuppressWarnings("unused")
    public interface TickListener {
        void onTick(long tick);
    }

    public Disposable schedule(final long millis, final TickListener listener) {
        Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This subscription's own handle, compared with the shared field so that a
                    // finished older timer does not cancel a newer one.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                        DelayedTask.this.disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        dispatchTick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and completion go through cancel only while this schedule is the
                        // current one; cancel skips a disposable that is already disposed.
                        if (DelayedTask.this.disposable == self) cancel();
                    }

                    @Override
                    public void onComplete() {
                        if (DelayedTask.this.disposable == self) cancel();
                    }

                    private void dispatchTick(Long tick) {
                        if (listener != null) {
                            listener.onTick(tick);
                        }
                    }

        });
        // onSubscribe runs during subscribe, so the field already holds this call's disposable
        // when it is returned.
        return disposable;
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
