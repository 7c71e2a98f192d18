/*
 * Base RxJava observer that ignores subscription and completion and logs an error's string form,
 * so a subclass needs to implement only onNext.
 */
package com.obdanor.empty;

import com.jd.jm.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Logger.e(e.toString());
    }

    @Override
    public void onComplete() {

    }
}
