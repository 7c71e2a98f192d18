/*
 * Opens app screens through Router route paths and passes their arguments in a Bundle under fixed
 * string keys that the target screens must read back. When a caller passes no context, or no
 * activity is on top, the application instance is used instead. getTopContext supplies the context
 * for the lock, device and web screens, ignoring any context argument. openMainTab also clears the
 * activity stack before starting the main tab as a new task.
 */
package com.meltatix.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.R;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.login2.LoginActivity;

public class RouterUtil {

    /**
     * Unlike the others, this method resolves a login service by class and route, and passes the
     * context through unchanged without the null fallback.
     */
    public static void openLoginActivity(Context context,int requestCode) {
        Router.getService(LoginActivity.class, "/jmLibjm/loginactivity").toLoginActivity(context, requestCode);
    }

    public static void openAccountList(Context context) {
        context = ensureContext(context);
        Router.build(context, "/LoginModule/AccountListActivity").navigate();
    }

    /**
     * The three values go under the keys "phone", "a2" and "SECURITY_SMS_PARAMS_USER_NAME".
     */
    public static void openSecuritySms(Context context, String phone, String a2, String userName) {
        context = ensureContext(context);
        Bundle mBundle = new Bundle();
        mBundle.putString("phone", phone);
        mBundle.putString("a2", a2);
        mBundle.putString("SECURITY_SMS_PARAMS_USER_NAME", userName);
        Router.build(context, "/LoginModule/JMSecuritySmsActivity").with(mBundle).navigate();
    }

    /**
     * Both lock flags default to false here.
     */
    public static void openLockScreen(Context context, int requestCode) {
        openLockScreenWithFlag(context, requestCode, false);
    }

    public static void openLockScreenWithFlag(Context context, int requestCode, boolean isLockSuccessToMain) {
        openLockScreenWithOptions(context, requestCode, isLockSuccessToMain, false);
    }

    /**
     * Navigates from the top context, not the context argument. The request code is only attached
     * when getTopContext returned something other than the Application, since results can only
     * return to an activity.
     */
    public static void openLockScreenWithOptions(Context context, int requestCode,
                                                 boolean isLockSuccessToMain, boolean isLockTimeout) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("PARAMS_IS_LOCK_SUCCESS_TO_MAIN", isLockSuccessToMain);
        mBundle.putBoolean("PARAMS_TO_LOCK_IS_TIMEOUT", isLockTimeout);

        Context topContext = getTopContext();
        if (topContext instanceof Application) {
            Router.build(topContext, "/LoginModule/JMLockActivity").with(mBundle).navigate();
        } else {

            Router.build(topContext, "/LoginModule/JMLockActivity").withRequestCode(requestCode).with(mBundle).navigate();
        }
    }

    /**
     * The request code is always attached here, even if the null fallback makes the context the
     * application.
     */
    public static void openGestureSetting(Context context, boolean isModify, boolean isLoginset, int requestCode) {
        context = ensureContext(context);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("IS_MODIFY_GESTURE", isModify);
        mBundle.putBoolean("IS_lOGINSET_GESTURE", isLoginset);
        Router.build(context, "/LoginModule/JMSetLockActivity").with(mBundle).withRequestCode(requestCode).navigate();
    }

    public static void openGuide(Context context, boolean isfset) {
        context = ensureContext(context);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("IS_FROM_SET", isfset);
        Router.build(context, "/LaunchModule/NewGuideActivity").with(mBundle).navigate();
    }


    /**
     * Clears activities, picks the route, starts it as a new task, then finishes an activity
     * caller. An activity caller passes its own class to finishAllExcept, and finishes itself
     * last, after it has started the navigation. A non-activity caller triggers finishAll.
     */
    public static void openMainTab(Context context) {
        context = ensureContext(context);
        boolean isActivity = context instanceof Activity;
        if (isActivity) {
            AppManager.getInstance().finishAllExcept(context.getClass());
        } else {
            AppManager.getInstance().finishAll();
        }
        ApplicationInfo appInfo = null;
        String maintabrouer = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The route comes from the manifest meta-data key "maintabrouter". A missing meta-data
            // block, a missing key or an empty value falls back to the default main-tab route.
            maintabrouer = appInfo.metaData == null ? null : appInfo.metaData.getString("maintabrouter");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(maintabrouer)) {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context such as the
            // application.
            Router.build(context, maintabrouer).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
        } else {
            Router.build(context, "/JmApp/JMMainTabActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
        }
        if (isActivity) {
            ((Activity) context).finish();
        }
    }

    public static void openDeviceAccount() {
        Router.build(getTopContext(), "/LoginModule/AccountDeviceActivity").navigate();
    }


    /**
     * Same as openWebPage with the navigation bar flag set to true.
     */
    public static void openWebPageDefault(final String openWebUrl, final String nameOfTitle, final boolean isNeedShare, final boolean isInneedLog, String plugin_code, String pageId, String pageParam) {
        openWebPage(openWebUrl, nameOfTitle, isNeedShare, isInneedLog, plugin_code, pageId, pageParam, true);
    }

    /**
     * Checks connectivity first. When offline it shows a failure toast and returns without
     * navigating.
     */
    public static void openWebPage(final String openWebUrl, final String nameOfTitle, final boolean isNeedShare, final boolean isInneedLog, String plugin_code, String pageId, String pageParam, final boolean isneednavbar) {
        final Context context = getTopContext();
        if (!AppUtils2.isNetworkConnected(context)) {
            ToastHelper.show(context, R.drawable.ic_fail, context.getString(R.string.jmui_no_net));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", openWebUrl);
        bundle.putString("webtitleName", nameOfTitle);
        bundle.putBoolean("webneedShare", isNeedShare);
        bundle.putBoolean("webneedlogin", isInneedLog);
        bundle.putString("pluginCode", plugin_code);
        bundle.putString("Zwx_PageId", pageId);
        bundle.putString("Zwx_PageParam", pageParam);
        bundle.putBoolean("webneednavbar", isneednavbar);
        Router.build(context, "/JmWebview/JmSimpleWebActivity").with(bundle).navigate();
    }

    private static Context ensureContext(Context context) {
        return null == context ? JmApp.getInstance() : context;
    }

    /**
     * The current top activity from AppManager, or the application instance when none is tracked.
     */
    public static Context getTopContext() {
        Context topContext = AppManager.getInstance().getTopActivity();
        if (topContext == null) {
            topContext = JmApp.getInstance();
        }
        return topContext;
    }

    //设备管理

    public static void openDeviceModify(String deviceId, String deviceName, String mPlate) {
        Bundle mBundle = new Bundle();
        mBundle.putString("DEVICE_NAME", deviceName);
        mBundle.putString("DEVICE_ID", deviceId);
        mBundle.putString("DEVICE_PLATE", mPlate);
        Router.build(getTopContext(), "/LoginModule/JMMobileDeviceModifyActivity").with(mBundle).navigate();
    }
}
