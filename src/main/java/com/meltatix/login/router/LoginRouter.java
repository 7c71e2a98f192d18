/*
 * Opens the login screen as a router service, keeping the source type in a bundle. Unless the
 * source type is 2, it first finishes every tracked activity except the top one. It then reads an
 * optional "loginrouter" entry from the app's manifest meta-data and navigates to that route, or
 * to the default login route when the entry is missing. After navigating, again unless the type is
 * 2, it finishes the top activity itself.
 */
package com.meltatix.login.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.annotation.RouterService;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.login2.LoginActivity;

@RouterService
public class LoginRouter implements LoginActivity {

    @Override
    public void toLoginActivity(Context context, int loginFromType) {
        Bundle bundle = new Bundle();
        bundle.putInt("LOGIN_FROME_TYPE", loginFromType);
        // This is the top activity if one is tracked, otherwise the application context, in which
        // case both activity-only steps are skipped.
        Context currentContext = getTopActvityContext();
        // Source type 2 leaves the existing activity stack intact.
        if (loginFromType != 2 && currentContext instanceof Activity) {
            AppManager.getInstance().finishAllActivityExcept(currentContext.getClass());
        }

        String router = null;
        try {
            Bundle metaData = currentContext.getPackageManager()
                    .getApplicationInfo(currentContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            if (metaData != null) {
                router = metaData.getString("loginrouter");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //meta-data 中配置了 loginrouter 时跳转该路由，否则跳转默认登录页
        if (!TextUtils.isEmpty(router)) {
            // The new-task flag lets the start work from the application context used here, and
            // from the fallback context the other branch may receive.
            Router.build(JmApp.getAppContext(), router)
                    .with(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        } else {
            Router.build(getTopActvityContext(), "/LoginModule/JMLoginActivity")
                    .with(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate();
        }

        // Runs only after navigate and only while the tracked stack is non-empty, so the caller's
        // page closes behind the new login page.
        if (loginFromType != 2
                &&  currentContext instanceof Activity) {
           if(AppManager.getInstance().getActivityStack().size() > 0) {
               ((Activity)currentContext).finish();
           }
        }
    }

    /**
     * Never returns null.
     */
    private Context getTopActvityContext() {
        ContextWrapper contextWrapper = AppManager.getInstance().getTopActivity();
        return null == contextWrapper ? JmApp.getAppContext() : contextWrapper;
    }
}
