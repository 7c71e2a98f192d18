/*
 * Sets up the shared captcha verifier in one of three init modes, then shows its dialog. Version 0
 * uses the plain init with no language, 1 adds a language code, and 2 also points the verifier at
 * a fixed captcha page before the language init. Any other value skips init.
 */
package com.meltatix.login.sdk;

import android.app.Dialog;
import android.content.Context;

import com.jd.verify.CaptchaCallback;
import com.jd.verify.CaptchaVerifier;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.reflect.Reflector;

/**
 * @description LoginSDK 验证码类型
 */
public class CaptchaHelper {
    public static void showCaptcha(Context context, String verificationKey, String name, CaptchaCallback listener, int jcapVersion, String languageCode) {
        CaptchaVerifier verifier = CaptchaVerifier.getInstance();
        if (jcapVersion == 0) {
            verifier.init(verificationKey, context, AppUtils2.getDeviceId(), name, listener);
        } else if (jcapVersion == 1) {
            verifier.initWithLanguage(verificationKey, context, AppUtils2.getDeviceId(), listener, name, languageCode);
        } else if (jcapVersion == 2) {
            verifier.setCaptchaUrl("https://captcha.example/html/app-captcha.html");
            verifier.initWithLanguage(verificationKey, context, AppUtils2.getDeviceId(), listener, name, languageCode);
        }
        verifier.setShowDialog(true);
        try {
            //通过反射取出验证码对话框并显示
            Dialog dialog = (Dialog) Reflector.of(verifier).getField("c");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
