/*
 * Lets the user pick a location by moving a Huawei map. The camera starts at a given location, and
 * each time the camera comes to rest its center is reported to the location listener. setupMapView
 * creates the MapView, binds it to the hosting activity's lifecycle when possible, and loads the
 * map asynchronously. setSelectLocation stores its arguments so onMapReady can apply them once the
 * map exists.
 */
package com.weltetia.global.amon.global_map.seller.huawei;

import android.annotation.SuppressLint;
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
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.callback.HuaweiMapLifecycleObserver;
import com.weltetia.global.amon.global_map.seller.base.SelectLocationView;

public class HuaweiSelectLocationView extends SelectLocationView implements OnMapReadyCallback {
    public static final String TAG = "HSelectLocationView";
    private HuaweiMap mHuaweiMap;

    public HuaweiSelectLocationView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View setupMapView() {
        try {
            MapView mapView = new MapView(mContext);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new HuaweiMapLifecycleObserver(mapView));
            }
            mapView.getMapAsync(HuaweiSelectLocationView.this);
            return mapView;
        } catch (Exception e) {
            Log.e(TAG, "Failed to set up map view", e);
        }
        return new View(mContext);
    }

    @Override
    public void setSelectLocation(Location mSelectLocation, boolean mLocationEnabled) {
        // A null location is ignored entirely, so the previous selection and the previous flag
        // both stay in place.
        if (mSelectLocation == null) return;
        try {
            this.mSelectLocation = mSelectLocation;
            this.mLocationEnabled = mLocationEnabled;
            // Centers on the selected point at zoom 15. The my-location layer is turned on only if
            // it was requested and location permissions are held. The view becomes visible after
            // the camera move.
            if (mHuaweiMap != null && this.mSelectLocation != null) {

                mHuaweiMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(this.mSelectLocation.getLatitude(), this.mSelectLocation.getLongitude()), 15));
                if (this.mLocationEnabled && JDMapSDK.hasLocationPermissions(mContext)) {
                    mHuaweiMap.setMyLocationEnabled(true);
                }
                setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        if (huaweiMap == null) return;
        try {
            mHuaweiMap = huaweiMap;

            // Applies a location stored before the map was ready. If none was stored, this returns
            // at once.
            setSelectLocation(mSelectLocation, mLocationEnabled);

            // Indoor maps and 3D buildings are turned off, but the my-location button is shown.
            mHuaweiMap.setIndoorEnabled(false);
            mHuaweiMap.setBuildingsEnabled(false);
            mHuaweiMap.getUiSettings().setMyLocationButtonEnabled(true);

            mHuaweiMap.setOnCameraIdleListener(new HuaweiMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    try {
                        if (mOnLocationListener != null) {
                            // The camera target, which is the map center, is wrapped in a new
                            // Location whose provider name is JDMapView's class name. It is
                            // reported only when a listener is set.
                            CameraPosition cameraPosition = mHuaweiMap.getCameraPosition();

                            Location location = new Location(JDMapView.class.getName());
                            location.setLatitude(cameraPosition.target.latitude);
                            location.setLongitude(cameraPosition.target.longitude);
                            mOnLocationListener.onSuccess(location);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                }
            });

            mHuaweiMap.setOnCameraMoveStartedListener(new HuaweiMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int i) {
                    try {
                        if (mOnCameraMoveStartedListener != null) {
                            // Forwards the move-start reason code from the map unchanged.
                            mOnCameraMoveStartedListener.onCameraMoveStarted(i);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                }
            });


        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }
}
