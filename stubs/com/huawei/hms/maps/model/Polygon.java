// Stand-in for the Huawei map SDK's Polygon: a polygon on the map; its points can be replaced.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours and stroke pattern are fixed at creation, unlike the SDK's polygon, which can change
 * them later.
 */
public final class Polygon {

    private final Runnable onRemove;
    private List<LatLng> points;
    private final int strokeColor;
    private final int fillColor;
    private final List<PatternItem> strokePattern;

    public Polygon(PolygonOptions options, Runnable onRemove) {
        this.points = new ArrayList<>(options.points);
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.strokePattern = options.strokePattern;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    public void remove() {
        onRemove.run();
    }
}
