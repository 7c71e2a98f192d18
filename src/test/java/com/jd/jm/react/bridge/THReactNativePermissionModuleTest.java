/*
 * Tests the permission module through a React host whose package holds only that module. A stored
 * punishment record that bans shelving is set up first. rewardPunishmentPermission with type 2
 * then answers through the success callback with code true, plus the shelf-ban message and the
 * no-permission title from the app's strings. The inner App leaves onCreate and initRouter empty.
 */
package com.jd.jm.react.bridge;

import android.app.Application;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
import com.jm.th.sdk.punishment.PunishmentBean;
import com.jm.th.sdk.punishment.PunishmentMMKVManager;
import com.meltatix.application.JmApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The permission module as JavaScript calls it: a stored shelf ban comes back to the success
 * callback with the texts of the no-permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = THReactNativePermissionModuleTest.App.class)
public class THReactNativePermissionModuleTest {

    /** The base library's application without the modules. */
    public static class App extends JmApp {
        /**
         * Overridden to do nothing, so none of JmApp's own onCreate runs in this test.
         */
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
        }
    }

    @Test
    public void rewardPunishmentPermissionReportsStoredShelfBan() {
        PunishmentBean bean = new PunishmentBean();
        bean.setForbidShelf(1);
        // The record is saved before the call, so the module finds it when asked.
        PunishmentMMKVManager.getInstance().savaData(bean);
        Application app = RuntimeEnvironment.getApplication();
        ReactHostStandIn host = new ReactHostStandIn(app, new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.<NativeModule>singletonList(new THReactNativePermissionModule(context));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        });

        ReactHostStandIn.Reply reply = host.call("THReactNativePermissionModule", "rewardPunishmentPermission",
                Collections.singletonMap("type", 2));

        // The reply is checked without waiting, so the module answers within the call.
        assertEquals(0, reply.getCallbackIndex());
        ReadableMap result = (ReadableMap) reply.getArgs()[0];
        // code is true here, and it comes with the ban's message and title.
        assertTrue(result.getBoolean("code"));
        assertEquals(app.getString(com.jd.obdanor.R.string.forbid_shelf_message), result.getString("message"));
        assertEquals(app.getString(com.jd.obdanor.R.string.no_permission_title), result.getString("title"));
    }
}
