/*
 * Contracts for a device-modification screen. The view shows the device name and a success state,
 * the callback reports a request or a failure message, and the presenter adds nothing to
 * IPresenter.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;
import com.meltatix.base.PresenterCallback;

public interface ModifyDeviceContract {

    interface ModifyDeviceView extends LifecycleView {

        void showDeviceName(String deviceName);

        void showModifySuccess();

    }

    interface Presenter extends IPresenter {

    }


    interface ModifyDeviceCallback extends PresenterCallback {

        void onModifyRequested();

        void onModifyFailed(String message);
    }


}
