/*
 * Abstract map view that holds a current location in a shared field; each provider subclass
 * decides in setCurrentLocation how to store and show it.
 */
package com.weltetia.global.amon.global_map.seller.base;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.weltetia.global.amon.global_map.base.JDMapView;

public abstract class LocationView extends JDMapView {

    //当前定位
    protected Location currentLocation;

    public LocationView(@NonNull Context context) {
        super(context);
    }

    public abstract void setCurrentLocation(Location location);
}
