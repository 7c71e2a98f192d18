package com.jd.lib.unification.album.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.common.DimensionUtil;

/**
 * Decodes pictures no larger than needed for the screen.
 */
public class BitmapUtil {

    /**
     * @return the picture sampled down by a power of two until it fits twice the screen size, or
     * null when it cannot be decoded
     */
    public static Bitmap getFitSampleBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxWidth = DimensionUtil.getScreenWidth(context) * 2;
        int maxHeight = DimensionUtil.getScreenHeight(context) * 2;
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
