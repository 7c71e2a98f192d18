/*
 * Image view that draws its bitmap through one matrix. reset fits and centres the picture, pinch
 * gestures zoom it through dispatchScaleChange, and one-finger moves pan it. Every matrix change
 * goes through apply, which refreshes the public corner array and the shown image. Zoom is
 * measured as a level relative to the fitted scale, so the limits hold for any picture size.
 */
package com.jd.lib.unification.album.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under the crop box: fitted into the view, then zoomed (not below the minimum
 * level) and moved by the user. {@link #mCurrentImageCorners} holds the picture's corners on
 * screen as x,y pairs (top-left, top-right, bottom-right, bottom-left).
 */
public class CropPhotoView extends AppCompatImageView {

    /**
     * Highest zoom level, relative to the fitted scale.
     */
    private static final float MAX_SCALE_LEVEL = 5f;

    public float[] mCurrentImageCorners = new float[8];

    private final Matrix matrix = new Matrix();
    /**
     * The bitmap's own corners, mapped through the matrix into mCurrentImageCorners.
     */
    private final float[] initialCorners = new float[8];
    private final float[] values = new float[9];
    private Bitmap bitmap;
    private RectF cropRect;
    private boolean scaleable = true;
    private float baseScale = 1f;
    private float minScaleLevel = 1f;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public CropPhotoView(Context context) {
        this(context, null);
    }

    public CropPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                dispatchScaleChange(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            float w = bm.getWidth();
            float h = bm.getHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            System.arraycopy(corners, 0, initialCorners, 0, 8);
        }
        reset();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setScaleable(boolean scaleable) {
        this.scaleable = scaleable;
    }

    public void setCropRect(RectF rect) {
        this.cropRect = rect;
    }

    /**
     * @param level the smallest zoom allowed, relative to the fitted size
     */
    public void setMinScaleLevel(float level) {
        this.minScaleLevel = level;
    }

    /**
     * @return the picture's scale on screen (screen pixels per bitmap pixel)
     */
    public float getCurrentScale() {
        matrix.getValues(values);
        // Reads only the x scale, which equals the zoom because every change here scales uniformly
        // or translates.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms by {@code scale} around (px, py), kept between the minimum and maximum level.
     */
    public void dispatchScaleChange(float scale, float px, float py) {
        // Example: a fitted scale of 0.5 and a current scale of 1.0 give level 2; a gesture factor
        // of 3 asks for 6, which is clamped to 5, so the matrix scales by 2.5 around the focus.
        float level = getCurrentScale() / baseScale;
        float target = Math.max(minScaleLevel, Math.min(MAX_SCALE_LEVEL, level * scale));
        float factor = target / level;
        matrix.postScale(factor, factor, px, py);
        apply();
    }

    /**
     * Back to the picture fitted in the view.
     */
    public void reset() {
        matrix.reset();
        baseScale = 1f;
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // Fit inside the view: a 2000x1000 bitmap in a 1000x1500 view gets min(0.5, 1.5) =
            // 0.5, shows at 1000x500 and is shifted down 500 to centre it.
            baseScale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            matrix.postScale(baseScale, baseScale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * baseScale) / 2f,
                    (getHeight() - bitmap.getHeight() * baseScale) / 2f);
        }
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so any resize drops the user's zoom and pan.
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleable || bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event so it can start a pinch; panning below waits while a pinch
        // is in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger pans. lastX and lastY are still updated during a pinch, so the
                // pan does not jump when the pinch ends.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from the other one: if index 0 left,
                // index 1 remains, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void apply() {
        matrix.mapPoints(mCurrentImageCorners, initialCorners);
        setImageMatrix(matrix);
    }
}
