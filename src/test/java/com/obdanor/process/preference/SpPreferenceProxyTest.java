/*
 * Starts the app as if in its web process and checks that preference writes and reads made there
 * go through the main process. A nested application sets the process identity before the base
 * context attaches. The test then binds the IPC service's binder and registers the content
 * provider in the same JVM, gets the setter from the router, and checks the value both in the
 * shared preferences file and through the proxy.
 */
package com.obdanor.process.preference;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.meltatix.login.LoginTestSupport;
import com.meltatix.storage.PreferenceSetter;
import com.meltatix.utils.AppUtils;
import com.obdanor.ObdaNorModule;
import com.obdanor.process.JmContentProvider;
import com.obdanor.process.service.IpcMainService;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The preferences the web process shares with the main process: a write from the web process goes
 * through the main process's IPC service, a read through its content provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SpPreferenceProxyTest.WebProcessApp.class)
public class SpPreferenceProxyTest {

    /** The app as it starts in its web process. */
    public static class WebProcessApp extends LoginTestSupport.App {
        /**
         * Both the shadow process name and an ActivityManager process list with this pid under the
         * ":web" name are set before super.attachBaseContext, so a lookup by name or by pid during
         * app start already sees the web process.
         */
        @Override
        protected void attachBaseContext(Context base) {
            String web = base.getPackageName() + ":web";
            ShadowApplication.setProcessName(web);
            shadowOf((ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                    Collections.singletonList(new ActivityManager.RunningAppProcessInfo(web, Process.myPid(), null)));
            super.attachBaseContext(base);
        }
    }

    @Test
    public void webProcessWritesAndReadsTheMainProcessPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        new ObdaNorModule().onCreate(app);
        // Guards the test's premise: the rest exercises the cross-process path only if the app
        // does not count itself as the main process.
        assertFalse(AppUtils.isMainProcess(app));
        // The main process answers through its service and provider.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IpcMainService.class),
                Robolectric.buildService(IpcMainService.class).create().get().onBind(new Intent()));
        // The provider is registered under this authority so that the proxy's reads reach
        // JmContentProvider in the same JVM.
        Robolectric.setupContentProvider(JmContentProvider.class, "th.jd.www");
        // In the web process the router hands back the proxy, which the asserts below cast to
        // SpPreferenceProxy.
        PreferenceSetter setter = Router.getService(PreferenceSetter.class, "/MeltaTix/ISpMultiProcess");

        setter.putBoolean("jm_web", "intro_shown", true);
        // The write goes over the bound service; idling the main looper lets any posted work
        // finish before the reads.
        ShadowLooper.idleMainLooper();

        // Reads the file directly, the store the service writes, to show that the write landed.
        assertTrue(app.getSharedPreferences("jm_web", Context.MODE_PRIVATE).getBoolean("intro_shown", false));
        assertTrue(((SpPreferenceProxy) setter).getBoolean("jm_web", "intro_shown", false));
        // A key that was never written returns the caller's default, false.
        assertFalse(((SpPreferenceProxy) setter).getBoolean("jm_web", "other", false));
    }
}
