/*
 * Uses a bare copy of the base library's application, so the startup work the modules would do is
 * done by hand. The network test builds the app initializer, adds a listener through the event
 * dispatcher, sets a connected Wi-Fi network and sends the connectivity broadcast twice for the
 * same state, expecting a single report. The permission test grants the camera permission on the
 * shadow app before asking for it through PermissionUtils and expects the granted callback.
 */
package com.meltatix.receiver;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.meltatix.application.JmApp;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.base.callback.NetworkStateListener;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.startup.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network state and permissions: a network change reaches the app's network listeners once per
 * change, and a granted permission is reported granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JMInternetStateObserverTest.App.class)
public class JMInternetStateObserverTest {

    /** The base library's application without the modules. */
    public static class App extends JmApp {
        /**
         * The empty overrides keep the app from running its startup and router setup.
         */
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
        }
    }

    @Test
    public void networkChangeIsDispatchedOncePerChange() {
        Application app = (Application) JmApp.getAppContext();
        // onCreate is empty, so the initializer is built here by hand before any broadcast is
        // sent.
        new AppInitializer(app);
        final List<Boolean> changes = new ArrayList<>();
        NetworkStateListener listener = (connected, type) -> changes.add(connected);
        EventDispatcher.getInstance().addNetworkListener(listener);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        // The active network is set to a connected Wi-Fi network before the broadcasts, so both
        // report the same state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The second broadcast carries no new state, so it must not reach the listener again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcasts reach their receivers only when the main looper runs.
        ShadowLooper.idleMainLooper();
        // The listener is removed before the assertion, so it stays off the shared dispatcher even
        // when the check fails.
        EventDispatcher.getInstance().removeNetworkListener(listener);
        assertEquals(1, changes.size());
    }

    @Test
    public void grantedPermissionIsReportedGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The permission is granted before the request, so the request finds it already held.
        shadowOf((Application) JmApp.getAppContext()).grantPermissions(Manifest.permission.CAMERA);
        final boolean[] granted = new boolean[1];
        // Only the granted callback sets the flag; the denied callbacks do nothing, so a denial
        // leaves it false.
        PermissionUtils.requestPermissions(activity, 0, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                granted[0] = true;
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
            }
        }, Manifest.permission.CAMERA);
        // Running the main looper delivers any callback the request posted before the flag is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(granted[0]);
    }
}
