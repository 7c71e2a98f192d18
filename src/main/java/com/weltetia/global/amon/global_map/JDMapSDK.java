package com.weltetia.global.amon.global_map;

import android.app.Activity;

import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.PermissionProvider;
import com.weltetia.global.amon.global_map.common.JDMapPermission;
import com.weltetia.global.amon.global_map.common.JDMapUtils;
import com.weltetia.global.amon.global_map.google.GoogleLocationManager;
import com.weltetia.global.amon.global_map.huawei.HuaweiLocationManager;
import com.weltetia.global.amon.global_map.location.GPSLocationManager;

/**
 * Entry point of the map SDK; GMS is preferred over HMS when choosing a location manager.
 */
public class JDMapSDK {

    /**
     * Initializing PermissionProvider is used to monitor the behavior of system permissions
     *
     * @param provider need you implement
     */
    public static void initPermissionProvider(PermissionProvider provider) {
        // Exceptions while storing the provider are swallowed, so the caller gets no signal either
        // way.
        try {
            JDMapPermission.getInstance().setPermissionProvider(provider);
        } catch (Exception e) {
        }
    }

    /**
     * Obtain the core class for location requests
     */
    public static JDLocationManager getLocationManager(Activity activity) {
        // Never returns null. GMS is checked first, so a device with both services gets the Google
        // manager, and a device with neither gets a NoLocationManager.
        JDLocationManager locationManager = null;
        if (JDMapUtils.isGmsAvailable(activity)) {
            //This is Android phones and tablets that use Google Play services.
            locationManager = new GoogleLocationManager(activity);
        } else if (JDMapUtils.isHmsAvailable(activity)) {
            //This is the service data of Huawei
            locationManager = new HuaweiLocationManager(activity);
        } else {
            //Neither GMS or HMS
            locationManager = new NoLocationManager();
        }
        return locationManager;
    }

    /**
     * Manually specify to obtain different location request classes
     *
     * @param serviceType 1 for Huawei, 2 for Google, 3 for the GPS based manager
     */
    public static JDLocationManager getLocationManager(Activity activity, int serviceType) {
        JDLocationManager locationManager = null;
        // Any value other than 1, 2 or 3 yields a NoLocationManager instead of an error. Type 3 is
        // also what requestLocationByGPS uses for its fallback.
        if (serviceType == 1) {
            //This is the service data of Huawei
            locationManager = new HuaweiLocationManager(activity);
        } else if (serviceType == 2) {
            locationManager = new GoogleLocationManager(activity);
        } else if (serviceType == 3) {
            locationManager = new GPSLocationManager(activity);
        } else {
            locationManager = new NoLocationManager();
        }
        return locationManager;
    }


    /**
     * Whether the application holds the necessary permissions for positioning
     */
    public static boolean hasLocationPermissions(Activity activity) {
        // Only checks the permission state; it never shows a request to the user.
        return JDMapPermission.getInstance().checkPermission(activity);
    }


}
