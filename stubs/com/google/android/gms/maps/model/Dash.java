// Stand-in for the Google Maps SDK (play-services-maps)'s Dash: a drawn piece of a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
