/*
 * A thin entry point that creates an AccountLogin and forwards login requests to it; results come
 * back through LoginCallback.
 */
package com.meltatix.login.sdk;

import com.meltatix.login.appjump.AppJumpLoginHandler;

public class LoginHandler {
    public AppJumpLoginHandler loginManager;

    public LoginHandler() {
        loginManager = new AccountLogin();
    }

    public void login(String username, String password, LoginCallback callback) {
        loginManager.startLogin(username, password, callback);
    }

    public interface LoginCallback {

        //登录失败
        void onFail(int iErrCode, String error, String answer);

        //登录成功
        void onSuccess();
    }
}
