/*
 * Contracts for a flow that sends a code to a mobile number, loads a list of DeviceItem2 devices
 * and verifies the code. Each callback step has a matching view method for showing the number, the
 * devices or an error.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;
import com.meltatix.base.PresenterCallback;
import com.meltatix.login.entity.DeviceItem2;

import java.util.List;

public interface JMMDContract {
    interface JMMDView extends LifecycleView {

        void showMobile(String realMobile);

        void showDeviceList(List<DeviceItem2> devices);

        void showError(String message);

        void hideLoading();

    }

    interface Presenter extends IPresenter {

    }

    interface JMMDCallback extends PresenterCallback {

        void onMDFailed(int replyCode, String replyMessage);

        void onMDCodeSent(String realMobile);

        void onDevicesLoaded(List<DeviceItem2> devices);

        /**
         * A successful verification yields an encrypted token.
         */
        void onMDVerified(String encryptToken);
    }
}
