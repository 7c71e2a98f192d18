/*
 * Confirms a login request that was started by scanning a QR code. The QR id is read from the
 * intent and handed to QRLoginPresenter. Once content is ready, the presenter is asked to refresh
 * the code, and server replies arrive in onProtocolMessage keyed by cmd. A 5100 reply shows the
 * platform and triggers a login-status check. A 5102 reply offers a rescan when the state is
 * nonzero. A 5101 reply either finishes with result 100 and posts a success event, or shows why
 * the login failed. qrState holds the last parsed server state, and the buttons only talk to the
 * presenter while it is 0.
 */
package com.meltatix.login.qr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.presenter.QRLoginPresenter;
import com.meltatix.event.EventBus2;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.TimeUtils;

public class QrLoginActivity extends JMBaseActivity implements QRLoginConstract.QRLoginPresenterBase {

    @BindView(R.id.notice_tv)
    TextView notice_tv;
    @BindView(R.id.qr_login)
    TextView qrLogin;

    /**
     * Intent extra key under which the QR id is passed in.
     */
    String qrIdKey = "qrid";
    /**
     * Starts at -1 until a server state string parses. The confirm and cancel buttons call the
     * presenter only when it is 0.
     */
    private int qrState = -1;
    /**
     * Platform taken from the 5100 reply; it is posted with the success event, or "" if it was
     * never set.
     */
    private String platformName;

    @Override
    protected IPresenter createPresenter() {
        return createQrPresenter();
    }

