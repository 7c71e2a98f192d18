/*
 * Registers the selection map view under its JS name and feeds the "location" prop into it. It
 * exports "onRegionChange" as a direct event, so the view's events reach the JS handler of that
 * name.
 */
package com.jd.jm.react.bridge.jdmap;

import android.location.Location;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class JDReactSelectionMapViewManager extends SimpleViewManager<JDReactSelectionMapView> {
    private static final String VIEW_NAME = "THReactNativeSelectionMapView";

    @Override
    protected JDReactSelectionMapView createViewInstance(ThemedReactContext reactContext) {
        // Each instance gets the React context for events and the current activity for building
        // the picker.
        return new JDReactSelectionMapView(reactContext, reactContext.getCurrentActivity());
    }

    @ReactProp(name = "location")
    public void setLocation(JDReactSelectionMapView view, ReadableMap location) {
        if (location != null) {
            try {
                Location mLocation = new Location("location");
                // Each coordinate may come as a string or a number, e.g. "31.2" or 31.2. Any other
                // type leaves that coordinate at the Location default of 0.0.
                ReadableType type = location.getType("latitude");
                if (type == ReadableType.String) {
                    String latitude = location.getString("latitude");
                    mLocation.setLatitude(Double.parseDouble(latitude));
                } else if (type == ReadableType.Number) {
                    double latitude = location.getDouble("latitude");
                    mLocation.setLatitude(latitude);
                }
                ReadableType longitudeType = location.getType("longitude");
                if (longitudeType == ReadableType.String) {
                    String longitude = location.getString("longitude");
                    mLocation.setLongitude(Double.parseDouble(longitude));
                } else if (longitudeType == ReadableType.Number) {
                    double longitude = location.getDouble("longitude");
                    mLocation.setLongitude(longitude);
                }
                // The view stores this location, so a later device-location callback does not
                // replace it.
                view.setSelectLocation(mLocation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the registration name JS uses for the handler.
        return MapBuilder.of(
                "onRegionChange", MapBuilder.of("registrationName", "onRegionChange")
        );
    }

    @Override
    public String getName() {
        return VIEW_NAME;
    }
}
