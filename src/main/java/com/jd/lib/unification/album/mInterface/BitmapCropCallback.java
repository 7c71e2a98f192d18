package com.jd.lib.unification.album.mInterface;

import android.graphics.Bitmap;

/**
 * Result of cutting the picture to the crop box; called on the main thread.
 */
public interface BitmapCropCallback {

    void onBitmapCropped(Bitmap bitmap);

    void onCropFailure(Throwable t);
}
