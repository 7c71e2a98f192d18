// Stand-in for the Huawei location SDK's LocationAvailability: whether locations can come now.
package com.huawei.hms.location;

public class LocationAvailability {

    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
