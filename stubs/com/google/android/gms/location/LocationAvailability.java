// Stand-in for the Google location SDK (play-services-location)'s LocationAvailability: whether locations can come now.
package com.google.android.gms.location;

public class LocationAvailability {

    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
