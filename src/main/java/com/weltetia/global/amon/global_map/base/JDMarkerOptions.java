/*
 * Builder that keeps marker settings (position, icon resource or bitmap, alpha and anchor) apart
 * from any map vendor, and turns them into Google or Huawei MarkerOptions on request. Setters
 * return this for chaining. The defaults are full opacity and an anchor at the middle of the
 * bottom edge (0.5, 1). Both conversions follow the same steps, so a change to one usually needs
 * the same change in the other.
 */
package com.weltetia.global.amon.global_map.base;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;

public class JDMarkerOptions {

    private static final String TAG = "MapView";

    /**
     * Null until a non-null position is given. The conversions then leave the position unset.
     */
    private JDLatLng position;
    private int iconResource;
    private Bitmap iconBitmap;
    private float alpha = 1;
    private float anchorX = 0.5f;
    private float anchorY = 1;

    public JDMarkerOptions position(JDLatLng position) {
        // A null position is logged and ignored, so any earlier position is kept.
        if (position == null) {
            Log.e(TAG, "latlng cannot be null - a position is required.");
        } else {
            this.position = position;
        }

        return this;
    }

    public final JDMarkerOptions icon(@Nullable int iconRes) {
        this.iconResource = iconRes;
        return this;
    }

    public final JDMarkerOptions iconBitmap(@Nullable Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
        return this;
    }

    public final JDMarkerOptions alpha(@Nullable float alpha) {
        this.alpha = alpha;
        return this;
    }

    public final JDMarkerOptions anchor(@Nullable float anchorX, @Nullable float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions getGoogleMarkerOptions() {
        MarkerOptions markerOptions = new MarkerOptions();
        if (position != null) {
            markerOptions.position(new LatLng(position.latitude, position.longitude));
        }
        try {
            // A resource icon is applied only when a position is set and the id is non-zero. Zero,
            // the int default, means no resource.
            if (position != null && iconResource != 0) {
                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconResource));
            }

            // The bitmap is applied after the resource, so it overrides the resource when both are
            // given.
            if (iconBitmap != null) {
                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(iconBitmap));
            }
        } catch (Exception e) {
            Log.e(TAG, "transform2GoogleMarker: " + e.getMessage());
        }
        markerOptions.alpha(alpha);
        markerOptions.anchor(anchorX, anchorY);
        return markerOptions;
    }

    public com.huawei.hms.maps.model.MarkerOptions getHuaweiMarkerOptions() {
        com.huawei.hms.maps.model.MarkerOptions markerOptions = new com.huawei.hms.maps.model.MarkerOptions();
        if (position != null) {
            markerOptions.position(new com.huawei.hms.maps.model.LatLng(position.latitude, position.longitude));
        }
        try {
            if (position != null && iconResource != 0) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(iconResource));
            }

            if (iconBitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
            }
        } catch (Exception e) {
            Log.e(TAG, "transform2GoogleMarker: " + e.getMessage());
        }
        markerOptions.alpha(alpha);
        // Huawei's setter for the same anchor pair that the Google conversion passes to anchor.
        markerOptions.anchorMarker(anchorX, anchorY);
        return markerOptions;
    }


    public JDLatLng getPosition() {
        return position;
    }

    public int getIconResource() {
        return iconResource;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
