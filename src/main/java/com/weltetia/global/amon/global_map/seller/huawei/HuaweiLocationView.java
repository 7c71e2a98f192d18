/*
 * Shows a device location on a Huawei map that cannot be moved or zoomed. setupMapView creates the
 * MapView, binds it to the hosting activity's lifecycle when the context is a FragmentActivity,
 * and requests the map asynchronously. setCurrentLocation can arrive before or after onMapReady,
 * so the location is stored first and applied again once the map exists.
 */
package com.weltetia.global.amon.global_map.seller.huawei;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.LatLng;
import com.weltetia.global.amon.global_map.callback.HuaweiMapLifecycleObserver;
import com.weltetia.global.amon.global_map.seller.base.LocationView;

/**
 * 显示定位的地图视图
 *
 */

public class HuaweiLocationView extends LocationView implements OnMapReadyCallback {
    private HuaweiMap mHuaweiMap;

    public HuaweiLocationView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setCurrentLocation(Location mLocation) {
        try {
            // Stored even while the map is not ready, so onMapReady can apply it later.
            this.currentLocation = mLocation;
            if (mHuaweiMap != null && this.currentLocation != null) {
                // Centers on the location at zoom level 15. The view is made visible only after
                // this camera move succeeds.
                mHuaweiMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()), 15));
                setVisibility(VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected View setupMapView() {
        try {
            MapView mapView = new MapView(mContext);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new HuaweiMapLifecycleObserver(mapView));
            }
            mapView.getMapAsync(HuaweiLocationView.this);
            return mapView;
        } catch (Exception e) {
            Log.e("TAG", "Failed to set up map view", e);
        }
        // Fallback when creating the MapView throws: callers still get a non-null, empty View.
        return new View(mContext);
    }

    /**
     * 在地图就绪时回调
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        try {
            mHuaweiMap = huaweiMap;
            UiSettings uiSettings = mHuaweiMap.getUiSettings();
            // Zoom controls, the my-location button and scroll and zoom gestures are all switched
            // off, leaving a fixed map.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            // Replays a location that was set before the map became ready.
            if (currentLocation != null) {
                setCurrentLocation(currentLocation);
            }
        } catch (Exception e) {

        }


    }

}
