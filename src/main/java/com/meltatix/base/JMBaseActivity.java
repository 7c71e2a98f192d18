/*
 * Activity base that builds a presenter and connects it to the activity lifecycle. It locks the
 * screen to portrait unless told otherwise and calls initData once setup is done.
 */
package com.meltatix.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltatix.event.EventBus2;

import io.reactivex.disposables.Disposable;

/**
 * Activity 基类
 */

public abstract class JMBaseActivity<T extends IPresenter> extends JMSimpleActivity
        implements LifecycleView {

    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the content view and bound the views, so the presenter is
        // created after the layout exists. Registering it as an observer delivers the lifecycle
        // events to it.
        this.presenter = createPresenter();
        if(presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        if(isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs last, after the presenter exists, so initData can use it.
        onContentReady();
    }

    @Override
    public void addDispose(Disposable disposable) {
        super.addDispose(disposable);
    }

    /**
     * Unregisters from EventBus2 before the parent's teardown disposes subscriptions and unbinds
     * views. The presenter observer is removed afterwards.
     */
    @Override
    protected void onDestroy() {
        EventBus2.getInstance().unregister(this);
        super.onDestroy();
        if(presenter != null) {
            getLifecycle().removeObserver(presenter);
        }
    }

    protected abstract T createPresenter();

	public void onContentReady() {
        initData();
    }

    /**
     * Loads the screen's data once the content and presenter are ready. Does nothing by default.
     */
    public void initData() {
    }

    protected boolean isPortraitOnly() {
        return true;
    }
}
