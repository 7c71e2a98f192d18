// Stand-in for the Huawei map SDK's Marker: a marker on the map; removing it takes it off its map.
package com.huawei.hms.maps.model;

/**
 * Alpha and anchor cannot change after creation, unlike the SDK's marker, which has setters for
 * both.
 */
public final class Marker {

    private final Runnable onRemove;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float alpha;
    private final float anchorU;
    private final float anchorV;
    private Object tag;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.position;
        this.icon = options.icon;
        this.alpha = options.alpha;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onRemove.run();
    }
}
