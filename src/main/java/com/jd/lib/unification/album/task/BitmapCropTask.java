/*
 * Cuts the region under the crop box out of a bitmap on a shared worker thread, then hands the
 * result or the error to the callback on the main thread. The constructor snapshots both
 * rectangles. crop maps the box from screen to bitmap pixels and clamps it, and for the circle
 * shape it also masks the cut to an oval. execute runs crop off the caller's thread, while crop
 * itself runs where it is called and throws on failure.
 */
package com.jd.lib.unification.album.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.jd.lib.unification.album.builder.CropImageOption;
import com.jd.lib.unification.album.mInterface.BitmapCropCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cuts the part of the picture under the crop box on a worker thread. The picture is shown at
 * {@code currentScale} with its top-left corner at {@code currentImageRect.left/top}, so a screen
 * point maps back to the bitmap by subtracting that corner and dividing by the scale.
 */
public class BitmapCropTask {

    /**
     * One worker shared by every task, so crops run one at a time in the order execute was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Bitmap bitmap;
    private final RectF cropRect;
    private final RectF currentImageRect;
    private final float currentScale;
    private final int cropShape;
    private final BitmapCropCallback callback;

    public BitmapCropTask(Bitmap bitmap, RectF cropRect, RectF currentImageRect, float currentScale,
                          int cropShape, BitmapCropCallback callback) {
        this.bitmap = bitmap;
        // Copies, so changes the caller makes to its rectangles while the worker runs do not move
        // the crop.
        this.cropRect = new RectF(cropRect);
        this.currentImageRect = new RectF(currentImageRect);
        this.currentScale = currentScale;
        this.cropShape = cropShape;
        this.callback = callback;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable, including the IllegalStateException from crop and out-of-memory
                // errors, becomes onCropFailure instead of ending the worker.
                try {
                    final Bitmap result = crop();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onBitmapCropped(result);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCropFailure(t);
                            }
                        }
                    });
                }
            }
        });
    }

    Bitmap crop() {
        if (bitmap == null || bitmap.isRecycled() || currentScale <= 0) {
            throw new IllegalStateException("no picture to crop");
        }
        // Screen to bitmap: a box left of 100, an image left of 40 and a scale of 2 give bitmap
        // column 30, and a 400-wide box at that scale gives 200 pixels.
        int left = Math.round((cropRect.left - currentImageRect.left) / currentScale);
        int top = Math.round((cropRect.top - currentImageRect.top) / currentScale);
        int width = Math.round(cropRect.width() / currentScale);
        int height = Math.round(cropRect.height() / currentScale);
        // Clamping keeps createBitmap inside the bitmap. The origin lands in the picture and the
        // size is at least 1 and at most what remains past the origin, so a box hanging past the
        // picture yields a smaller cut.
        left = Math.max(0, Math.min(left, bitmap.getWidth() - 1));
        top = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        width = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        height = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        Bitmap cut = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropShape != CropImageOption.SHAPE_CIRCLE) {
            return cut;
        }
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        // The oval is drawn opaque first; SRC_IN then keeps the cut's pixels only inside the oval,
        // leaving the corners transparent in the ARGB_8888 bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cut, 0, 0, paint);
        return round;
    }
}
