// Stand-in for the Google Maps SDK (play-services-maps)'s Gap: an empty piece of a stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
