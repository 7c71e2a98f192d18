/*
 * Contracts for QR code login. The presenter refreshes the code, toggles auto refresh, checks
 * login status, pauses, resumes or cancels. The callback receives the loaded code as a ProtoPacket
 * and the login result as two codes and a message.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;
import com.meltatix.base.PresenterCallback;
import com.meltatix.tcp.ProtoPacket;

public interface QRLoginConstract {
    interface IQRLoginPresenter extends IPresenter {
        void refreshQRCode();

        void setAutoRefresh(boolean isAutoRefresh);

        void cancelLogin();

        void checkLoginStatus();

        void pauseQRLogin();

        void resumeQRLogin();
    }

    interface QRLoginPresenterBase extends LifecycleDisposable {

    }

    interface QRLoginView extends LifecycleView {

    }

    interface QRLoginCallback extends PresenterCallback {
        void onQRCodeLoaded(ProtoPacket protoPacket);

        void onQRLoginResult(int code, int loginFailed, String message);
    }
}
