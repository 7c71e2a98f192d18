/*
 * One-time setup of the React runtime. initReact runs ReactEnv.init on every call, but the rest
 * only on the first: image loading, app info, the UUID provider, the settings callback, the
 * version, the host package and activity class, map permissions and bundle names.
 */
package com.jd.jm.react.config;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.jm.react.bridge.jdmap.THReactNativeMapManager;
import com.jd.jm.util.AppInfoUtil;
import com.weltetia.common.jdreactFramework.JDReactManager;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.utils.FrameworkConfig;
import com.weltetia.common.jdreactFramework.utils.ReactBundleLoader;
import com.weltetia.jdreact.plugin.helper.UuidHolder;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;

public class ReactInitializer {

    public static boolean enabled = true;

    private static volatile boolean initialized;

    public static void initReact(Application application) {
        // This runs before the guard, so every call re-runs ReactEnv init with the given
        // application.
        ReactEnv.getInstance().init(application, false);
        if (initialized) {
            return;
        }
        initialized = true;

        Fresco.initialize(JmApp.getAppContext());
        FrameworkConfig.setAppInfo("JDCSeller", "JDCSeller", "YOUR_APP_SECRET");

        UuidHolder.setDebug(true);
        // The provider reads the pin each time it is invoked, so it follows whichever account is
        // logged in at that moment.
        UuidHolder.setUuidProvider(() -> {
            return getUserPin();
        });

        // This callback supplies the API host and the React debug switch.
        ReactEnv.getInstance().setSettingCallback(new JDReactExtendSetting());
        ReactEnv.getInstance().setAppVersion(AppInfoUtil.getVersionName(application));

        JDReactManager.getInstance().setPackageName(JmApp.getAppContext().getPackageName());
        JDReactManager.getInstance().setReactActivityClassName("com.jd.jm.react.ui.JMReactActivity");
        THReactNativeMapManager.initMapPermission();
        ReactBundleLoader.setOpenAppScheme("openjdths");
        ReactBundleLoader.setCommonBundleName("threactcommon");
    }

    private static String getUserPin() {
        return UserAccountManager.getInstance().getPin();
    }
}
