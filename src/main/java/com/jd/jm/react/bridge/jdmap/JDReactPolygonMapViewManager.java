/*
 * Registers the polygon map view under its JS name and turns three props into calls on it.
 * "polygon" carries a centre point and an optional list of vertices, "location" carries only a
 * centre point, and "displayMode" switches the view to show-only. Coordinates are read as strings
 * and parsed, and any parse or type error is printed while the prop is ignored.
 */
package com.jd.jm.react.bridge.jdmap;

import android.location.Location;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.weltetia.global.amon.global_map.base.JDLatLng;

import java.util.ArrayList;
import java.util.List;

public class JDReactPolygonMapViewManager extends SimpleViewManager<JDReactPolygonMapView> {
    private static final String VIEW_NAME = "THReactNativePolygonMapView";

    @Override
    protected JDReactPolygonMapView createViewInstance(ThemedReactContext reactContext) {
        // The React context is passed for event dispatch, and the current activity for building
        // the map view.
        return new JDReactPolygonMapView(reactContext, reactContext.getCurrentActivity());
    }

    @ReactProp(defaultBoolean = false, name = "displayMode")
    public void setDisplayMode(JDReactPolygonMapView view, Boolean displayMode) {
        try {
            // Only a true value acts; a later false does nothing here.
            if (displayMode) {
                view.setPolygonOnlyShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactProp(name = "polygon")
    public void setPolygon(JDReactPolygonMapView view, ReadableMap location) {
        if (location != null) {
            try {
                Location mLocation = new Location("location");
                String latitude = location.getString("latitude");
                String longitude = location.getString("longitude");
                mLocation.setLatitude(Double.parseDouble(latitude));
                mLocation.setLongitude(Double.parseDouble(longitude));
                List<JDLatLng> latLngs = new ArrayList<>();
                // Vertices are optional: with no "polygons" key, or with a null array, the list
                // stays empty.
                if (location.hasKey("polygons")) {
                    ReadableArray polygons = location.getArray("polygons");
                    if (polygons != null) {
                        for (int i = 0; i < polygons.size(); i++) {
                            // Each vertex needs string "latitude" and "longitude" values. One bad
                            // entry throws and aborts the whole prop, so no partial polygon is
                            // applied.
                            ReadableMap polygon = polygons.getMap(i);
                            Double polygonLati = Double.valueOf(polygon.getString("latitude"));
                            Double polygonLong = Double.valueOf(polygon.getString("longitude"));
                            JDLatLng latLng = new JDLatLng(polygonLati, polygonLong);
                            latLngs.add(latLng);
                        }
                    }
                }
                // With vertices, e.g. three points, the location and polygon are applied together;
                // with none, only the location is set.
                if (latLngs.size() > 0){
                    view.setLocationWithPolygon(mLocation,latLngs);
                }else {
                    view.setLocation(mLocation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactProp(name = "location")
    public void setLocation(JDReactPolygonMapView view, ReadableMap location) {
        if (location != null) {
            try {
                Location mLocation = new Location("location");
                String latitude = location.getString("latitude");
                String longitude = location.getString("longitude");
                mLocation.setLatitude(Double.parseDouble(latitude));
                mLocation.setLongitude(Double.parseDouble(longitude));
                view.setLocation(mLocation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getName() {
        return VIEW_NAME;
    }
}
