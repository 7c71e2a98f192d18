/*
 * Passes device rename requests to ModifyDevicePresenter only while a view is attached, and turns
 * its callbacks into view updates. A successful request shows a confirmation, and a failure passes
 * the returned string to showDeviceName.
 */
package com.meltatix.login.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.login.contract.ModifyDeviceContract;
import com.meltatix.login.presenter2.ModifyDevicePresenter;

public class ModifyDeviceNamePresenter extends BasePresenter<ModifyDevicePresenter
        , ModifyDeviceContract.ModifyDeviceView> implements ModifyDeviceContract.Presenter, ModifyDeviceContract.ModifyDeviceCallback {


    public ModifyDeviceNamePresenter(ModifyDeviceContract.ModifyDeviceView modifyDeviceView) {
        super(modifyDeviceView);
    }

    @Override
    protected ModifyDevicePresenter createModel() {
        return new ModifyDevicePresenter(this);
    }

    /**
     * With no view attached the request is dropped, so nothing is sent.
     */
    public void modifyDeviceName(String deviceId, String deviceName, String userPin) {
        if (view != null) {
            model.modifyDeviceName(deviceId, deviceName, userPin);
        }
    }

    @Override
    public void onModifyRequested() {
        if (view != null) {
            view.showModifySuccess();
        }
    }

    @Override
    public void onModifyFailed(String result) {
        if (view != null) {
            view.showDeviceName(result);
        }
    }
}
