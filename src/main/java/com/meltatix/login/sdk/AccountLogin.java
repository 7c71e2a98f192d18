/*
 * Password login through the login SDK, with a captcha step. The constructor builds the client
 * description and hands it to WJLoginManager, which needs it before its helper is first created.
 * startLogin asks the SDK for a session id for the account. On success it logs in directly; a
 * failure that carries a verification key shows a captcha whose solved code feeds the password
 * login; any other failure goes straight to the callback. Password login results go to
 * loginCallback, inherited from the parent class.
 */
package com.meltatix.login.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.jd.verify.CaptchaCallback;
import com.jd.verify.model.CaptchaResult;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.language.LanguageManager;
import com.meltatix.login.entity.LoginClientConfig;
import com.meltatix.login.appjump.AppJumpLoginHandler;
import com.meltatix.utils.AppUtils2;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLogin extends AppJumpLoginHandler {

    /**
     * The helper that WJLoginManager.getWJLoginHelper creates reads this client info, so an
     * AccountLogin must be built before the first helper call.
     */
    public AccountLogin() {
        //LoginSDK 具体的clientInfo信息
        LoginClientConfig clientInfo = new LoginClientConfig();
        clientInfo.appId = getAppId();
        clientInfo.appName = "jmandroid";
        clientInfo.area = "北京";
        clientInfo.uuid = AppUtils2.getDeviceId();
        clientInfo.getSig = 1;
        clientInfo.partner = "examplepartner";

        clientInfo.clientType = "android";
        clientInfo.osVersion = Build.VERSION.RELEASE;
        clientInfo.appClientVersion = AppUtils2.getVersionName();
        WindowManager wm = (WindowManager) JmApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Sent as height then width, for example "1920*1080" on a 1080x1920 portrait display.
        clientInfo.screen = display.getHeight() + "*" + display.getWidth();
        WJLoginManager.setClientInfo(clientInfo);
    }

    @Override
    public void startLogin(String account, final String password, LoginHandler.LoginCallback callback) {
        // Stored on the inherited field so that the results of later steps reach this caller.
        this.callback = callback;
        //globalGetSid获取验证码key
        JSONObject globalExtParam = new JSONObject();
        try {
            globalExtParam.put("loginName", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is keyed by the login name, and its outcome decides whether a captcha is
        // needed.
        WJLoginManager.getWJLoginHelper().globalGetSid(4, globalExtParam, new OnCommonCallback() {
            @Override
            public void onError(ErrorResult error) {
                if (callback != null) {
                    FailResult failResult = new FailResult();
                    failResult.setIntVal(error.getErrorCode());
                    failResult.setMessage(error.getErrorMsg());
                    callback.onFail(error.getErrorCode(), error.getErrorMsg(), "");
                }
            }

            @Override
            public void onSuccess() {
                // No captcha is required, so the key and verify code are passed as empty strings.
                loginWithParams(account, password, "", "");
            }

            @Override
            public void onFail(FailResult failResult) {
                // A non-empty string value is the captcha key; an empty one means the failure is
                // final and is reported unchanged.
                String verificationKey = failResult.getStrVal();
                if (TextUtils.isEmpty(verificationKey)) {
                    if (callback != null) {
                        callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
                    }
                    return;
                }
                String locale = LanguageManager.getInstance().getUserLanguageConfig();
                // Thai is the default: Chinese and English locales override it, so every other
                // locale also gets "th".
                String languageCode = "th";
                if(LanguageManager.getInstance().getLanguageService().isChinese(locale)){
                    languageCode = "zh";
                }else if(LanguageManager.getInstance().getLanguageService().isEnglish(locale)){
                    languageCode = "en";
                }else if(LanguageManager.getInstance().getLanguageService().isThai(locale)){
                    languageCode = "th";
                }

                // Version 1 selects the language-aware captcha init in CaptchaHelper, and the
                // dialog is attached to the current top activity.
                CaptchaHelper.showCaptcha(AppManager.getInstance().getTopActivity(), verificationKey, account, new CaptchaCallback() {
                    @Override
                    public void onClose() {
                        // Every captcha outcome first re-applies the user's language configuration
                        // to the application context through getLanguageContext.
                        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
                    }

                    @Override
                    public void onFail(int code) {
                        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
                    }

                    @Override
                    public void onRetry() {
                        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
                        // Retry restarts the whole flow, which requests a fresh session id and
                        // key.
                        startLogin(account, password, callback);
                    }

                    @Override
                    public void onSuccess(CaptchaResult authInfo) {
                        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
                        // The key from the session-id failure and the solved captcha code go into
                        // the password login together.
                        loginWithParams(account, password, verificationKey, authInfo.getVerifyCode());
                    }

                    @Override
                    public void onError(String s) {
                        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());
                        if (callback != null) {
                            // Reports the original session-id failure code and message, not the
                            // captcha's error string.
                            callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
                        }
                    }
                },1,languageCode);
            }

        });
    }

    @Override
    protected void loginWithParams(String account, String pass, String key, String veCode) {
        // The result goes to the inherited loginCallback rather than directly to this.callback.
        WJLoginManager.getWJLoginHelper().JDGlobalLoginWithPassword(account, pass, key, veCode, loginCallback);
    }

    @Override
    protected short getAppId() {
        return 401;
    }

}
