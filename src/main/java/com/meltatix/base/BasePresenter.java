/*
 * Base presenter that pairs a view with a model it creates itself. It registers with
 * EventDispatcher on construction. On the lifecycle's destroy event it unregisters from both event
 * channels, destroys the model and drops its view and model references.
 */
package com.meltatix.base;

import android.annotation.SuppressLint;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.event.EventBus2;

/**
 * presenter 基类
 */

public abstract class BasePresenter<M extends LifecycleDisposable, V extends LifecycleView> implements IPresenter {
    protected V view;
    /**
     * The field initializer runs createModel before any subclass constructor body. The override
     * therefore must not read subclass fields, which are still unset at that point.
     */
    protected M model = createModel();

    private final String className = BasePresenter.class.getName();

    @SuppressLint("RestrictedApi")
    public BasePresenter(V view) {
        this.view = view;
        EventDispatcher.getInstance().addAppListener(this);
    }

    protected abstract M createModel();


    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    @CallSuper
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Teardown happens in this order: stop events, release the model's resources, then clear
        // references. After this, view and model are null, so later calls must not use them.
        EventDispatcher.getInstance().removeAppListener(this);
        EventBus2.getInstance().unregister(this);
        if(this.model != null) {
            this.model.destroy();
        }
        this.view = null;
        this.model = null;
    }

}
