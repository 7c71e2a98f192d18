/*
 * Adapts the login SDK's OnLoginCallback to this app's LoginHandler.LoginCallback. Subclasses
 * supply an app id and start the login, and results come back through loginCallback, which
 * forwards each SDK branch to the stored callback. Every failure branch passes the reply code and
 * message to onFail. The two send-message branches also pass a jump URL built by buildAppUrl from
 * the SDK's JumpResult; the other branches pass an empty string. The callback field must be set
 * before the SDK answers, because every handler drops the result when it is null.
 */
package com.meltatix.login.appjump;

import com.jd.jm.util.LogUtil;
import com.meltatix.login.sdk.LoginHandler;

import jd.wjlogin_sdk.common.listener.LoginFailProcessor;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;

public abstract class AppJumpLoginHandler {
    /**
     * Receiver for all outcomes; while it is null, results are at most logged and then dropped.
     */
    protected LoginHandler.LoginCallback callback;

    /**
     * Value written into the appid query parameter of the jump URL.
     */
    protected abstract short getAppId();
    public abstract void startLogin(String ticket, String guid, LoginHandler.LoginCallback callback);

    /**
     * Built once per handler instance, and its methods read callback only when invoked, so a
     * callback assigned after construction still receives results.
     */
    public OnLoginCallback loginCallback = new OnLoginCallback (new LoginFailProcessor() {
        @Override
        public void onCommonHandler(FailResult failResult) {
            LogUtil.logWarn("handle0x8");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void handle0x6a(FailResult failResult) {
            LogUtil.logWarn("handle0x8");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void accountNotExist(FailResult failResult) {
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }


        @Override
        public void getBackPassword(FailResult failResult) {
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void handle0x8(FailResult failResult) {
            LogUtil.logWarn("handle0x8");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void handle0x64(FailResult failResult) {
            LogUtil.logWarn("handle0x8");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void onSendMsgWithoutDialog(FailResult failResult) {
            // Unlike most branches, the third onFail argument here is a jump URL built from the
            // SDK's url and token rather than an empty string.
            JumpResult jumpResult = failResult.getJumpResult();
            String token = jumpResult.getToken();
            String url = jumpResult.getUrl();
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), buildAppUrl(url, token));
            }
        }

        @Override
        public void onSendMsg(FailResult failResult) {
            LogUtil.logWarn("onSendMsg");
            JumpResult jumpResult = failResult.getJumpResult();
            String token = jumpResult.getToken();
            String url = jumpResult.getUrl();
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), buildAppUrl(url, token));
            }
        }

        @Override
        public void handleBetween0x7bAnd0x7e(FailResult failResult) {
            LogUtil.logWarn("handleBetween0x7bAnd0x7e");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }

        @Override
        public void handleBetween0x77And0x7a(FailResult failResult) {
            LogUtil.logWarn("handleBetween0x77And0x7a");
            if (callback != null) {
                callback.onFail(failResult.getReplyCode(), failResult.getMessage(), "");
            }
        }


    }) {

        // Success carries no data, so only the parameterless onSuccess is forwarded.
        @Override
        public void onSuccess() {
            LogUtil.logWarn("onSuccess");
            if (callback != null) {
                callback.onSuccess();
            }
        }

        // SDK errors reach the caller through the same onFail as reply failures, with the error
        // code and message and an empty URL, so callers cannot tell the two apart by method.
        @Override
        public void onError(ErrorResult errorResult) {
            LogUtil.logWarn("onError");
            if (callback != null) {
                FailResult failResult = new FailResult();
                failResult.setIntVal(errorResult.getErrorCode());
                failResult.setMessage(errorResult.getErrorMsg());
                callback.onFail(errorResult.getErrorCode(), errorResult.getErrorMsg(), "");
            }
        }
    };


    /**
     * Appends appid, token and a fixed returnurl to the given url, assuming url carries no query
     * of its own. For example, url "u", app id 12 and token "t" give
     * "u?appid=12&token=t&returnurl=" followed by the fixed value; the short app id is formatted
     * as a decimal number.
     */
    protected String buildAppUrl(String url, String token) {
        return String.format("%1$s?appid=%2$s&token=%3$s&returnurl=openApp.jdMobile://communication", url,
                getAppId(),
                token);
    }

    /**
     * Not called in this class; subclasses implement it and decide when to invoke it with the
     * extra union id and token.
     */
    protected abstract void loginWithParams(String ticket, String guid, String unionId, String token);
}
