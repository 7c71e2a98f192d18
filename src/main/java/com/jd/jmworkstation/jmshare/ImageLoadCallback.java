package com.jd.jmworkstation.jmshare;

import android.graphics.Bitmap;

/**
 * Results of loading or saving a share image; each has a default that does nothing.
 */
public interface ImageLoadCallback {
    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onFileSaved(String path) {
    }

    void onFailed();
}
