/*
 * Registers the location view with React Native under a JS name and maps the "location" prop onto
 * it. A map prop places a marker at the given coordinates. A null prop instead asks the map SDK
 * for the last known device location, and falls back to the view's default location when that
 * lookup fails.
 */
package com.jd.jm.react.bridge.jdmap;

import android.location.Location;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

import java.util.Map;

public class JDReactLocationMapViewManager extends SimpleViewManager<JDReactLocationMapView> {
    private static final String VIEW_NAME = "THReactNativeLocationMapView";
    private ThemedReactContext mReactContext;

    @Override
    protected JDReactLocationMapView createViewInstance(ThemedReactContext reactContext) {
        // Kept so the null-location branch of setLocation can reach the current activity later.
        mReactContext = reactContext;
        // The view is built on the current activity, not on the React context itself.
        return new JDReactLocationMapView(reactContext.getCurrentActivity());
    }

    @ReactProp(name = "location")
    public void setLocation(JDReactLocationMapView view, ReadableMap location) {
        try {
            if (location != null) {
                Location mLocation = new Location("location");
                // Both coordinates arrive as strings, e.g. {latitude: "39.9", longitude: "116.4"}.
                // A missing key or non-numeric text throws, which is caught and printed below, and
                // the view is left unchanged.
                String latitude = location.getString("latitude");
                String longitude = location.getString("longitude");
                mLocation.setLatitude(Double.parseDouble(latitude));
                mLocation.setLongitude(Double.parseDouble(longitude));
                view.setCurrentLocation(mLocation);
                // The marker is shown only after the location is applied, so it appears at the new
                // point.
                view.showMarkView();
            } else {
                // The lookup is asynchronous, and its callbacks update the same view instance
                // captured here.
                JDMapSDK.getLocationManager(mReactContext.getCurrentActivity()).getLastLocation(new OnLocationListener() {
                    @Override
                    public void onSuccess(Location location) {
                        if (view != null) {
                            view.setCurrentLocation(location);
                        }
                    }

                    @Override
                    public void onFailure(int i, Exception e) {
                        if (view != null) {
                            view.setDefaultLocation();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return super.getCommandsMap();
    }

    @Override
    public String getName() {
        return VIEW_NAME;
    }
}
