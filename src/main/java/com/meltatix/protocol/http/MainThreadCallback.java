/*
 * Wraps a ResultCallback so that each result is delivered on the Android main thread. onResult
 * emits the result through a one-item Observable observed on the main scheduler, and the wrapped
 * callback runs there.
 */
package com.meltatix.protocol.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 主线程回调器
 */
public class MainThreadCallback implements ResultCallback {

    private ResultCallback callback;

    private ObservableEmitter<HttpResponse2> emitter;

    public MainThreadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final HttpResponse2 result) {
        dispatchOnMain(result);
    }

    private void dispatchOnMain(final HttpResponse2 httpResponse) {
        // With a null callback, the result goes to emitter only if one is set and not disposed;
        // otherwise it is dropped.
        if (callback != null) {
            Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
                @Override
                public void subscribe(ObservableEmitter<HttpResponse2> r) throws Exception {
                    // The item is emitted on the caller's thread without completing; observeOn
                    // hands it to the main thread, where deliver passes it on.
                    r.onNext(httpResponse);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResponse2>() {
                @Override
                public void accept(HttpResponse2 response) throws Exception {
                    deliver(response);
                }

                public void deliver(final HttpResponse2 httpResponse) throws Exception{
                    if (callback != null) {
                        callback.onResult(httpResponse);
                    }
                }
            });

        } else if (null != emitter && !emitter.isDisposed()) {
            emitter.onNext(httpResponse);
        }
    }
}
