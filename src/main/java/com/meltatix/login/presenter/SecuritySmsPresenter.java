/*
 * Runs an SMS verification flow for a phone number. It builds a SecuritySMSPresenter as its model
 * and passes itself in as the callback. The view's calls to sendSms, resendSms and checkSmsCode go
 * to that model. The model reports back through onSmsVerified or onSmsFailed, which show a toast
 * and tell the view to start its countdown.
 */
package com.meltatix.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.obdanor.protocol.buf.UserDeviceSettingBuf;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.login.contract.SecuritySMSContract;
import com.meltatix.login.presenter2.SecuritySMSPresenter;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.utils.AppUtils;

public class SecuritySmsPresenter extends BasePresenter implements
        SecuritySMSContract.Presenter, SecuritySMSContract.SecuritySMSCallback {
    /**
     * Last number given to sendSms; it is stored here and also forwarded to the model.
     */
    private String mobile;

    private Context context;

    @Override
    protected LifecycleDisposable createModel() {
        // Goes through the protected createSmsModel, so a subclass can supply a different model.
        return createSmsModel();
    }

    public SecuritySmsPresenter(SecuritySMSContract.SecuritySMSView view, Context context) {
        super(view);
        this.context = context;
    }

    protected SecuritySMSPresenter createSmsModel() {
        // Passes this presenter, which implements the callback interface, so the model's results
        // come back to onSmsVerified and onSmsFailed.
        return new SecuritySMSPresenter(this);
    }

    public void sendSms(String mobile) {
        this.mobile = mobile;
        // If the model is not yet created, the number is only stored and not forwarded.
        if (model != null) {
            ((SecuritySMSPresenter) model).setPhone(mobile);
        }
    }

    /**
     * Casts model with no null check, so the model must already exist when this is called.
     */
    public void resendSms() {
        ((SecuritySMSPresenter) model).sendSmsCode();
    }

    public void checkSmsCode(String smsCode) {
        ((SecuritySMSPresenter) model).submitSmsCode(smsCode);
    }

    @Override
    public void onSmsVerified(TcpPacket event, ProtoPacket packet) {
        // For cmd 31000, the reply's desc is shown as a success toast, with a default text if desc
        // is empty. For cmd 31001, a fixed success toast is shown and the view is told the SMS was
        // sent.
        if (packet.cmd == 31000) {
            UserDeviceSettingBuf.SendSmsDeviceBindResp resp = (UserDeviceSettingBuf.SendSmsDeviceBindResp) packet.getMessage();
            showResultTips(true, resp.getDesc());
        } else if (packet.cmd == 31001) {
            ToastHelper.show(context, R.drawable.ic_success, AppUtils.getString(R.string.loginmodule_band_mobile_success_tips));
            if (view != null) {
                ((SecuritySMSContract.SecuritySMSView) view).onSmsSent();
            }
        }
        // Runs for every cmd, including one matched by neither branch, so any verified reply
        // restarts the countdown.
        if (view != null) {
            ((SecuritySMSContract.SecuritySMSView) view).showCountdown();
        }
    }

    @Override
    public void onSmsFailed(int code, String message) {
        // The failure toast and the countdown both happen only while a view is attached.
        if (view != null) {
            ToastHelper.show(context, R.drawable.ic_fail, message);
            ((SecuritySMSContract.SecuritySMSView) view).showCountdown();
        }
    }

    /**
     * When the message is empty, a string resource chosen by the outcome is shown instead.
     */
    private void showResultTips(boolean isSuccess, String message) {
        if (isSuccess) {
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.show(context, R.drawable.ic_success, message);
            } else {
                ToastHelper.show(context, R.drawable.ic_success, AppUtils.getString(R.string.loginmodule_band_mobile_sendverify_success_tips));
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.show(context, R.drawable.ic_fail, message);
            } else {
                ToastHelper.show(context, R.drawable.ic_fail, context.getString(R.string.loginmodule_get_sms_error));
            }
        }
    }
}
