/*
 * Map container for picking a location: it chooses a Google or Huawei SelectLocationView, hides it
 * at creation and overlays a centre layer. Listeners can be set before or after the map view
 * exists. The location listener is stored and applied again in castToMapView, while camera-move
 * events go through a forwarding listener that reads the current field at each event.
 */
package com.weltetia.global.amon.global_map.seller;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.global.amon.global_map.base.JDMapContainer;
import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.callback.OnCameraMoveStartedListener;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;
import com.weltetia.global.amon.global_map.seller.base.SelectLocationView;
import com.weltetia.global.amon.global_map.seller.google.GoogleSelectLocationView;
import com.weltetia.global.amon.global_map.seller.huawei.HuaweiSelectLocationView;

public class JDSelectLocationView extends JDMapContainer {
    private static final String TAG = "JDMapView";
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnLocationListener onLocationListener;
    private SelectLocationView mSelectLocationView;
    private RelativeLayout mFloatLayerView;


    public JDSelectLocationView(@NonNull Context context) {
        super(context);
        initFloatLayerView();
    }

    public JDSelectLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFloatLayerView();
    }

    public JDSelectLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFloatLayerView();
    }

    @Override
    protected JDMapView setupMapView(int mapType) {
        // 2 gives Google, 1 gives Huawei, and any other value falls back to Google.
        if (mapType == 2) {
            return new GoogleSelectLocationView(mContext);
        } else if (mapType == 1) {
            return new HuaweiSelectLocationView(mContext);
        }
        return new GoogleSelectLocationView(mContext);
    }

    @Override
    protected void castToMapView(JDMapView mapView) {

        try {
            // A failed cast is logged and leaves mSelectLocationView null, making every setter a
            // no-op.
            mSelectLocationView = (SelectLocationView) mapView;
            mSelectLocationView.setVisibility(INVISIBLE);
            if (onLocationListener != null) {
                mSelectLocationView.setOnLocationListener(onLocationListener);
            }
            // One forwarding listener is installed per map view; because it reads the field on
            // each event, later setOnCameraMoveStartedListener calls take effect without
            // registering again, and exceptions from the client listener are swallowed.
            mSelectLocationView.setOnCameraMoveStartedListener(new OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int reason) {

                    try {
                        if (onCameraMoveStartedListener != null) {
                            onCameraMoveStartedListener.onCameraMoveStarted(reason);
                        }

                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }


    /**
     * The centre layer is inflated and added from every constructor; a failure is only logged.
     */
    private void initFloatLayerView() {
        try {
            mFloatLayerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.lib_map_seller_layout_center_layer, null, false);
            addView(mFloatLayerView);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public void setOnLocationListener(OnLocationListener locationListener) {
        // Stored and forwarded if the map view already exists. A listener set before that is
        // applied when the map view is created.
        onLocationListener = locationListener;
        if (mSelectLocationView != null) {
            mSelectLocationView.setOnLocationListener(locationListener);
        }
    }

    /**
     * Only stores the listener; the forwarding wrapper picks it up, and null stops forwarding.
     */
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener locationListener) {
        onCameraMoveStartedListener = locationListener;
    }

    /**
     * Moves the camera by default.
     */
    public void setSelectLocation(Location location) {
        setSelectLocation(location, true);
    }

    public void setSelectLocation(Location location, boolean isMoveCamera) {
        try {
            if (mSelectLocationView != null) {
                mSelectLocationView.setSelectLocation(location, isMoveCamera);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Selects the shared default coordinates and moves the camera there; nothing happens without a
     * map view.
     */
    public void setDefaultLocation() {
        try {
            if (mSelectLocationView != null) {
                Location mLocation = new Location("DefaultLocation");
                mLocation.setLongitude(JDMapView.defaultLocation.longitude);
                mLocation.setLatitude(JDMapView.defaultLocation.latitude);
                mSelectLocationView.setSelectLocation(mLocation, true);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
