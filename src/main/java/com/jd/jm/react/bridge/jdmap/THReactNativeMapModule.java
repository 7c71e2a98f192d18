/*
 * Exposes native methods to JS for polygon map views: one clears the drawn polygon and one returns
 * its vertices through a promise. Both look up the view by its React tag in the current activity
 * and run on the UI thread, since they touch views.
 */
package com.jd.jm.react.bridge.jdmap;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.weltetia.global.amon.global_map.base.JDLatLng;

import java.util.List;

public class THReactNativeMapModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "THReactNativeMapModule";
    private ReactApplicationContext mContext;

    public THReactNativeMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void resetPolygons(final int reactTag) {
        // Without an activity there is nothing to look up, so the call returns without doing
        // anything.
        final Activity activity = mContext.getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The React tag is used as the Android view id. A missing view, or a view of
                    // another type, throws and is swallowed, so nothing happens.
                    JDReactPolygonMapView mapView = (JDReactPolygonMapView) mContext.getCurrentActivity().findViewById(reactTag);
                    mapView.resetPolygon();
                } catch (Exception e) {
                }
            }
        });
    }

    @ReactMethod
    public void getPolygons(final int reactTag, final Promise promise) {
        final Activity activity = mContext.getCurrentActivity();
        if (activity == null) {
            // Rejects at once so the JS promise does not stay pending when no activity is present.
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JDReactPolygonMapView mapView = (JDReactPolygonMapView) mContext.getCurrentActivity().findViewById(reactTag);
                    List<JDLatLng> all = mapView.getPolygonPoints();
                    WritableArray array = Arguments.createArray();
                    // Null vertices are skipped, and each remaining one becomes {latitude,
                    // longitude} as strings, e.g. 39.9 becomes "39.9".
                    for (JDLatLng jdLatLng : all) {
                        if (jdLatLng != null) {
                            WritableMap map = Arguments.createMap();
                            map.putString("latitude", jdLatLng.latitude + "");
                            map.putString("longitude", jdLatLng.longitude + "");
                            array.pushMap(map);
                        }
                    }
                    promise.resolve(array);
                } catch (Exception e) {
                    // Any lookup, cast or conversion failure rejects with the exception message.
                    promise.reject("E_GET_POLYGONS", e.getMessage());
                }
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e("TAG", requestCode + "");
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
