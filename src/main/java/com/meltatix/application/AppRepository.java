package com.meltatix.application;

import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.entity.JmLogoutResult;

import io.reactivex.Observable;

/**
 * App-wide flows that concern every module, such as logout.
 */
public class AppRepository {

    /**
     * Asks every app-state listener to take part in the logout: emits one {@link JmLogoutResult}
     * per listener, then completes.
     */
    public Observable<Object> getLogoutObservable() {
        return Observable.create(emitter -> {
            for (JmLogoutResult result : EventDispatcher.getInstance().dispatchLogout()) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        });
    }
}
