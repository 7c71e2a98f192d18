/*
 * Sets up the Facebook SDK once per process and keeps the state the share dialogs depend on. init
 * builds the single instance under a double-checked lock, sets the application ID, initializes the
 * SDK and logs app activation. getInstance returns that instance and throws until init has run. A
 * single CallbackManager is created lazily and held statically, so dialogs register on it and the
 * static onActivityResult can route results back to them.
 */
package com.jm.th.sdk.share.wrapper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;

/**
 * @description: Facebook分享的封装类。
 * 调用init函数初始化，拿到全局入口实例。
 */
public class JDFacebookWrapper {



    /**
     * Static so that the static onActivityResult can reach it without going through the instance.
     */
    private static CallbackManager callbackManager;

    protected static ShareDialog.Mode defaultMode = ShareDialog.Mode.AUTOMATIC;

    private Context context;
    /**
     * Volatile so that the double-checked lock in init hands other threads a fully built instance.
     */
    private static volatile JDFacebookWrapper instance;

    protected JDFacebookWrapper(Context content) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.context = content.getApplicationContext();
    }

    public static JDFacebookWrapper getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("Please first call init（） to initialize Facebook.");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (JDFacebookWrapper.class) {
                if (instance == null) {
                    instance = new JDFacebookWrapper(context);
                    FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");//set app id
                    FacebookSdk.sdkInitialize(context.getApplicationContext());//in sdk initialize
                    // Because of this cast, the context passed to init must itself be the
                    // Application; passing an Activity throws ClassCastException.
                    AppEventsLogger.activateApp((Application) context);//log app activation
                }
            }
        }
    }

    /**
     * Facebook分享的类型，参照ShareDialog的内容。
     */
    public enum Mode {
        /**
         * 自动
         */
        AUTOMATIC,
        /**
         * 原生
         */
        NATIVE,
        /**
         * 通过网页
         */
        WEB,
        /**
         * 分享给个人时间线
         */
        FEED
    }

    public CallbackManager getCallbackManager() {
        //lazyLoad  CallbackManager
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Facebook分享Hook Activity的onActivityResult函数回调CallbackManager的onActivityResult
     *
     * @param requestCode int requestCode
     * @param resultCode  int resultCode
     * @param data        Intent data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any dialog has asked for the manager are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
