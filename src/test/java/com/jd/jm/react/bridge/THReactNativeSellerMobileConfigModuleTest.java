/*
 * Tests the seller config module through a React host holding only that module, using the
 * permission test's bare application. ConfigFileStore keeps configs nested by environment, then
 * app id, then key to value. getLocalConfig for "rnSeller" returns that id's values from the
 * release environment to the success callback as a readable map. An id with nothing stored goes to
 * callback 1.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
import com.weltetia.app.mall.bundle.support.ConfigFileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The seller config module as JavaScript calls it: the stored release config of an app id comes
 * back to the success callback as a map of strings; a config with nothing stored goes to the
 * fail callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = THReactNativePermissionModuleTest.App.class)
public class THReactNativeSellerMobileConfigModuleTest {

    @Test
    public void getLocalConfigReturnsStoredValues() {
        HashMap<String, String> values = new HashMap<>();
        values.put("maxImages", "9");
        HashMap<String, HashMap<String, String>> apps = new HashMap<>();
        apps.put("rnSeller", values);
        HashMap<String, HashMap<String, HashMap<String, String>>> envs = new HashMap<>();
        envs.put("release", apps);
        // The config is saved before host() builds the module and the call reads it.
        ConfigFileStore.save(envs);

        ReactHostStandIn.Reply reply = host().call("THReactNativeSellerMobileConfigModule", "getLocalConfig", "rnSeller");

        assertEquals(0, reply.getCallbackIndex());
        assertEquals("9", ((ReadableMap) reply.getArgs()[0]).getString("maxImages"));
    }

    @Test
    public void getLocalConfigOfUnknownConfigFails() {
        // Index 1 is the fail callback.
        assertEquals(1, host().call("THReactNativeSellerMobileConfigModule", "getLocalConfig", "noSuchConfig").getCallbackIndex());
    }

    /**
     * Builds a new host on each call, so each test's module sees the store as it is at that
     * moment.
     */
    private static ReactHostStandIn host() {
        return new ReactHostStandIn(RuntimeEnvironment.getApplication(), new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.<NativeModule>singletonList(new THReactNativeSellerMobileConfigModule(context));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        });
    }
}
