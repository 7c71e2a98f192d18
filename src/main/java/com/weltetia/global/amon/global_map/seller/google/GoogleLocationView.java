/*
 * Shows a fixed, non-interactive Google map centred on one location. setupMapView creates a
 * MapView, ties it to the activity lifecycle when possible and requests the map asynchronously.
 * onMapReady then turns off the zoom controls, the my-location button and the scroll and zoom
 * gestures. setCurrentLocation can be called before or after the map is ready, so it always stores
 * the location and moves the camera only when both map and location exist. onMapReady replays any
 * stored location.
 */
package com.weltetia.global.amon.global_map.seller.google;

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
import com.google.android.gms.maps.model.LatLng;
import com.weltetia.global.amon.global_map.callback.GoogleMapLifecycleObserver;
import com.weltetia.global.amon.global_map.seller.base.LocationView;

public class GoogleLocationView extends LocationView implements OnMapReadyCallback {

    private GoogleMap mGoogleMap;

    public GoogleLocationView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View setupMapView() {
        try {
            MapView googleMapView = new MapView(mContext);
            // Lifecycle forwarding is attached only when the context is a FragmentActivity.
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new GoogleMapLifecycleObserver(googleMapView));
            }
            googleMapView.getMapAsync(this);
            return googleMapView;
        } catch (Exception e) {
            Log.e("TAG", "Failed to set up map view", e);
            // If building the map throws, an empty View is returned instead of propagating the
            // error.
            return new View(mContext);
        }
    }

    @Override
    public void setCurrentLocation(Location location) {
        try {
            currentLocation = location;
            if (mGoogleMap != null && currentLocation != null) {
                // The zoom level is fixed at 15, and the view is made visible only once both a map
                // and a location exist.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 15));
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        try {
            mGoogleMap = map;
            UiSettings settings = mGoogleMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setMyLocationButtonEnabled(false);
            settings.setScrollGesturesEnabled(false);
            settings.setZoomGesturesEnabled(false);

            if (currentLocation != null) {
                setCurrentLocation(currentLocation);
            }
        } catch (Exception e) {

        }
    }
}
