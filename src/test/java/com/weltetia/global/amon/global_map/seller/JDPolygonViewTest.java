/*
 * Checks that JDPolygonView picks its map child, and JDMapSDK its location manager, from which
 * device services are present, as set by the system properties standin.gms and standin.hms. It
 * also checks that a location given to the Google view yields a four-point fence. Properties are
 * set inside a test and cleared in the @After method, so each test starts with both services
 * present.
 */
package com.weltetia.global.amon.global_map.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.NoLocationManager;
import com.weltetia.global.amon.global_map.R;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.common.JDMapUtils;
import com.weltetia.global.amon.global_map.google.GoogleLocationManager;
import com.weltetia.global.amon.global_map.huawei.HuaweiLocationManager;
import com.weltetia.global.amon.global_map.seller.google.GooglePolygonView;
import com.weltetia.global.amon.global_map.seller.huawei.HuaweiPolygonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JDPolygonViewTest {

    /**
     * Clears both service properties even when a test fails, so a missing-service setting never
     * leaks into the next test.
     */
    @After
    public void restoreServices() {
        System.clearProperty("standin.gms");
        System.clearProperty("standin.hms");
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void googleMapDrawsDefaultFenceAroundLocation() {
        FragmentActivity activity = activity();
        JDPolygonView view = new JDPolygonView(activity);
        activity.setContentView(view);
        // Runs the work queued on the main looper so the view has settled before its child is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getChildAt(0) instanceof GooglePolygonView);

        Location location = new Location("gps");
        location.setLatitude(13.7565);
        location.setLongitude(100.5018);
        view.setLocation(location);
        // Idled again so the location is applied before the polygon is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<JDLatLng> points = view.getPolygonPoints();
        assertEquals(4, points.size());
        for (JDLatLng point : points) {
            double meters = JDMapUtils.computeDistanceBetween(new JDLatLng(13.7565, 100.5018).getGoogleLatLng(),
                    point.getGoogleLatLng());
            // Each of the four corners must lie 3000 m from the centre, within 1 m; a corner
            // 2998.5 m away would fail.
            assertEquals(3000d, meters, 1d);
        }
    }

    @Test
    public void deviceServicesPickMapAndLocationManager() {
        System.setProperty("standin.gms", "missing");
        FragmentActivity activity = activity();
        JDPolygonView huawei = new JDPolygonView(activity);
        assertTrue(huawei.getChildAt(0) instanceof HuaweiPolygonView);
        assertTrue(JDMapSDK.getLocationManager(activity) instanceof HuaweiLocationManager);

        // With both properties set to missing, neither map is available, so the view shows the
        // iv_no_gms view and the SDK hands out NoLocationManager.
        System.setProperty("standin.hms", "missing");
        JDPolygonView none = new JDPolygonView(activity);
        activity.setContentView(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(none.findViewById(R.id.iv_no_gms));
        assertTrue(JDMapSDK.getLocationManager(activity) instanceof NoLocationManager);

        // Only standin.hms stays missing here, and getLocationManager is asked again with the same
        // activity, so the manager is chosen on each call rather than fixed once.
        System.clearProperty("standin.gms");
        assertTrue(JDMapSDK.getLocationManager(activity) instanceof GoogleLocationManager);
    }
}
