/*
 * Drives login in stages and reports the outcome to a JMLoginCallback. login checks the pin and
 * either a password or a saved credential from the cached users, then posts a navigation packet
 * over HTTP; when that request answers, whether it succeeded or failed, doLogin either uses the
 * saved credential at once or first runs LoginHandler for a fresh key and pin. sendLoginWhenReady
 * sends the login packet if TCP is connected, otherwise records a pending command, enables TCP and
 * sends once onConnectionChanged reports the link up. Each stage writes a numeric status to
 * LoginModelManager, which auto login checks before starting. The instance listens to TCP from
 * construction until success or destroy.
 */
package com.meltatix.login.presenter2;

import android.text.TextUtils;

import com.jd.jm.util.LogUtil;
import com.jm.performance.PerformanceSdk;
import com.jm.sdk.login.R;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.protocol.buf.UserCenterUserBuf;
import com.meltatix.application.JmApp;
import com.meltatix.base.BaseCallbackPresenter;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.entity.packet.ClientNavigationPacket;
import com.meltatix.login.entity.packet.MobileBindPacket;
import com.meltatix.login.entity.packet.NewLoginPacket;
import com.meltatix.login.sdk.LoginHandler;
import com.meltatix.login.sdk.WJLoginManager;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.SessionHandler;
import com.meltatix.tcp.TcpCore;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class JMLoginModel extends BaseCallbackPresenter<JMLoginContract.JMLoginCallback> implements SessionHandler {

    /**
     * Kept only when LoginHandler fails with a code from -128 to -113, and read afterwards through
     * getVerifyData.
     */
    private String verifyData;
    /**
     * 1 for auto login, 2 for manual; passed to NewLoginPacket.configure and read by
     * isDirectLogin.
     */
    private int loginType;
    /**
     * Command to send once TCP comes up: 30000 sends the login, 2200003 the bind packet, 0 means
     * nothing waits. A connection-available event clears it whatever it held, and an idle event
     * clears it only while a login waits.
     */
    private int pendingCmd;
    /**
     * Either the nickname of the matching cached user on a saved-account login, or the key from
     * WJLoginManager after LoginHandler succeeds; sent in the login and bind packets.
     */
    private String credential;
    /**
     * Cleared by every login call that gets past the auto check and set only after LoginHandler
     * succeeds, so saved-credential logins pass a null pin to onLoginSucceeded.
     */
    private String loginPin;

    private String selectedPin;
    private String password;

    /**
     * Built on the first getPinUsers call and reused after.
     */
    private List<PinUserInfo> cachedUsers;

    private boolean useSavedAccount = true;

    public JMLoginModel(JMLoginContract.JMLoginCallback callback) {
        super(callback);
        LogUtil.logDebugWithTag("LoginModel tcp", " JMLoginModel regist");
        TcpCore.getInstance().addListener(this);
    }

    /**
     * 使用账号密码或已保存的凭证登录
     */
    public void login(String pin, String pwd, boolean auto, boolean usesaved) {
        // Locks on the class, so login calls from any instance run one at a time through
        // validation and the start of the navigation request.
        synchronized (JMLoginModel.class) {
            // A blocked auto login returns without any callback.
            if (auto) {
                int status = LoginModelManager.getInstance().getLoginStatus();
                if (!(status == 5 || status == 0)) // 状态没有其他操作时, 允许。
                {
                    return;
                }
            }
            useSavedAccount = usesaved;
            password = pwd;
            if (auto) {
                loginType = 1;
            } else {
                loginType = 2;
            }
            selectedPin = pin;
            loginPin = null;
            PinUserInfo user = null;
            // With usesaved and a pin, the credential comes from the current user when the pin is
            // the default account, otherwise from the first cached user with that pin; no match
            // leaves it empty. The password is not checked on this path.
            if (usesaved && !TextUtils.isEmpty(pin)) {
                if (pin.equals(PinUserCache.getInstance().getDefaultAccount())) {
                    user = PinUserCache.getInstance().getCurrentUser();
                } else {
                    for (PinUserInfo info : PinUserCache.getInstance().getAllUserInfos()) {
                        if (info != null && selectedPin.equals(info.getPin())) {
                            user = info;
                            break;
                        }
                    }
                }
                if (user == null) {
                    credential = "";
                } else {
                    credential = user.getNickname();
                }
            }
            else if (TextUtils.isEmpty(pwd)) {
                // Without a saved account an empty password fails at once with error type 12.
                if (mCallBack != null) {
                    mCallBack.onLoginFailed(12,
                            AppUtils.getString(R.string.loginmodule_login_opreation_failed));
                }
                return;
            }

            // On the saved path an empty credential still passes if a password was given. For
            // example, a pin with no cached match plus a password leaves credential empty, passes
            // here, and doLogin then falls back to LoginHandler.
            if (TextUtils.isEmpty(pin) ||
                    (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(credential))) {
                if (mCallBack != null) {
                    mCallBack.onLoginFailed(12, AppUtils.getString(R.string.loginmodule_login_opreation_failed));
                }
                return;
            }
            // 开始登录，设置状态。
            LoginModelManager.getInstance().updateLoginStatus(1);
            requestLogin();
        }
    }

    public List<PinUserInfo> getPinUsers() {
        if (cachedUsers == null) {
            cachedUsers = new ArrayList<>();
            List<PinUserInfo> users = PinUserCache.getInstance().getAllUserInfos();
            if (users == null || users.size() == 0) {
                return cachedUsers;
            }
            for (PinUserInfo user : users) {
                if (user != null && !TimeUtils.isNullOrEmpty(user.getPin())) {
                    cachedUsers.add(user);
                }
            }
        }
        return cachedUsers;
    }

    /**
     * 发送客户端导航请求，结果返回后开始登录
     */
    private void requestLogin() {
        ClientNavigationPacket packet = new ClientNavigationPacket("000000", "000000", "000000");
        httpPost(packet);
    }

    @Override
    public void onSuccess(HttpResponse2 httpResponse) {
        // Only the navigation response, cmd 175, moves on; other commands are ignored.
        if (httpResponse.request.cmd == 175) {
            LoginModelManager.getInstance().updateLoginStatus(2);
            doLogin();
        }
    }

    @Override
    public void onFailure(HttpResponse2 httpResponse) {
        // A failed navigation request takes the same path as success, so it never stops the login.
        if (httpResponse.request.cmd == 175) {
            LoginModelManager.getInstance().updateLoginStatus(2);
            doLogin();
        }
    }

    /**
     * 登录，有a2。则直接登录，没有a2。调用新框架的登录
     * 密码可为空。只要a2不为空即可
     */
    private void doLogin() {
        // The saved credential is used only when non-empty and the caller asked for the saved
        // account; otherwise LoginHandler logs in with the pin and password, and both of its
        // callbacks end the timing trace before continuing.
        if (!TextUtils.isEmpty(credential) && useSavedAccount) {
            sendLoginWhenReady();
        } else {
            new LoginHandler().login(selectedPin, password, new LoginHandler.LoginCallback() {
                @Override
                public void onSuccess() {
                    PerformanceSdk.trackTiming(JmApp.getApplication(), "TS_JDLOGIN_LOGIN", false);
                    onCredentialsReady();
                }

                @Override
                public void onFail(int loginResult, final String reason, final String verifyData) {
                    PerformanceSdk.trackTiming(JmApp.getApplication(), "TS_JDLOGIN_LOGIN", false);
                    onLoginFailure(loginResult, reason, verifyData);
                }
            });
        }
    }

    /**
     * The loginPin read here is what onLoginSucceeded later receives.
     */
    private void onCredentialsReady() {
        credential = WJLoginManager.getA2Key();
        loginPin = WJLoginManager.getWJLoginHelper().getPin();
        sendLoginWhenReady();
    }

    /**
     * Sets status 5 first, so a later auto login may start again. Maps LoginHandler codes to
     * callback types: 6 gives 7, -128 to -113 give 5 and keep verifyData, 65535 stays 65535, and
     * any other code, 7 and 8 included, gives 4. For example code -120 gives type 5.
     */
    private void onLoginFailure(int errorCode, String errorMsg, String verifyData) {
        LoginModelManager.getInstance().updateLoginStatus(5);
        try {
            int errorType = 4;
            if (errorCode == 6) {
                errorType = 7;
            } else if (errorCode == 8 || errorCode == 7) {
                errorType = 4;
            } else if (errorCode >= -128 && errorCode <= -113) {
                this.verifyData = verifyData;
                errorType = 5;
            } else if (errorCode == 65535) {
                errorType = 65535;
            }
            if (mCallBack != null) {
                mCallBack.onLoginFailed(errorType, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVerifyData() {
        return verifyData;
    }

    /**
     * Status 3 is written when the packet goes out now and 4 when it must wait for the connection;
     * onConnectionChanged and onIdle resolve that wait through pendingCmd.
     */
    private void sendLoginWhenReady() {
        if (TcpCore.getInstance().isConnected()) {
            LoginModelManager.getInstance().updateLoginStatus(3);
            sendLogin();// 已建立连接 则直接请求登录
        } else {
            pendingCmd = 30000;
            LoginModelManager.getInstance().updateLoginStatus(4);
            TcpCore.getInstance().enable();// 还没有建立连接，则触发连接,并在建立后请求登录
        }
    }

    @Override
    public void onConnectionChanged(boolean available) {
        // Only a change to available is handled. A waiting login is sent only if the status is
        // still 4, so one that already failed or was sent in the meantime is not sent twice.
        if (available) {
            if (pendingCmd == 2200003) {
                sendBindPacket();
            } else if (pendingCmd == 30000) {
                if (LoginModelManager.getInstance().getLoginStatus() == 4) {// 连接完毕后未登录
                    LoginModelManager.getInstance().updateLoginStatus(3);
                    sendLogin();
                }
            }
            pendingCmd = 0;
        }
    }

    @Override
    public void onIdle() {
        // If TCP goes idle while a login waits for the connection, the wait ends with status 5 and
        // error type 10.
        if (pendingCmd == 30000) {
            LoginModelManager.getInstance().updateLoginStatus(5);
            pendingCmd = 0;
            if (mCallBack != null) {
                mCallBack.onLoginFailed(10,
                        AppUtils.getString(R.string.meltatix_request_timeout));
            }
        }
    }

    @Override
    public void onData(Object obj) {

    }

    @Override
    public void onTcpSuccess(TcpPacket request, ProtoPacket response) {
        // Handles login response 30000 and masked mobile response 32001; an empty mobile in 32001
        // fails verification with type 9, and other commands are ignored.
        int cmd = response.cmd;
        if (cmd == 30000) {// 登录成功
            PerformanceSdk.trackTiming(JmApp.getApplication(), "TS_JmLogin", false);
            LoginMobileBuf.LoginMobileResp result = (LoginMobileBuf.LoginMobileResp) response.getMessage();
            // The listener is removed before the callback, so this instance gets no further TCP
            // events after success.
            TcpCore.getInstance().removeListener(this);
            if (mCallBack != null) {
                mCallBack.onLoginSucceeded(result, credential, loginPin);
            }
        } else if (cmd == 32001) {// 获取手机号掩码成功
            String maskedPhoneNumber = ((UserCenterUserBuf.GetMaskMobileResp) response.getMessage()).getMobile();
            if (!TextUtils.isEmpty(maskedPhoneNumber)) {
                if (mCallBack != null) {
                    mCallBack.onPinRequired(maskedPhoneNumber);
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.onVerifyFailed(9, "");
                }
            }
        }
    }

    @Override
    public void onTcpFailed(TcpPacket request, ProtoPacket response) {
        // Any failure sets status 5 first. Error 1000 on any request also fails queued requests
        // and turns TCP off. For command 30000, error 3 gives type 6 and error 2 gives -1; error
        // 12000306 on 32001 gives 13; every other case passes the server's code and message
        // through.
        LoginModelManager.getInstance().updateLoginStatus(5);
        if (mCallBack != null) {
            if (response.errorCode == 1000) {// 请求超时
                mCallBack.onLoginFailed(response.errorCode,
                        AppUtils.getString(R.string.meltatix_request_timeout));
                TcpCore.getInstance().failQueued();
                TcpCore.getInstance().disable();
            } else if (request.cmd == 30000) {
                if (response.errorCode == 3) {
                    if (mCallBack != null) {
                        mCallBack.onLoginFailed(6, "");
                    }
                } else if (response.errorCode == 2) {
                    if (mCallBack != null) {
                        mCallBack.onLoginFailed(-1, "");
                    }
                } else {
                    mCallBack.onLoginFailed(response.errorCode, response.msg); // 这里处理不了的登录错误，报错
                }
            } else if (request.cmd == 2200003) {
                mCallBack.onLoginFailed(response.errorCode, response.msg);  //这里处理不了的登录错误，报错
            } else if (request.cmd == 32001 &&
                    response.errorCode == 12000306) {
                mCallBack.onLoginFailed(13, response.msg);
            } else {
                mCallBack.onLoginFailed(response.errorCode, response.msg);  //这里处理不了的登录错误，报错
            }
        }
    }

    /**
     * Starts the login timing trace and dispatches the will-login event with the selected pin and
     * auto flag before the packet goes out with the current credential and loginType.
     */
    public void sendLogin() {
        PerformanceSdk.trackTiming(JmApp.getApplication(), "TS_AppLaunch", false);
        PerformanceSdk.trackTiming(JmApp.getApplication(), "TS_JmLogin", true);
        EventDispatcher.getInstance().dispatchWillLogin(selectedPin, isDirectLogin());
        NewLoginPacket packet = new NewLoginPacket(credential);
        packet.configure(loginType);
        tcpSend(packet);
    }

    public void sendBindPacket() {
        tcpSend(new MobileBindPacket(credential));
    }

    //1:自动登录 2：手动登录
    public void setLoginType(boolean auto) {
        loginType = auto ? 1 : 2;
    }

    public boolean isDirectLogin() {
        return loginType == 1;
    }

    /**
     * Removing the listener keeps TCP events from reaching a destroyed model.
     */
    @Override
    public void destroy() {
        TcpCore.getInstance().removeListener(this);
        super.destroy();
    }

    /**
     * Matches the given value against getAppKey, not getPin, and resets only the first match to
     * not-host, empty nickname and state 0; it does nothing before getPinUsers has built the list.
     */
    public void clearCachedUser(String pin) {
        if (cachedUsers != null) {
            for (int i = 0; i < cachedUsers.size(); i++) {
                PinUserInfo info = cachedUsers.get(i);
                if (info != null && info.getAppKey() != null && info.getAppKey().equals(pin)) {
                    cachedUsers.get(i).setHost(false);
                    cachedUsers.get(i).setNickname("");
                    cachedUsers.get(i).setState(0);
                    return;
                }
            }
        }
    }

    public String getCredential() {
        return credential;
    }
}