    @OnClick(R.id.qr_login)
    void login() {
        // The button's label also acts as its mode. Once it shows the rescan text, a click only
        // closes the screen.
        if (qrLogin.getText().equals(AppUtils.getString(R.string.loginmodule_qr_login_rescan))) {
            finish();
            return;
        }
        // In state 0 a click confirms through resumeQRLogin and keeps the screen open for the 5101
        // reply. Any other state just finishes.
        if (qrState == 0) {
            PerformanceReporter.startTrackingNamed(mSelf, "Start_ScanLogin_Confirm");
            if (presenter != null) {
                ((QRLoginConstract.IQRLoginPresenter) presenter).resumeQRLogin();
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.qr_login_cancel)
    void cancleLogin() {
        // Auto refresh is switched off before pausing, and only in state 0. The screen closes in
        // every case.
        if (qrState == 0) {
            PerformanceReporter.startTrackingNamed(mSelf, "Start_ScanLogin_Cancel");
            if (presenter != null) {
                ((QRLoginConstract.IQRLoginPresenter) presenter).setAutoRefresh(false);
                ((QRLoginConstract.IQRLoginPresenter) presenter).pauseQRLogin();
            }
        }
        finish();
    }

    @Override
    public int getLayoutID() {

        return R.layout.activity_qr_login;
    }

    @Override
    public String getPageID() {
        return "ScanLogin";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    protected QRLoginPresenter createQrPresenter() {
        Intent intent = getIntent();
        // Stays "" when there is no intent. getStringExtra gives null when the extra is absent.
        String qrID = "";
        if (intent != null) {
            qrID = getIntent().getStringExtra(qrIdKey);
        }
        return new QRLoginPresenter(this, qrID);
    }

    @Override
    protected boolean needNavgationBarBackView() {
        return false;
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitleRes(R.string.loginmodule_qr_login_title);
        mNavigationBarDelegate.addLeftItem(R.id.jm_navigation_upindicator, null, R.drawable.ic_qr_login_close);
        notice_tv.setText(R.string.loginmodule_qr_login_scan_dealing_with_sacnmsg);
        // If the current user's pin is empty, the account line keeps its layout text.
        String currenUserCardNumber = PinUserCache.getInstance().getCurrentUser().getPin();
        if (!TextUtils.isEmpty(currenUserCardNumber)) {
            ((TextView) findViewById(R.id.qr_account)).setText(getString(R.string.loginmodule_qr_login_scan_dealing_with_account, currenUserCardNumber));
        }
        qrLogin.setText(R.string.loginmodule_qr_login_scan_dealing);
        // Starts the request chain whose reply arrives as cmd 5100.
        if (presenter != null) {
            ((QRLoginConstract.IQRLoginPresenter) presenter).refreshQRCode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen turns auto refresh on. onResume then calls cancelLogin each time the
        // screen returns to the foreground.
        if (presenter != null) {
            ((QRLoginConstract.IQRLoginPresenter) presenter).setAutoRefresh(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            ((QRLoginConstract.IQRLoginPresenter) presenter).cancelLogin();
        }
    }

    @Override
    public void onNavigationItemClick(View v) {
        int id = v.getId();
        // The close icon pauses the login and turns off auto refresh before finishing; other items
        // go to the base class.
        if (id == R.id.jm_navigation_upindicator) {
            if (presenter != null) {
                ((QRLoginConstract.IQRLoginPresenter) presenter).pauseQRLogin();
                ((QRLoginConstract.IQRLoginPresenter) presenter).setAutoRefresh(false);
            }
            finish();
        } else {
            super.onNavigationItemClick(v);
        }
    }

    public void onProtocolMessage(ProtoPacket packet) {
        int cmd = packet.cmd;
        // Dispatches on cmd; any cmd other than 5100, 5101 and 5102 is ignored.
        if (cmd == 5100) { //查询二维码信息
            ScanLoginBuf.LoginScanQrinfoResp resp = (ScanLoginBuf.LoginScanQrinfoResp) packet.getMessage();
            showQrInfo(resp.getPlatform(), resp.getState());
        } else if (cmd == 5102) { //查询登录状态
            handleStateResp((ScanLoginBuf.LoginScanQrstateResp) packet.getMessage());
        } else if (cmd == 5101) { //二维码确认登录
            ScanLoginBuf.LoginScanQrconfirmResp resp = (ScanLoginBuf.LoginScanQrconfirmResp) packet.getMessage();
            handleConfirmResp(resp);
        }
    }

    private void handleConfirmResp(ScanLoginBuf.LoginScanQrconfirmResp resp) {
        String stateStr = resp.getState();
        try {
            // If parsing fails, qrState keeps its previous value. For example, a prior 0 with
            // state "x" stays 0 and lands in the generic failure branch.
            qrState = Integer.parseInt(stateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (qrState == 1) { //完成登录


            ToastHelper.show(this, R.drawable.ic_success, getString(R.string.loginmodule_qr_login_success));

            // The result is set before finish so the caller receives 100. finish does not stop
            // this method, so the event is still posted afterwards.
            setResult(100);
            finish();
            if (platformName == null) {
                platformName = "";
            }
            EventBus2.getInstance().post(platformName, "RXBUG_TAG_QRLOGIN_SUCCESS");
        } else if (qrState == 213) {
            notice_tv.setText(R.string.loginmodule_qr_login_canclelogin_tips);
            qrLogin.setText(R.string.loginmodule_qr_login_rescan);
        } else {
            String desc = resp.getDesc();
            // The server's desc is preferred; when it is empty, a default failure tip is shown.
            if (!TextUtils.isEmpty(desc) && notice_tv != null) {
                notice_tv.setText(desc);
            } else {
                notice_tv.setText(R.string.loginmodule_qr_login_failures_tips);
            }
            qrLogin.setText(R.string.loginmodule_qr_login_rescan);
        }
    }

    public void onRequestFailed(int cmd, int code, String desc) {
        // For a failed 5100, a non-empty desc replaces the notice and an empty one leaves it
        // unchanged. Other cmds clear the notice and show a timeout toast. Every case turns the
        // button into rescan, so the next click closes the screen.
        if (cmd == 5100) {
            if (!TimeUtils.isNullOrEmpty(desc)) {
                notice_tv.setText(desc);
            }
        } else {
            notice_tv.setText("");
            ToastHelper.show(this, R.drawable.ic_fail, getString(R.string.meltatix_request_timeout));
        }

        qrLogin.setText(R.string.loginmodule_qr_login_rescan);
    }

    private void showQrInfo(String platform, String state) {
        // If the formatted platform message contains "VIPPASSPORT-JD", it is replaced with a
        // generic logging-in tip.
        String msg = getString(R.string.loginmodule_qr_login_msg, platform);
        //在线查询取得的平台信息
        if (!TextUtils.isEmpty(msg) && msg.contains("VIPPASSPORT-JD")) {
            msg = getString(R.string.loginmodule_qr_login_logining_tips);
        }
        notice_tv.setText(msg);
        try {
            qrState = Integer.parseInt(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        platformName = platform;
        // Switches the button to confirm and makes it clickable. checkLoginStatus then requests
        // the state that comes back as cmd 5102.
        qrLogin.setText(R.string.loginmodule_qr_login_ensure_login);
        qrLogin.setClickable(true);
        if (presenter != null) {
            ((QRLoginConstract.IQRLoginPresenter) presenter).checkLoginStatus();
        }
    }

    /**
     * 处理登录状态：状态不为0时提示重新扫码
     */
    private void handleStateResp(ScanLoginBuf.LoginScanQrstateResp resp) {
        // A parse failure keeps the previous qrState. A state of "0" changes nothing, so the
        // confirm button stays. Any other state stops auto refresh, shows the desc or a default
        // tip, and switches the button to rescan.
        String stateStr = resp.getState();
        try {
            qrState = Integer.parseInt(stateStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (qrState != 0) {
                if (presenter != null) {
                    ((QRLoginConstract.IQRLoginPresenter) presenter).setAutoRefresh(false);
                }
                if (notice_tv != null) {
                    if (!TextUtils.isEmpty(resp.getDesc())) {
                        notice_tv.setText(resp.getDesc());
                    } else {
                        notice_tv.setText(R.string.loginmodule_qr_login_rescan_tips);
                    }
                }
                qrLogin.setText(R.string.loginmodule_qr_login_rescan);
            }
        }
        if (qrState != 0) {
            if (presenter != null) {
                ((QRLoginConstract.IQRLoginPresenter) presenter).setAutoRefresh(false);
            }
            if (notice_tv != null) {
                if (TextUtils.isEmpty(resp.getDesc())) {
                    notice_tv.setText(R.string.loginmodule_qr_login_rescan_tips);
                } else {
                    notice_tv.setText(resp.getDesc());
                }
            }
            qrLogin.setText(R.string.loginmodule_qr_login_rescan);
        }
    }

    /**
     * Intentionally empty.
     */
    public void onEmptyAction() {

    }
}
