/*
 * Contract of the settings screen; its view, presenter and model callback declare no methods of
 * their own.
 */
package com.melredor.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

/**
 * The settings screen.
 */
public interface JMSettingContract {

    interface IView extends LifecycleView {
    }

    interface Presenter extends IPresenter {
    }

    interface ModelCallback {
    }
}
