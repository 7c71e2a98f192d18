/*
 * Google map on which the user picks a location by panning, with the camera centre as the choice.
 * setSelectLocation records the starting location and whether to show the user's own position, and
 * it moves the camera only once the map exists. onMapReady replays that call, turns off the indoor
 * and building layers, enables the my-location button and registers two camera listeners. Each
 * time the camera comes to rest, its target is sent to the location listener; each time a camera
 * move starts, its reason code is forwarded to the move listener.
 */
package com.weltetia.global.amon.global_map.seller.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.callback.GoogleMapLifecycleObserver;
import com.weltetia.global.amon.global_map.seller.base.SelectLocationView;

public class GoogleSelectLocationView extends SelectLocationView implements OnMapReadyCallback {

    public final static String TAG = "GSelectLocationView";

    private GoogleMap mGoogleMap;

    public GoogleSelectLocationView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View setupMapView() {
        try {
            MapView googleMapView = new MapView(mContext);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new GoogleMapLifecycleObserver(googleMapView));
            }
            googleMapView.getMapAsync(this);
            return googleMapView;
        } catch (Exception e) {
            Log.e(TAG, "Failed to set up map view", e);
            return new View(mContext);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void setSelectLocation(Location location, boolean isLocationSwitch) {
        try {
            // A null location is ignored and the stored one is kept, so the call from onMapReady
            // does nothing when no location has been set yet.
            if (location == null)
                return;
            mSelectLocation = location;
            mLocationEnabled = isLocationSwitch;
            // Before the map is ready only the fields are updated; onMapReady applies them later.
            // The zoom level is fixed at 15. The my-location layer is switched on only when the
            // flag is set and the permission check passes; this class never switches it off again.
            if (mGoogleMap != null && mSelectLocation != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mSelectLocation.getLatitude(), mSelectLocation.getLongitude()), 15));
                //当定位功能打开，并且权限已经获取，则显示资源位置
                if (mLocationEnabled && JDMapSDK.hasLocationPermissions(mContext))
                    mGoogleMap.setMyLocationEnabled(true);
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        try {
            if (map == null)
                return;
            mGoogleMap = map;

            // Applies any location stored before the map was ready, before the camera listeners
            // are registered.
            setSelectLocation(mSelectLocation, mLocationEnabled);

            mGoogleMap.setIndoorEnabled(false);
            mGoogleMap.setBuildingsEnabled(false);

            UiSettings uiSettings = mGoogleMap.getUiSettings();
            // Gestures are left at their defaults here so the user can pan to choose a point, and
            // the button moves the camera to their own position.
            uiSettings.setMyLocationButtonEnabled(true);

            mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    try {
                        Log.e("TAG", "onCameraIdle");
                        if (mOnLocationListener != null) {
                            // The camera target, the point under the map centre, becomes the
                            // picked location. Only latitude and longitude are set, and the
                            // provider string is the JDMapView class name.
                            CameraPosition position = mGoogleMap.getCameraPosition();
                            Location location = new Location(JDMapView.class.getName());
                            location.setLatitude(position.target.latitude);
                            location.setLongitude(position.target.longitude);
                            mOnLocationListener.onSuccess(location);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });

            mGoogleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int i) {
                    try {
                        Log.e("TAG", "onCameraMoveStarted");
                        if (mOnCameraMoveStartedListener != null) {
                            // The reason code from the map is passed through unchanged.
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
