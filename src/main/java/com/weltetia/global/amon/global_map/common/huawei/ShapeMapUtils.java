package com.weltetia.global.amon.global_map.common.huawei;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.common.JDMapUtils;

import java.util.List;

/**
 * Polygon helpers for the Huawei map, the counterpart of the Google ShapeMapUtils.
 */
public class ShapeMapUtils {

    /**
     * Moves start by distance (meters) along heading (degrees clockwise from north).
     */
    public static LatLng computeOffset(LatLng start, double distance, double heading) {
        return JDMapUtils.computeOffsetByJDLatLng(new JDLatLng(start.latitude, start.longitude), distance, heading).getHuaweiLatLng();
    }

    /**
     * Reorders the points around the centre of their bounds so the outline does not cross itself.
     */
    public static List<LatLng> getNoCrossPolygon(List<LatLng> polygon) {
        List<JDLatLng> jdPoints = JDMapUtils.huaweiLatLng2JDPoints(polygon);
        LatLng center = getLatLngBounds(polygon).getCenter();
        List<JDLatLng> newPolygon = JDMapUtils.getNoCrossPolygonByLocation(jdPoints, new JDLatLng(center.latitude, center.longitude));
        return JDMapUtils.jdPoints2LatLng(newPolygon, LatLng.class);
    }

    public static LatLngBounds getLatLngBounds(List<LatLng> polygon) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < polygon.size(); i++) {
            builder.include(polygon.get(i));
        }
        return builder.build();
    }
}
