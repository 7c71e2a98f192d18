/*
 * Adapts Google Maps LatLng values to the JDMapUtils geometry helpers: each method converts its
 * input to JDLatLng points, delegates the calculation, and converts the result back to LatLng.
 * getNoCrossPolygon passes the centre of the polygon's bounding box, built by getLatLngBounds, as
 * the reference location for JDMapUtils.getNoCrossPolygonByLocation.
 */
package com.weltetia.global.amon.global_map.common.google;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.common.JDMapUtils;

import java.util.List;

public class ShapeMapUtils {

    public static LatLng computeOffset(LatLng start, double distance,
                                       double heading) {
        return JDMapUtils.computeOffsetByJDLatLng(new JDLatLng(start.latitude, start.longitude), distance, heading).getGoogleLatLng();
    }

    public static List<LatLng> getNoCrossPolygon(List<LatLng> polygon) {
        List<JDLatLng> jdPoints = JDMapUtils.googleLatLng2JDPoints(polygon);
        LatLngBounds latLngBounds = ShapeMapUtils.getLatLngBounds(polygon);
        LatLng center = latLngBounds.getCenter();
        List<JDLatLng> newPolygon = JDMapUtils.getNoCrossPolygonByLocation(jdPoints, new JDLatLng(center.latitude, center.longitude));
        return JDMapUtils.jdPoints2LatLng(newPolygon, LatLng.class);
    }

    /**
     * Adds every vertex to a builder. LatLngBounds.Builder.build throws IllegalStateException when
     * no point was included, so an empty list fails here and in getNoCrossPolygon.
     */
    public static LatLngBounds getLatLngBounds(List<LatLng> polygon) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < polygon.size(); i++) {
            builder.include(polygon.get(i));
        }
        return builder.build();
    }
}
