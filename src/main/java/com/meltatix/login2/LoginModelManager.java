/*
 * Runs the app-wide login lifecycle as a lazily created singleton. On application start it moves
 * accounts from the older account store into the pin cache, prunes that cache and registers the
 * TCP interceptor. Kick-out notices from the TCP channel or the event bus end in
 * showKickedOutDialog, which logs out locally and then asks the user to log in again.
 * requestLogout sends a server logout packet before the shared performLogout cleanup. The
 * loginStatus, loginPending and logoutInProgress fields are shared by these paths and gate auto
 * login, repeated dialogs and the lock-screen check.
 */
package com.meltatix.login2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.LogUtil;
import com.jd.obdanor.R;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.utils.MainThreadHelper;
import com.jm.performance.PerformanceSdk;
import com.jm.th.sdk.punishment.PunishmentUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.trace.TraceUploader;
import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.login.usercenter.manager.UserManager;
import com.weltetia.amon.router.Router;
import com.meltatix.account.AccountPreferences;
import com.meltatix.account.LogoutCallbacks;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.AbsAppLife;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.cache.BaseCache;
import com.meltatix.db.entity.LoginInfo;
import com.meltatix.db.entity.UserInfo;
import com.meltatix.entity.BaseTcpInterceptorDataEntity;
import com.meltatix.entity.JmLogoutResult;
import com.meltatix.event.EventBus2;
import com.meltatix.interceptor.InterceptorRegistry;
import com.meltatix.login.presenter.JMLoginPresenter;
import com.meltatix.login.sdk.LogoHelper;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.tcp.TcpCore;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.RouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginModelManager extends AbsAppLife implements AppStateListener {

    /**
     * Read and set by the double-checked getInstance; the constructor also assigns it before
     * returning.
     */
    private static volatile LoginModelManager instance;

    private Application application;
    /**
     * 是否正在执行登出操作
     */
    private boolean logoutInProgress = false;
    /**
     * True from the moment startAutoLogin starts an automatic login until updateLoginStatus sees
     * status 6, 5 or 0. While it is true, further auto-login requests return true without starting
     * another.
     */
    private boolean loginPending;
    /**
     * Wall-clock milliseconds of the last move to background, compared on return to foreground for
     * the five-minute lock check.
     */
    private long lastBackgroundTime;

    /**
     * Registers for foreground, background, data and login callbacks. A failing LogoHelper init is
     * only reported to the performance SDK, so construction still completes.
     */
    private LoginModelManager() {
        instance = this;
        EventDispatcher.getInstance().addAppListener(this);
        try {
            LogoHelper.init(JmApp.getContext());
        } catch (Exception e) {
            PerformanceSdk.logException(e);
        }
    }

    public static LoginModelManager getInstance() {
        if (null == instance) {
            synchronized (LoginModelManager.class) {
                if (null == instance) {
                    instance = new LoginModelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Migration runs before the invalid-cache pass, so entries it writes into the pin cache are
     * already present when that pass runs.
     */
    @Override
    public void onCreate(Application application) {
        this.application = application;
        migrateOldAccounts();
        initDatabase();
        registerAccountExceptionListener();
        TraceUploader.getInstance();
        InterceptorRegistry.getInstance().register(new LoginTcpInterceptor());
    }

    private void initDatabase() {
        PinUserCache.getInstance().cleanInvalidCache();
    }

    /**
     * Converts each old UserInfo into a PinUserInfo plus a PinRoleUserInfo, stores both and
     * deletes the old user. It returns early when there are no old users or no remembered last
     * pin. Users without a name or without stored login info are skipped and stay in the old
     * store.
     */
    private void migrateOldAccounts() {
        UserInfo[] userInfos = UserAccountManager.getAllUsers();
        if (null == userInfos || userInfos.length == 0) {
            return;
        }
        String oldLastPin = AccountPreferences.getLastPin();
        if (TextUtils.isEmpty(oldLastPin)) {
            return;
        }
        for (UserInfo userInfo : userInfos) {
            if (null == userInfo || TextUtils.isEmpty(userInfo.getUserName())) {
                continue;
            }
            PinRoleUserInfo pinRole = new PinRoleUserInfo();
            PinUserInfo pinUser = new PinUserInfo();
            pinUser.setPin(userInfo.getUserName());
            pinUser.setDisplayName(AccountPreferences.getLastDisplayName());
            pinUser.setNickname(userInfo.getA2());
            pinUser.setUserType(userInfo.getTryTimes());
            pinUser.setHost(userInfo.isAutoLogin());
            pinUser.setAvatar(userInfo.getLockPaw());
            pinUser.setState(userInfo.getPwdLength());
            pinUser.setOnline(userInfo.isNeedLock());
            pinUser.setPrimary(userInfo.isFirstCloseGesture());
            //extract LoginInfo
            String crypedLoginInfo = userInfo.getLoginInfo();
            if (TextUtils.isEmpty(crypedLoginInfo)) {
                continue;
            }
            // The stored login info is AES-encrypted. The key is a short hash of a fixed literal,
            // and the decrypted text is parsed into a LoginInfo.
            String shortHash = AppUtils2.getShortHash("jm123456");
            LoginInfo loginInfo = LoginInfo.paseLoginInfo(AesUtil.decryptString(shortHash, crypedLoginInfo));
            LoginInfo.ProviderInfo providerInfo = loginInfo.getProviderInfo();
            if (null != providerInfo) {
                // Email takes the vender id. It falls back to the provider code only when a
                // provider exists and the vender id is empty.
                pinUser.setEmail(TextUtils.isEmpty(loginInfo.getVenderId()) ? providerInfo.getProviderCode() : loginInfo.getVenderId());
            } else {
                pinUser.setEmail(loginInfo.getVenderId());
            }
            // The resolved role type is kept both as the role id and as the user's device id,
            // which the role-name loop below compares against.
            pinRole.setRoleId(resolveRoleType(loginInfo));
            pinUser.setDeviceId(pinRole.getRoleId());
            pinRole.setPin(loginInfo.getPin());
            pinUser.setAppKey(loginInfo.getPin());
            pinRole.setRoleExtra(loginInfo.getShopName());
            pinRole.setRoleGroup(loginInfo.getShopId());
            pinRole.setRoleDesc(loginInfo.getModel());
            pinRole.setRoleGroup(loginInfo.getShopId());
            // Enabled only when the sub-pin value is exactly the string 1.
            pinRole.setEnabled("1".equals(loginInfo.getSubPin()));
            //role name matching the user's role code
            List<LoginInfo.RoleInfo> roleInfoList = loginInfo.getRoleInfos();
            if (null != roleInfoList) {
                // Every role whose code equals the resolved role type overwrites the mobile field,
                // so the last match in the list wins.
                for (int j = 0; j < roleInfoList.size(); j++) {
                    LoginInfo.RoleInfo oneRole = roleInfoList.get(j);
                    if (pinUser.getDeviceId().equals(oneRole.getRoleCode())) {
                        pinUser.setMobile(oneRole.getRoleName());
                    }
                }
            }
            //set default
            if (pinUser.getPin().equals(oldLastPin)) {
                // The user whose pin matches the old last pin becomes the cache default, saved
                // with the role pin, email, role type and user pin.
                PinUserCache.getInstance().saveDefaults(pinRole.getPin(), pinUser.getEmail(), pinUser.getDeviceId(), pinUser.getPin());
            }
            PinUserCache.getInstance().saveUserInfo(pinUser);
            PinUserCache.getInstance().saveRoleUserInfo(pinRole);
            UserAccountManager.removeUser(userInfo.getUserName());
        }
        // Cleared even when some users were skipped, so later starts stop at the empty last-pin
        // check and the migration does not run again.
        AccountPreferences.setLastPin("");
    }

    /**
     * Returns 03 whenever any role has that code. Otherwise it returns 01 when the list has more
     * than one entry, counting entries with empty codes. Otherwise it returns the last non-empty
     * code, or 0 for a null login or no usable role. For example, codes 02 and 03 give 03; 02 and
     * 04 give 01; an empty code plus 02 gives 01; a lone 02 gives 02.
     */
    private String resolveRoleType(LoginInfo login) {
        String ret = "0";
        if (null == login) {
            return ret;
        }
        List<LoginInfo.RoleInfo> roleInfoList = login.getRoleInfos();
        int rCount = 0;
        boolean hasRoleSp = false;
        if (null != roleInfoList) {
            rCount = roleInfoList.size();
            for (int i = 0; i < roleInfoList.size(); i++) {
                LoginInfo.RoleInfo role = roleInfoList.get(i);
                String temp = role.getRoleCode();
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                // The match ignores case and breaks at once, but the hasRoleSp check below still
                // forces the exact value 03.
                if (temp.equalsIgnoreCase("03")) {
                    hasRoleSp = true;
                    ret = temp;
                    break;
                } else {
                    ret = temp;
                }
            }
        }
        if (hasRoleSp) {
            ret = "03";
        } else {
            if (rCount > 1) {
                ret = "01";
            }
        }
        return ret;
    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Only dispatches login event 1; loginStatus is left unchanged here.
     */
    public void resetLoginState() {
        EventDispatcher.getInstance().dispatchLoginEvent(1);
    }


    private void registerAccountExceptionListener() {
        // The bus delivers a BaseTcpInterceptorDataEntity. Only result code -1 raises the kick-out
        // dialog, and nothing happens when there is no top activity or the login screen is already
        // on top.
        EventBus2.getInstance().subscribe(this, "RXBUS_TCP_REQUEST_ACCOUNT_EXCEPTION", new EventBus2.EventListener() {
            @Override
            public void onEvent(Object o) {
                onAccountException((BaseTcpInterceptorDataEntity) o);
            }

            public void onAccountException(BaseTcpInterceptorDataEntity data) {
                if (data.resultCode == -1) {
                    // 帐户已经在别的地方登入
                    Activity activity = AppManager.getInstance().getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    if (!(activity instanceof JMLoginActivity)) {
                        showKickedOutDialog(data.errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Ignores null payloads and anything that arrives while a logout is in progress. For
     * sub-command 1001 the payload is parsed as a LogoutNotice. If parsing fails, the description
     * stays empty and the dialog is still shown.
     */
    @Override
    public void onDataReceived(int subCmd, long requestId, byte[] data) {
        if (null == data || logoutInProgress) {
            return;
        }
        String desc = "";
        switch (subCmd) {
            // 登出通知
            case 1001:
                try {
                    LoginBuf.LogoutNotice logoutNoticeObj = LoginBuf.LogoutNotice.parseFrom(data);
                    if (logoutNoticeObj != null) {
                        desc = logoutNoticeObj.getDesc();
                    }
                    if (desc == null) {
                        desc = "";
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                showKickedOutDialog(desc);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the string through the application stored in onCreate, so it needs onCreate to have
     * run first.
     */
    public void showEfficacyError() {
        showKickedOutDialog(application.getString(R.string.componemodule_login_efficacy_error));
    }

    /**
     * 用户在别的设备登录，当前用户被踢下线提示框
     *
     * @param desc - 说明
     */
    public void showKickedOutDialog(final String desc) {

        if (!isLoggedIn()) {
            // 如果处于未登录状态，则不再弹出提示框
            return;
        }

        if (logoutInProgress) {
            // 如果正在处于登出的过程中，则不再弹出提示框
            return;
        }

        // Set before performLogout so repeated notices return early. It is cleared by the
        // dialog's confirm button, or right away if no top activity exists to show the dialog.
        logoutInProgress = true;
        LogUtil.logWarn("isMain:" + MainThreadHelper.isMain());
        // Local logout with no jump and no callback. clearType 2 calls switchUser on the default
        // pin with true, and the user center is notified. It runs before the dialog, so the
        // session ends even when no dialog can be shown.
        performLogout(0, false, 2, true, null, true);
        // All dialog work is posted to the main thread, whatever thread called this method.
        MainThreadHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Activity context = AppManager.getInstance().getTopActivity();
                if (context == null) {
                    logoutInProgress = false;
                    return;
                }
                DialogUtils.showSingleButtonDialog(context, false,
                        context.getString(R.string.componemodule_dialog_title_warning_tips),
                        desc,
                        context.getString(R.string.meltatix_confirm),
                        v -> onConfirmClick(context, v));
            }

            // After a dialog has been shown, only this confirm action clears logoutInProgress.
            // Further kick-out notices stay ignored until the user taps it.
            private void onConfirmClick(Activity context, View v) {
                RouterUtil.openLoginActivity(context, 0);
                AppManager.getInstance().finishActivity(JMLoginActivity.class);
                logoutInProgress = false;
            }
        });
    }

    /**
     * Works in two stages. It subscribes to the repository's logout observable, and only when that
     * completes does it send the server logout packet. An error in either stage reports false to
     * the callback and skips the local cleanup. Login types 1 and 2 make keepProfile false, which
     * sends logout type 1 and skips the user-center notice in performLogout. Any other type sends
     * type 0 and notifies the user center.
     */
    public void requestLogout(final int loginType, final boolean jump2Login, final int clearType, final LogoutCallbacks.LogoutCallback callback) {

        JmApp.getRepository().getLogoutObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onResult((JmLogoutResult) o);
                    }

                    public void onResult(JmLogoutResult logoutResult) throws Exception {
                        Logger.info("Setting exec logout task = " + logoutResult);
                    }

                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onLogoutCompleted(false);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        boolean keepProfile = (loginType == 2 || loginType == 1) ? false : true;
                        buildLogoutRequest(keepProfile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<LoginBuf.LogoutResp>() {
                                    @Override
                                    public void accept(LoginBuf.LogoutResp logoutResp) throws Exception {
                                        onResponse(logoutResp);
                                    }

                                    public void onResponse(LoginBuf.LogoutResp logoutResp) throws Exception {
                                        // The response content is not read. Any reply runs the
                                        // cleanup and passes true to the callback.
                                        performLogout(loginType, jump2Login, clearType, true, callback, keepProfile);
                                    }
                                }, new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        onError((Throwable) o);
                                    }

                                    public void onError(Throwable throwable) throws Exception {
                                        if (callback != null) {
                                            callback.onLogoutCompleted(false);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * Sends the logout as TCP command 1003 with format 1 and flag 0. Logout type 0 means
     * keepProfile was true; type 1 means it was false.
     */
    private Observable<LoginBuf.LogoutResp> buildLogoutRequest(boolean keepProfile) {
        LoginBuf.LogoutReq.Builder logoutReq = LoginBuf.LogoutReq.newBuilder();
        logoutReq.setLogoutType(keepProfile ? 0 : 1);
        return new RxTcpRequest<LoginBuf.LogoutResp>() {
        }
                .cmd(1003)
                .format(1)
                .flag(0)
                .name("LoginOutPacket")
                .transData(logoutReq.build())
                .request();
    }

    /**
     * Shared local cleanup. Status goes to 0 and login event 5 is sent before any cache work. Then
     * clearType 0 removes the default pin's user and clears the defaults, 1 and 2 call switchUser
     * with false or true, and other values leave the cache alone. TCP is then disabled and the
     * caches are reset. The server flag is only passed on to the callback.
     */
    private void performLogout(int loginType, boolean jump2Login, int clearType, boolean server, LogoutCallbacks.LogoutCallback callback, boolean removeOwnProfile) {
        setLoginStatus(0);
        EventDispatcher.getInstance().dispatchLoginEvent(5);

        switch (clearType) {
            case 0:
                PinUserCache.getInstance().removeUserInfo(PinUserCache.getInstance().getDefaultPin());
                PinUserCache.getInstance().clearDefaults();
                break;
            case 1:
                PinUserCache.getInstance().switchUser(PinUserCache.getInstance().getDefaultPin(), false);
                break;
            case 2:
                PinUserCache.getInstance().switchUser(PinUserCache.getInstance().getDefaultPin(), true);
                break;
            default:
                break;
        }

        TcpCore.getInstance().disable();

        PinUserCache.getInstance().reset();

        // 清空缓存
        BaseCache.clearMemoryCache();

        // Repeats status 0 through updateLoginStatus so that loginPending is cleared as well.
        updateLoginStatus(0);

        if (null != callback) {
            callback.onLogoutCompleted(server);
        }

        // Type 1 never navigates. If a non-login screen is on top, that screen is finished and the
        // login screen is opened from it with the same type. Otherwise, including when no activity
        // is on top, any login activity is finished.
        if (jump2Login && loginType != 1) {
            Activity context = AppManager.getInstance().getTopActivity();
            if (context != null && !(context instanceof JMLoginActivity)) {
                AppManager.getInstance().finishActivity(context.getClass());
                RouterUtil.openLoginActivity(context, loginType);
            } else {
                AppManager.getInstance().finishActivity(JMLoginActivity.class);
            }
        }


        if (removeOwnProfile) {
            // 通知用户中心做登出操作
            Router.getService(UserManager.class, "/usercenter/UserManager").notifyLogoutAll();
        }

    }

    /**
     * Status 6 counts as logged in. A pending auto login ends on status 6, 5 or 0 and stays set
     * for any other status.
     */
    public void updateLoginStatus(int status) {
        setLoginStatus(status);
        if (isLoggedIn()) {
            loginPending = false;
        } else {
            if (status == 5
                    || status == 0) {
                loginPending = false;
            }
        }
    }

    public boolean tryAutoLogin() {
        return startAutoLogin(0);
    }

    /**
     * Returns true when an auto login is already pending or is started now. It starts one only
     * when the cache holds a valid user and loginStatus is not 6, by creating a presenter with a
     * null view and handing it the type.
     */
    public boolean startAutoLogin(int loginType) {
        if (loginPending) {
            return true;
        }
        if (PinUserCache.getInstance().hasValidUser() && !isLoggedIn()) {
            loginPending = true;
            new JMLoginPresenter(null).setLoginType(loginType);
            return true;
        }
        return false;
    }

    /**
     * Shows the lock screen only when all of these hold: the app is logged in, the current cached
     * user is flagged online, its avatar value is non-empty, and more than 300000 ms have passed
     * since onEnterBackground. For example, going to background at 0 and returning at 300001
     * locks, while returning at 300000 does not. If the app never went to background,
     * lastBackgroundTime is 0 and the time check passes. With no top activity, the app context is
     * used.
     */
    @Override
    public void onEnterForground() {
        if (!isLoggedIn()) {
            return;
        }
        if (!PinUserCache.getInstance().getCurrentUser().isOnline()) {
            return;
        }
        // 判断用户是否设置手势密码
        if (TextUtils.isEmpty(PinUserCache.getInstance().getCurrentUser().getAvatar())) {
            return;
        }

        if (System.currentTimeMillis() - lastBackgroundTime > 5 * 60 * 1000) {
            RouterUtil.openLockScreenWithOptions(AppManager.getInstance().getTopActivity() == null ? JmApp.getContext() : AppManager.getInstance().getTopActivity(), 0, false, true);
        }
    }

    @Override
    public void onEnterBackground() {
        lastBackgroundTime = System.currentTimeMillis();
    }

    /**
     * Each login success requests reward and punishment data.
     */
    @Override
    public void onLoginSuccess() {
        PunishmentUtils.getInstance().requestRewardPunishmentData();
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * Declared below its accessors but shared by all of them: 0 after logout, 6 when logged in.
     */
    int loginStatus = 0;

    public boolean isLoggedIn() {
        return loginStatus == 6;
    }

}
