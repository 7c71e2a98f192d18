/*
 * Map container that shows a current-location map. setupMapView picks a Google or Huawei
 * LocationView by map type, and castToMapView keeps it, hidden, as the target for locations. The
 * setters do nothing until that view has been stored.
 */
package com.weltetia.global.amon.global_map.seller;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetia.global.amon.global_map.base.JDMapContainer;
import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.seller.base.LocationView;
import com.weltetia.global.amon.global_map.seller.google.GoogleLocationView;
import com.weltetia.global.amon.global_map.seller.huawei.HuaweiLocationView;

public class JDLocationView extends JDMapContainer {
    private static final String TAG = "JDLocationView";

    private int mMapType;
    private LocationView mLocationView;

    public JDLocationView(Context context) {
        super(context);
    }

    public JDLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Type 2 gives Google, 1 gives Huawei, and any other value also falls back to Google; the type
     * is saved for showMarkView.
     */
    @Override
    protected JDMapView setupMapView(int mapType) {
        mMapType = mapType;
        if (mapType == 2) {
            return new GoogleLocationView(mContext);
        } else if (mapType == 1) {
            return new HuaweiLocationView(mContext);
        }
        return new GoogleLocationView(mContext);
    }

    @Override
    protected void castToMapView(JDMapView mapView) {

        try {
            // The view is set invisible here; if the cast fails the error is logged, mLocationView
            // stays null and both location setters become no-ops.
            mLocationView = (LocationView) mapView;
            mLocationView.setVisibility(INVISIBLE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    public void setLocation(Location location) {
        if (mLocationView != null) {
            mLocationView.setCurrentLocation(location);
        }
    }

    /**
     * mMapType stays 0 until setupMapView runs, so the centre overlay is added only after a map
     * was set up; each call adds another copy of the overlay.
     */
    public void showMarkView() {
        try {
            if (mMapType != 0) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.lib_map_seller_layout_center_layer, null, false);
                addView(relativeLayout);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds a Location from the shared JDMapView.defaultLocation coordinates; "DefaultLocation"
     * only names the provider, and nothing happens without a map view.
     */
    public void setDefaultLocation() {
        try {
            if (mLocationView != null) {
                Location mLocation = new Location("DefaultLocation");
                mLocation.setLongitude(JDMapView.defaultLocation.longitude);
                mLocation.setLatitude(JDMapView.defaultLocation.latitude);
                mLocationView.setCurrentLocation(mLocation);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
