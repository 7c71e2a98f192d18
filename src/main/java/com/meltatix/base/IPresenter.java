package com.meltatix.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.meltatix.base.callback.AppStateListener;

/**
 * A screen's presenter: it follows the lifecycle of the screen that owns it (each callback does
 * nothing by default) and the app state.
 */
public interface IPresenter extends LifecycleObserver, AppStateListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    default void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    default void onStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void onPause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    default void onStop(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void onDestroy(LifecycleOwner owner) {
    }
}
