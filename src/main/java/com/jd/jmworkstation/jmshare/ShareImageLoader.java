package com.jd.jmworkstation.jmshare;

import android.graphics.Bitmap;

/**
 * Loads share images from addresses and saves bitmaps as files; the app supplies it.
 */
public interface ShareImageLoader {
    void loadBitmap(String path, ImageLoadCallback callback);

    void saveBitmap(Bitmap bitmap, ImageLoadCallback callback);
}
