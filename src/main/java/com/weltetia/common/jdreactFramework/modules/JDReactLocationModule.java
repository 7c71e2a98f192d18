/*
 * Answers a script with the freshest last-known fix across the enabled providers and never asks
 * for a new fix, so the result may be stale or absent. Each path that gets to the end invokes one
 * callback and then returns.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * The device's last known location for a script: {latitude, longitude}; fail without one or
 * without the location permission.
 */
public class JDReactLocationModule extends ReactContextBaseJavaModule {

    public JDReactLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getLocation(Callback success, Callback fail) {
        LocationManager manager = (LocationManager) getReactApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Passing true limits the loop to enabled providers, so an old fix from a disabled
            // provider is never considered.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by timestamp: a gps fix at 1000 ms and a network fix at
                // 2000 ms gives the network fix. On a tie, the provider seen first stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            fail.invoke("no permission");
            return;
        }
        if (best == null) {
            fail.invoke("no location");
            return;
        }
        WritableMap result = Arguments.createMap();
        result.putDouble("latitude", best.getLatitude());
        result.putDouble("longitude", best.getLongitude());
        success.invoke(result);
    }

    @Override
    public String getName() {
        return "JDReactLocationModule";
    }
}
