/*
 * Glide transformation that paints the source image into a round-cornered rectangle of the same
 * size and, when a border paint is given, strokes an outline just inside it. Glide keys its disk
 * cache with updateDiskCacheKey and compares instances with equals and hashCode. The disk key and
 * equals both depend on the radius and the border's color and stroke width, while hashCode uses
 * the radius alone.
 */
package com.meltatix.compat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture with round corners of the radius (px), outlined with the
 * given paint (a stroke).
 */
public class JMRoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final Paint borderPaint;

    public JMRoundedCornersTransformation(Context context, int radius, Paint borderPaint) {
        this.radius = radius;
        this.borderPaint = borderPaint;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output takes the source's size, not outWidth and outHeight; ARGB_8888 can hold the
        // transparent corners.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling the shader maps the source pixel for pixel onto the canvas, so the
        // round rect drawn next fills with the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderPaint != null) {
            // A stroke straddles its path, so insetting by half its width keeps it inside the
            // bitmap; for example, width 4 insets 2 px and the stroke's outer edge lands on 0.
            float inset = borderPaint.getStrokeWidth() / 2f;
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example: radius 8 with no border gives "JMRoundedCorners8"; with a border of width 2.0
        // it appends "_", the color int, "_2.0".
        String key = "JMRoundedCorners" + radius + (borderPaint == null ? "" : "_" + borderPaint.getColor()
                + "_" + borderPaint.getStrokeWidth());
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JMRoundedCornersTransformation)) {
            return false;
        }
        JMRoundedCornersTransformation other = (JMRoundedCornersTransformation) o;
        if (other.radius != radius) {
            return false;
        }
        // Two transformations without a border are equal here, and one missing border makes them
        // differ.
        if (borderPaint == null || other.borderPaint == null) {
            return borderPaint == other.borderPaint;
        }
        return borderPaint.getColor() == other.borderPaint.getColor()
                && Float.compare(borderPaint.getStrokeWidth(), other.borderPaint.getStrokeWidth()) == 0;
    }

    @Override
    public int hashCode() {
        // Equal instances always share a radius, so they hash alike even though the border is left
        // out.
        return ("JMRoundedCorners" + radius).hashCode();
    }
}
