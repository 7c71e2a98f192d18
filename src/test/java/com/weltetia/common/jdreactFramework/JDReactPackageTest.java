/*
 * Loads the react package into a host built on the Robolectric application and reaches its native
 * modules and view managers by name. Module calls return a Reply that records which callback was
 * invoked and with what arguments. createView mounts a view into the given parent and returns its
 * tag, which findViewById then resolves.
 */
package com.weltetia.common.jdreactFramework;

import android.widget.FrameLayout;
import android.widget.VideoView;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.jd.jm.react.bridge.THReactNativePermissionModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The framework package as JavaScript uses it: a state saved through the multimedia module comes
 * back from its state store, and is gone once read with remove.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = THReactNativePermissionModuleTest.App.class)
public class JDReactPackageTest {

    @Test
    public void savedStateComesBackOnceWhenRemoved() {
        ReactHostStandIn host = new ReactHostStandIn(RuntimeEnvironment.getApplication(), new JDReactPackage());

        // Stores the map under the key "draft"; the true passed to each getState below is the
        // remove flag.
        host.call("JDReactNativeMultiMediaModule", "saveState", "draft", Collections.singletonMap("title", "Shirt"));
        ReactHostStandIn.Reply first = host.call("JDReactNativeMultiMediaModule", "getState", "draft", true);
        ReactHostStandIn.Reply second = host.call("JDReactNativeMultiMediaModule", "getState", "draft", true);

        // Callback 0 is taken when the state is found and carries it as a ReadableMap; once the
        // first read has removed it, the second read takes callback 1.
        assertEquals(0, first.getCallbackIndex());
        assertEquals("Shirt", ((ReadableMap) first.getArgs()[0]).getString("title"));
        assertEquals(1, second.getCallbackIndex());
    }

    @Test
    public void pausedVideoStaysPausedWhenItsSourceChanges() {
        ReactHostStandIn host = new ReactHostStandIn(RuntimeEnvironment.getApplication(), new JDReactPackage());
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view is created paused, and afterwards only its source changes; the tag returned by
        // createView fetches the mounted VideoView.
        VideoView video = page.findViewById(host.createView(page, "JDVideoView",
                JavaOnlyMap.from(Collections.singletonMap("paused", true))));

        host.getViewManager("JDVideoView").updateProperties(video,
                JavaOnlyMap.from(Collections.singletonMap("source", "http://127.0.0.1/clip.mp4")));

        // Setting a new source must not start playback of a paused video.
        assertFalse(video.isPlaying());
    }

    @Test
    public void verifyButtonMountsWithoutSource() {
        ReactHostStandIn host = new ReactHostStandIn(RuntimeEnvironment.getApplication(), new JDReactPackage());
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());

        // Mounting with a null source must still succeed, and the returned tag must resolve to a
        // child of the page.
        int tag = host.createView(page, "RTCJDReactVerifyViewManager", JavaOnlyMap.from(Collections.singletonMap("source", null)));

        assertNotNull(page.findViewById(tag));
    }
}
