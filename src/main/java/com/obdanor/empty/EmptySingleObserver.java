/*
 * RxJava single observer that drops the subscription and the success value and logs an error's
 * string form, so it can serve directly as a do-nothing sink.
 */
package com.obdanor.empty;

import com.jd.jm.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EmptySingleObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.toString());
    }
}
