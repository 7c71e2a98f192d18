/*
 * Tests that the polygon map module, built alone into a host on a plain application, settles the
 * getPolygons promise by rejecting it with the code E_NO_ACTIVITY.
 */
package com.jd.jm.react.bridge.jdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The polygon map module as JavaScript calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class THReactNativeMapModuleTest {

    @Test
    public void getPolygonsWithoutAnActivitySettlesThePromise() throws Exception {
        // The application is plain and the package holds one module, so no activity is ever
        // started for the module to use.
        ReactHostStandIn host = new ReactHostStandIn(RuntimeEnvironment.getApplication(), new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.<NativeModule>singletonList(new THReactNativeMapModule(context));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        });

        // 7 is passed as the only argument, and the answer comes as a promise, not a callback.
        ReactHostStandIn.Reply reply = host.call("THReactNativeMapModule", "getPolygons", 7);

        // await reports whether the promise settled within 2000 ms, so a promise left pending
        // fails here rather than hanging.
        assertTrue(reply.await(2000));
        assertEquals("E_NO_ACTIVITY", reply.getRejectCode());
    }
}
