/*
 * Abstract map view for picking a location. It holds the chosen location, a flag for showing the
 * user's own position, and two listeners that subclasses call when the camera starts moving and
 * when it comes to rest.
 */
package com.weltetia.global.amon.global_map.seller.base;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.callback.OnCameraMoveStartedListener;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

public abstract class SelectLocationView extends JDMapView {

    //地图定位监听
    protected OnLocationListener mOnLocationListener;
    //地图移动监听
    protected OnCameraMoveStartedListener mOnCameraMoveStartedListener;

    /**
     * Subclasses set this in setSelectLocation and apply it again once the map is ready, so a
     * location given early still takes effect.
     */
    protected Location mSelectLocation;
    protected boolean mLocationEnabled;

    public SelectLocationView(@NonNull Context context) {
        super(context);
    }

    public abstract void setSelectLocation(Location location, boolean locationEnabled);

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.mOnLocationListener = onLocationListener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener onCameraMoveStartedListener) {
        this.mOnCameraMoveStartedListener = onCameraMoveStartedListener;
    }
}
