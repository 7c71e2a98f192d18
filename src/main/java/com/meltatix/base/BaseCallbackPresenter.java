/*
 * Registers each presenter with the shared EventDispatcher as an app-state listener when it is
 * built, and removes it in destroy. The no-argument constructor leaves the callback unset.
 */
package com.meltatix.base;

import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;

public abstract class BaseCallbackPresenter<C extends PresenterCallback> extends NetworkPresenter<C> implements AppStateListener {


    public BaseCallbackPresenter() {
        EventDispatcher.getInstance().addAppListener(this);
    }

    public BaseCallbackPresenter(C C) {
        super(C);
        EventDispatcher.getInstance().addAppListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters after the parent's destroy has disposed its subscriptions. Every instance
        // must reach destroy, or the dispatcher keeps a reference to it.
        EventDispatcher.getInstance().removeAppListener(this);
    }
}
