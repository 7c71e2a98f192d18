/*
 * Defines the three sides of a login screen. The view shows errors, user info, prompts and
 * loading. The presenter takes pin and password input, clears it, lists saved users, switches
 * login type and receives activity results. The callback carries verification failures, login
 * failures, success with response data, and a request for a pin back to the presenter.
 */
package com.meltatix.login.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;
import com.meltatix.base.PresenterCallback;

import java.util.List;

public interface JMLoginContract {
    // View层登录协议
    interface JMLoginView extends LifecycleView {


        /**
         * 登录帐号错误提示
         */
        void showErrorMessage(int code,String msg);

        /**
         * 展示用户头像和用户名
         */
        void showUserInfo(String userHead, String userName);


        /**
         * 展示提示的文案
         */
        void showLoginPrompt(String prompt);

        Activity getActivity();


        void showLoading();

        void dismissLoading();
    }

    // presenter层协议
    interface Presenter extends IPresenter{
        void startLogin();

        /**
         * Takes the EditText widgets rather than strings, so the presenter reads whatever they
         * hold at submit time; openPassport and actionType are passed through as given.
         */
        void submitLogin(EditText editTextPin, EditText editTextPassword,boolean openPassport,int actionType);

        /**
         * 清空用户输入
         */
        void clearInput();

        List<PinUserInfo> getPinUserList();

        // 通知切换登录方式
        void onLoginTypeChanged(int type);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }


    // presenter层回调
    interface JMLoginCallback extends PresenterCallback {

        // 密码校验错误
        void onVerifyFailed(int replyCode, String replyMessage);


        // 登录失败
        void onLoginFailed(int replyCode, String replyMessage);

        /**
         * Success delivers the response packet, an encrypted token and a phone number together in
         * one call.
         */
        void onLoginSucceeded(LoginMobileBuf.LoginMobileResp respPack, String encryptToken,String phoneNumber);

        void onPinRequired(String pinNumber);
    }
}
