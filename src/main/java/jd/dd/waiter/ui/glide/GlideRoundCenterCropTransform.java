/*
 * Crops the picture to the target size with Glide's centre crop, then rounds its corners with
 * Glide's rounding, at a radius converted once from dp to pixels.
 */
package jd.dd.waiter.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture cropped to fill the view (centre crop), with round corners of
 * the given radius in dp.
 */
public class GlideRoundCenterCropTransform extends BitmapTransformation {
    private static final String ID = "jd.dd.waiter.ui.glide.GlideRoundCenterCropTransform";
    private final int radiusPx;

    public GlideRoundCenterCropTransform(Context context, int radiusDp) {
        // Rounded to whole pixels: 4 dp at density 2.75 gives 11 px.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the corners of the visible picture.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hash and disk cache key all use the pixel radius, so instances giving the same
        // pixels share Glide's cached results.
        return o instanceof GlideRoundCenterCropTransform && ((GlideRoundCenterCropTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
