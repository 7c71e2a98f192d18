/*
 * Drives the password login screen. submitLogin reads the pin and password fields, checks them
 * against the cached accounts, hashes the password and hands off to JMLoginModel, logging out
 * first when the login type needs verification. The model answers through the JMLoginCallback
 * methods. onLoginSucceeded fills the shared userInfo and ends in finishLogin, which saves the
 * account, sets defaults, updates the login status and navigates. onLoginFailed decides by status
 * code whether to keep or clear the stored password, show a prompt, or reopen login. userInfo
 * carries state between these calls and clearInput replaces it, so the order of calls matters.
 */
package com.meltatix.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.jd.jm.logger.Logger;
import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.jmview.utils.MainThreadHelper;
import com.jm.sdk.login.R;
import com.jm.th.sdk.language.LanguageRequestHelper;
import com.jm.th.sdk.util.ConfigUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.trace.LoginCodes;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.weltetia.amon.router.Router;
import com.meltatix.application.AppManager;
import com.meltatix.base.BasePresenter;
import com.meltatix.event.EventBus2;
import com.meltatix.compat.config.StatusCodes;
import com.meltatix.language.LanguageManager;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.presenter2.JMLoginModel;
import com.meltatix.login.userinfo.UserInfoRepository;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.tcp.TcpCore;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.RouterUtil;
import com.meltatix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.util.MD5;

/**
 * 登录界面逻辑presenter
 */
