/*
 * Builds the settings presenter, whose createModel returns a SettingModel that holds this
 * presenter as its callback.
 */
package com.melredor.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.melredor.contract.JMSettingContract;
import com.melredor.model.SettingModel;

public class JMSettingPresenter extends BasePresenter implements JMSettingContract.Presenter, JMSettingContract.ModelCallback {

    /**
     * Protected, so only this package or subclasses can create one; BasePresenter receives a null
     * view here.
     */
    protected JMSettingPresenter() {
        super(null);
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createSettingModel();
    }

    protected SettingModel createSettingModel() {
       return new SettingModel(this);
    }
}
