// Stand-in for the Google Maps SDK (play-services-maps)'s BitmapDescriptor: a marker icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The icon's bitmap, or null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The icon's drawable resource, or 0 for a bitmap icon. */
    public int getResourceId() {
        return resourceId;
    }
}
