package com.meltatix.net;

import com.meltatix.base.LifecycleDisposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's shared data repositories (one instance each, from JmApp.getService): keeps
 * the subscriptions it starts until {@link #destroy()}.
 */
public class BaseRepository implements LifecycleDisposable {
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void addSubscribe(Disposable disposable) {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
