// Stand-in for the Google Maps SDK (play-services-maps)'s PatternItem: one piece of a stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {

    /** Length in pixels; 0 for a dot. */
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
