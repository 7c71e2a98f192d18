/*
 * Connects the QR login screen to QRLoginPresenter2 and passes the scanned code given at
 * construction to every model request. refreshQRCode sends the code with the current role's extra
 * token and the device id. checkLoginStatus starts status polling, and pause and resume send the
 * confirm flag as false or true. Results come back through onQRCodeLoaded and onQRLoginResult, and
 * a loaded packet that arrives after the view is gone stops polling.
 */
package com.meltatix.login.presenter;

import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.BasePresenter;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.presenter2.QRLoginPresenter2;
import com.meltatix.login.qr.QrLoginActivity;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.utils.AppUtils2;

public class QRLoginPresenter extends BasePresenter<QRLoginPresenter2,
        QrLoginActivity> implements QRLoginConstract.IQRLoginPresenter, QRLoginConstract.QRLoginCallback {

    /**
     * Set once in the constructor and reused for every request.
     */
    private String qrCode;

    private boolean scanning = false;

    public QRLoginPresenter(QrLoginActivity qrLoginView, String result) {
        super(qrLoginView);
        this.qrCode = result;
    }

    @Override
    protected QRLoginPresenter2 createModel() {
        return new QRLoginPresenter2(this);
    }

    @Override
    public void onQRCodeLoaded(ProtoPacket protoPacket) {
        if (view != null) {
            view.onProtocolMessage(protoPacket);
            view.onEmptyAction();
        } else {
            if (model != null) {
                model.stopStatusPolling();
            }
        }
    }

    @Override
    public void onQRLoginResult(int requestId, int errorCode, String message) {
        if (view != null) {
            view.onRequestFailed(requestId, errorCode, message);
            view.onEmptyAction();
        }
    }

    @Override
    public void refreshQRCode() {
        if (model != null) {
            // Without a current role, the token sent is an empty string.
            String externalToken = PinUserCache.getInstance().getCurrentRoleUserInfo() == null ? "" : PinUserCache.getInstance().getCurrentRoleUserInfo().getRoleExtra();
            String deviceId = AppUtils2.getDeviceId();
            model.requestScanInfo(qrCode, externalToken, deviceId);
        }
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        // Whatever value autoRefresh has, this only stops polling.
        if (model != null) {
            model.stopStatusPolling();
        }
    }

    @Override
    public void cancelLogin() {
        if (model != null) {

        }
    }


    @Override
    public void checkLoginStatus() {
        if (model != null) {
            model.startStatusPolling(qrCode);
        }
    }

    @Override
    public void pauseQRLogin() {
        if (model != null) {
            model.sendConfirm(false,qrCode);
        }
    }

    @Override
    public void resumeQRLogin() {
        if (model != null) {
            model.sendConfirm(true,qrCode);
        }
    }
}
