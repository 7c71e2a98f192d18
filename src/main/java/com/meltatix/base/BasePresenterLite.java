/*
 * Minimal presenter that only holds a final view reference. On the destroy lifecycle event it
 * unregisters itself from EventBus2.
 */
package com.meltatix.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.meltatix.event.EventBus2;

/**
 * IPresenter实现
 */
public class BasePresenterLite<V extends LifecycleView> implements IPresenter {

    protected final V mView;

    public BasePresenterLite(V view) {
        mView = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only EventBus2 is released here. The view reference is final and stays set.
        EventBus2.getInstance().unregister(this);
    }
}
