/*
 * Tests the map SDK's location managers against Robolectric's ShadowLocationManager. The device
 * helper switches location and the GPS provider on or off together, fix builds a GPS Location with
 * a chosen time, and Result records the last success and every failure code. Each test grants or
 * withholds location permission on the shadow application, sets a last-known or simulated fix, and
 * advances the main looper with idle or idleFor so requests and their timeouts can run.
 * getLocationManager's second argument selects the service type, and type 3 is the one used for
 * checks beyond the plain last fix.
 */
package com.weltetia.global.amon.global_map.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;
import com.weltetia.global.amon.global_map.callback.PermissionProvider;
import com.weltetia.global.amon.global_map.callback.PermissionResultCallBack;
import com.weltetia.global.amon.global_map.callback.SettingExceptionCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPSLocationManagerTest {

    /** Records what the location request reports. */
    private static class Result implements OnLocationListener {
        /**
         * The last fix passed to onSuccess; it stays null until one arrives.
         */
        Location location;
        /**
         * Every failure code in arrival order, so a test can check that exactly one error was
         * reported.
         */
        List<Integer> errors = new ArrayList<>();

        @Override
        public void onSuccess(Location l) {
            location = l;
        }

        @Override
        public void onFailure(int code, Exception e) {
            errors.add(code);
        }
    }

    private static ShadowLocationManager device(Activity activity, boolean locationOn) {
        LocationManager lm = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        // The location switch and the GPS provider both follow locationOn, so the device is either
        // fully on or fully off.
        shadow.setLocationEnabled(locationOn);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        return shadow;
    }

    private static Location fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The time is what the stale-fix cases below vary.
        location.setTime(time);
        return location;
    }

    @Test
    public void reportsDeviceLocationAndAsksForAFreshFixWhenStale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadow = device(activity, true);
        // Timestamped now, so this fix counts as fresh for every service type.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(13.75, 100.5, System.currentTimeMillis()));

        // Huawei (1), Google (2) and GPS (3) managers all report the device's fix.
        for (int type = 1; type <= 3; type++) {
            Result recent = new Result();
            JDMapSDK.getLocationManager(activity, type).getLastLocation(recent);
            // Each type gets its own Result, and the looper is idled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("service type " + type, recent.location);
            assertEquals(13.75, recent.location.getLatitude(), 1e-9);
        }
        JDLocationManager manager = JDMapSDK.getLocationManager(activity, 3);

        // A fix older than two minutes is not used: one update is requested instead.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1, 1, System.currentTimeMillis() - 5 * 60 * 1000));
        Result fresh = new Result();
        // This fix is five minutes old, past the two-minute limit, so the request has to wait for
        // a new one; simulateLocation supplies it at 14.0, 101.0.
        manager.getLastLocation(fresh);
        shadow.simulateLocation(fix(14.0, 101.0, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fresh.location);
        // The reported latitude comes from the simulated fix, not from the stale one at 1.
        assertEquals(14.0, fresh.location.getLatitude(), 1e-9);
    }

    @Test
    public void permissionAndSettingFailuresAreReportedByCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Location is off on the device, and no permission has been granted yet.
        device(activity, false);
        JDLocationManager manager = JDMapSDK.getLocationManager(activity, 3);

        // No permission and a provider that refuses: 1001.
        JDMapSDK.initPermissionProvider(new PermissionProvider() {
            @Override
            public void requestPermission(Activity a, List<String> permissions, PermissionResultCallBack callBack) {
                callBack.onDenied();
            }

            @Override
            public void resolveSetting(Activity a, IntentSender intentSender, SettingExceptionCallBack callBack) {
            }
        });
        Result denied = new Result();
        // The provider is registered through initPermissionProvider before this call, so the
        // manager's permission request reaches it.
        manager.getLastLocation(denied);

        // Permission held but location switched off: 1004.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Result off = new Result();
        // Same manager as before, now with permission granted but the device still switched off by
        // device(activity, false).
        manager.getLastLocation(off);

        // Both lists are checked after both calls, so this also shows that each request reported
        // exactly one code.
        assertEquals(List.of(1001), denied.errors);
        assertEquals(List.of(1004), off.errors);
    }

    @Test
    public void continuousUpdatesGoOnPastFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadow = device(activity, true);
        Result updates = new Result();
        JDMapSDK.getLocationManager(activity, 3).requestLocationUpdates(updates, 1000);

        // Six seconds pass first, longer than the five seconds a single request waits, so a
        // timeout applied here would show up as an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadow.simulateLocation(fix(14.0, 101.0, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();

        // No error after the long wait, and the fix simulated afterwards still arrives.
        assertEquals(List.of(), updates.errors);
        assertNotNull(updates.location);
    }

    @Test
    public void secondSingleRequestWithoutAFixTimesOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadow = device(activity, true);
        JDLocationManager manager = JDMapSDK.getLocationManager(activity, 3);
        // Both the last-known fix and the simulated one below are five minutes old.
        long stale = System.currentTimeMillis() - 5 * 60 * 1000;
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1, 1, stale));
        manager.getLastLocation(new Result());
        // A stale fix answers the first request; only the second request's outcome is asserted.
        shadow.simulateLocation(fix(14.0, 101.0, stale));
        shadowOf(Looper.getMainLooper()).idle();

        // The second request gets no fix: after 5 s it fails with 1007.
        Result second = new Result();
        manager.getLastLocation(second);
        // Six seconds of looper time let the five-second timeout run out with no fix simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The second request fails exactly once, with code 1007.
        assertEquals(List.of(1007), second.errors);
    }
}