public class JMLoginPresenter extends BasePresenter<JMLoginModel, JMLoginContract.JMLoginView>
        implements JMLoginContract.Presenter, JMLoginContract.JMLoginCallback {

    //是否正在绑定手机
    private boolean isBindingMobile = false;

    //是否需要校验
    private boolean verifyRequired = false;

    /**
     * Built up across calls: submitLogin sets the pin, onLoginSucceeded fills the account fields,
     * and finishLogin saves it. clearInput replaces it with the cached current user, which may be
     * null. The password flag below is true only when the typed text is the masked placeholder for
     * this account's saved password.
     */
    private PinUserInfo userInfo = new PinUserInfo();
    //密码正确
    private boolean password = false;

    //获取登录类型
    private int loginType;
    //是否自动登录
    private boolean autoLogin;

    public JMLoginPresenter(JMLoginContract.JMLoginView loginView) {
        super(loginView);
    }

    @Override
    protected JMLoginModel createModel() {
        return new JMLoginModel(this);
    }

    @Override
    public void onLoginTypeChanged(int loginType) {

        // Login types 1 and 2 require a logout before the login request is sent.
        if (loginType == 1 || loginType == 2) {
            setVerifyRequired(true);
        } else {
            setVerifyRequired(false);
        }

    }

    private void setVerifyRequired(boolean required) {
        this.verifyRequired = required;
    }

    @Override
    public void submitLogin(EditText editTextPin, EditText editTextPassword, boolean autoLogin, int loginType) {
        this.autoLogin = autoLogin;
        // An auto login only stores the flag and returns, so no request is made here.
        if (autoLogin) {
            return;
        }
        final Context context = editTextPin.getContext();
        this.loginType = loginType;
        // The pin is lowercased and trimmed, so " Abc " is looked up as "abc".
        String pin = editTextPin.getText().toString().toLowerCase().trim();
        userInfo.setPin(pin);


        PinUserInfo pinUserInfo = null;
        password = false;
        if (!TextUtils.isEmpty(pin)) {
            // If the typed pin equals the default account and a default pin exists, the record is
            // fetched by that default pin. Otherwise the cached users are scanned for an exact pin
            // match.
            if (pin.equals(PinUserCache.getInstance().getDefaultAccount()) && !TextUtils.isEmpty(PinUserCache.getInstance().getDefaultPin())) {
                pinUserInfo = PinUserCache.getInstance().getUserInfo(PinUserCache.getInstance().getDefaultPin());
            } else {
                List<PinUserInfo> pinUserInfos = PinUserCache.getInstance().getAllUserInfos();

                for (PinUserInfo p : pinUserInfos) {
                    if (p != null) {
                        if (p.getPin().equals(pin)) {
                            pinUserInfo = p;
                            break;
                        }
                    }
                }
            }
        }
        if (pinUserInfo != null) {
            // getState holds the length of the password typed at the last submit (see the setState
            // call below). With state 6, the placeholder is "******". If the field still shows
            // exactly that, password becomes true and is passed to model.login as its last
            // argument.
            int len = pinUserInfo.getState();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append("*");
            }
            String passwords = sb.toString();
            if (passwords.equals(editTextPassword.getText().toString())) {
                password = true;
            }
        }


        // encryptPassword trims the text and returns "" for blank input, which checkParams then
        // rejects.
        final String pwd = encryptPassword(editTextPassword);

        //1. 参数合法性校验
        if (!checkParams(context, pin, pwd)) {
            postResult(-1, "");
            return;
        }
        // autoLogin is always false at this point because of the early return, so host is false.
        // The stored state is the untrimmed field length.
        userInfo.setHost(autoLogin);
        userInfo.setState(editTextPassword.length());
        //2. 是否需要验证
        if (verifyRequired) {
            //2.1 退出登录
            LoginModelManager.getInstance().requestLogout(
                    loginType,
                    true,
                    1,
                    result -> onLoginResult(pin, pwd, autoLogin, result));
        } else {
            model.login(pin, pwd, autoLogin, password);
        }
    }

    /**
     * 退出登录回调，继续登录
     */
    private void onLoginResult(String pin, String pwd
            , boolean autoLogin, boolean result) {
        // A successful logout clears the verify flag so that a retry does not log out again. A
        // failed logout is reported as code 11, which keeps the saved password.
        if (result) {
            setVerifyRequired(false);
            model.login(pin, pwd, autoLogin, password);
        } else {
            onLoginFailed(11, AppUtils.getString(R.string.loginmodule_login_failed));
        }
    }

    /**
     * 注册
     */
    @Override
    public void startLogin() {
        // Opens the registration page whose link comes from the "login" config group.
        RouterUtil.openWebPageDefault(ConfigUtils.getConfigValue("login", "RegistLink"),
                null, false, false, "", "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the lock screen (1002) and gesture setting (1003) results started by
        // navigateAfterLogin.
        if (requestCode != 1002 &&
                requestCode != 1003) {
            return;
        }

        // RESULT_OK saves the current user, resets the login state and opens the main tab. A
        // cancelled lock screen that returns isClearPwd instead shows loading and clears the
        // cached defaults.
        if (resultCode == Activity.RESULT_OK) {
            final PinUserInfo info = PinUserCache.getInstance().getCurrentUser();
            userInfo.setHost(true);
            PinUserCache.getInstance().saveUserInfo(info);
            LoginModelManager.getInstance().resetLoginState();
            final Activity activity = view.getActivity();
            RouterUtil.openMainTab(activity);
        } else if (requestCode == 1002 && data != null && data.getBooleanExtra("isClearPwd", false) == true) {
            if (view != null) {
                view.showLoading();
            }
            PinUserCache.getInstance().clearDefaults();
        }
    }


    private void loadCurrentUser() {
        userInfo = PinUserCache.getInstance().getCurrentUser();
    }

    @Override
    public void clearInput() {
        loadCurrentUser();
        // Re-runs a login for the cached current user with an empty password, autoLogin true and
        // the password flag true.
        if (userInfo != null && model != null) {
            model.login(userInfo.getPin(), "", true, true);
        }
    }

    /**
     * Changing the type immediately triggers that cached-user login through clearInput.
     */
    public void setLoginType(int type) {
        loginType = type;
        clearInput();
    }

    /**
     * 获取所有用户
     */
    @Override
    public List<PinUserInfo> getPinUserList() {
        if (model != null) {
            return model.getPinUsers();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 检测
     */
    private boolean checkParams(Context context, String pin, String encryptPwd) {

        // The pin is checked first, so at most one toast is shown.
        if (TimeUtils.isNullOrEmpty(pin)) {
            ToastHelper.show(context, R.string.loginmodule_login_paramscheck_noname);
            return false;
        } else if (TimeUtils.isNullOrEmpty(encryptPwd)) {
            ToastHelper.show(context, R.string.loginmodule_login_paramscheck_nopwd);
            return false;
        }
        return true;
    }

    /**
     * 更换用户信息
     */
    private void finishLogin() {
        // Order matters here. The user is saved as host and the defaults are written before reset,
        // so the cache then reads the new default. The role record, new or existing, takes
        // deviceId as the role id, appKey as the pin, and the remembered flag as enabled. After
        // that come the user info fetch, status 6, the state reset, the queued TCP flush and the
        // language upload.
        final PinUserCache pinCache = PinUserCache.getInstance();
        userInfo.setHost(true);
        pinCache.saveUserInfo(userInfo);
        pinCache.saveDefaults(userInfo.getAppKey(), userInfo.getEmail(), userInfo.getDeviceId(), userInfo.getPin());
        pinCache.reset();
        PinRoleUserInfo roleUserInfo = pinCache.getCurrentRoleUserInfo();
        if (roleUserInfo == null) {
            roleUserInfo = new PinRoleUserInfo();
        }
        roleUserInfo.setRoleId(userInfo.getDeviceId());
        roleUserInfo.setPin(userInfo.getAppKey());
        roleUserInfo.setEnabled(userInfo.isRemembered());
        pinCache.saveRoleUserInfo(roleUserInfo);
        UserInfoRepository.getUserInfo();
        LoginModelManager.getInstance().updateLoginStatus(6);
        LoginModelManager.getInstance().resetLoginState();

        TcpCore.getInstance().sendQueued();
        String language = LanguageManager.getInstance().getUserLocale().getLanguage().toLowerCase();
        LanguageRequestHelper.uploadLanguage(language);

        // When the model is gone, the token counts as expired. Navigation happens if the token
        // expired, if loginType is 1, or if a view is attached.
        boolean isTokenExpire = model != null ? !model.isDirectLogin() : true;

        if (isTokenExpire || loginType == 1 || view != null) {
            navigateAfterLogin();
        }

        LogUtil.logDebugWithTag("LoginModel tcp", " JMLoginModel destory  unregist");
        // The model is torn down and this presenter leaves EventBus2 before the user center is
        // told the login succeeded.
        model.destroy();
        EventBus2.getInstance().unregister(this);

        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
    }

    /**
     * A non-numeric id returns false. Numeric ids are accepted only when
     * LoginCodes.isStateOneOrFive says so.
     */
    private boolean isValidBusinessId(String bussinessId) {
        Logger.log("tester ddddd  " + bussinessId);
        try {
            int id = Integer.parseInt(bussinessId);
            if (LoginCodes.isStateOneOrFive(id)) {

                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onLoginFailed(int statusCode, String message) {
        String msg = message;
        // 若登录异常, 则关复登录页面；
        if (view != null && !AppManager.getInstance().getActivityStack().empty()) {
            if (AppManager.getInstance().getActivityStack().size() > 1) {
                AppManager.getInstance().backToActivity(JMLoginActivity.class);
            }
        }
        //绑定手机操作-超时/失败,只关掉登录/绑定界面,不清密码
        if ((statusCode == StatusCodes.ERR_TIMEOUT || statusCode == 1000 || statusCode == 8) && isBindingMobile) {
            isBindingMobile = false;
            AppManager.getInstance().finishActivity(JMLoginActivity.class);
        }
        // Code 5 shows the user info with the model's verify data and suppresses the message. Code
        // 6 sends the bind packet. Code 13 shows a prompt with a null message. The listed
        // retryable codes keep the password, and every other code clears it. Codes 5 and 6 also
        // clear it when no view is attached.
        if (statusCode == 5) {
            if (view != null) {
                view.showUserInfo(message, model.getVerifyData());
                msg = "";
            } else {
                clearLoginPassword();
            }
        } else if (statusCode == 6) {
            if (view != null && model != null) {
                model.sendBindPacket();
            } else {
                clearLoginPassword();
            }
        } else if (statusCode == 13) {
            if (view != null) {
                view.showLoginPrompt(message);
                msg = null;
            }
        } else if (statusCode == StatusCodes.ERR_TIMEOUT
                || statusCode == 1000
                || statusCode == 8
                || statusCode == 10
                || statusCode == 12
                || statusCode == 11
                || statusCode == 65535
        ) {
            //登录失败，保留用户密码；
        } else {
            clearLoginPassword();
        }
        // With no view attached, every code except timeout, 1000, 8, 10 and 65535 broadcasts a
        // failure event and reopens login without posting a result. Codes 11 and 12 keep the
        // password but still take this path.
        if (view == null
                && statusCode != StatusCodes.ERR_TIMEOUT
                && statusCode != 1000
                && statusCode != 8
                && statusCode != 10
                && statusCode != 65535
        ) {
            EventBus2.getInstance().post("", "RXBUG_TAG_LOGIN_FAILURE");
            RouterUtil.openLoginActivity(null,0);
            return;
        }
        postResult(statusCode, msg);
    }

    private void clearLoginPassword() {
        // The nickname is emptied and host is cleared. An empty nickname makes
        // AccountListPresenter send this account to the login screen instead of auto login.
        PinUserCache.getInstance().switchUser(userInfo.getAppKey(), true);
        PinUserInfo info = PinUserCache.getInstance().getUserInfo(userInfo.getAppKey());
        if (info != null) {
            info.setNickname("");
            info.setHost(false);
            PinUserCache.getInstance().saveUserInfo(info);
            model.clearCachedUser(info.getPin());
        }
    }


    private void postResult(int result, String message) {
        if (view != null) {
            // showResult checks the view again because the view may detach before the posted task
            // runs.
            MainThreadHelper.postToMainThread(() -> showResult(result, message));
        }
    }

    private void showResult(int result, String message) {
        if (view != null) {
            view.showErrorMessage(result, message);
            view.dismissLoading();
        }
    }

    @Override
    public void onPinRequired(String pt) {
        // The listener is unregistered before registering again, so repeated PIN requests leave
        // one binding listener.
        RouterUtil.openSecuritySms(view.getActivity(), pt, model.getCredential(), userInfo.getPin());
        EventBus2.getInstance().unregister(this);
        EventBus2.getInstance().register(this, "RXBUG_TAG_BANDMOBILE", new EventBus2.EventListener() {
            @Override
            public void onEvent(Object o) {
                handleEvent((Boolean) o);
            }

            // Any binding event marks binding in progress. Only a verified result changes the
            // model's login type and sends the login again.
            public void handleEvent(Boolean isVerify) {
                //重置重复登陆
                isBindingMobile = true;
                if (isVerify) {
                    model.setLoginType(false);
                    //关闭登录界面
                    model.sendLogin();
                }
            }
        });
    }

    @Override
    public void onVerifyFailed(int result, String message) {
        onLoginFailed(result, message);
    }

    @Override
    public void onLoginSucceeded(LoginMobileBuf.LoginMobileResp reply, String pin, String pwd) {
        //保存Token
        userInfo.setDisplayName(reply.getAccessToken());
        //保存授权信息,本地用户信息
        LoginMobileBuf.LoginMobileResp.BelongInfo belongInfo = reply.getBelongInfoDefault();
        belongInfo.getBelongType();
        //保存用户信息
        userInfo.setAppKey(reply.getPin());
        userInfo.setNickname(pin);
        userInfo.setEmail(belongInfo.getBelongBizId());
        userInfo.setMobile(belongInfo.getBelongTypeName());
        userInfo.setDeviceId(belongInfo.getBelongType());
        userInfo.setRemembered("1".equals(belongInfo.getSubPin()));

        //判断是否是同一个设备
        PinUserInfo oldUser = PinUserCache.getInstance().getUserInfo(userInfo.getAppKey());
        // If a host login comes from a device different from the one stored for this account, the
        // stored record loses host status. The login then fails with code 15, which clears the
        // password.
        String oldDevice = oldUser == null ? "" : oldUser.getDeviceId();
        if (userInfo.isHost() && !TextUtils.isEmpty(oldDevice) && !userInfo.getDeviceId().equals(oldDevice)) {
            PinUserInfo info = PinUserCache.getInstance().getUserInfo(userInfo.getAppKey());
            info.setHost(false);
            PinUserCache.getInstance().saveUserInfo(info);
            onLoginFailed(15, AppUtils.getString(R.string.loginmodule_login_failed));
            return;
        }

        // The business id check runs only while a view is attached. If it fails, the error is
        // shown as code 14 and finishLogin is skipped.
        if (view != null && !isValidBusinessId(userInfo.getDeviceId())) {
            //绑定业务ID检测
            view.showErrorMessage(14, AppUtils.getString(R.string.loginmodule_no_open_jd_central));
            view.dismissLoading();
            return;
        }
        finishLogin();
    }


    private String encryptPassword(EditText tPasswordEdit) {
        String password = tPasswordEdit.getText().toString();
        password = password.trim();
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        // The trimmed password is hashed with MD5.encrypt32 before it leaves this class.
        return MD5.encrypt32(password);
    }

    /**
     * 跳转到下一屏
     */
    public void navigateAfterLogin() {
        // The activity is null when no view is attached. For an online user without an avatar, the
        // gesture setting opens (1003), and otherwise the lock screen (1002). Both results return
        // through onActivityResult. A user who is not online goes straight to the main tab.
        Activity activity = view == null ? null : view.getActivity();
        if (PinUserCache.getInstance().getCurrentUser().isOnline()) {
            if (TextUtils.isEmpty(PinUserCache.getInstance().getCurrentUser().getAvatar())) {//没有头像跳转到创建头像页面
                RouterUtil.openGestureSetting(activity, false, true, 1003);
            } else {
                RouterUtil.openLockScreen(activity, 1002);
            }
        } else {
            RouterUtil.openMainTab(activity);
        }

    }


}
