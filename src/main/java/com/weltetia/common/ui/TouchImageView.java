/*
 * The image is drawn through three matrices. baseMatrix fits the image centre-inside the view,
 * zoomMatrix stacks the user's zooms and pans on top, and drawMatrix, base followed by zoom, is
 * what goes to setImageMatrix. Touches reach the pinch and gesture detectors only once an image
 * with a real size is shown, and every zoom passes through zoomBy, which clamps currentScale. A
 * new drawable, a size change or a scale-type change rebuilds the fit and drops the zoom.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch or a double tap (1x to {@link #MAX_SCALE}x) and pans a zoomed
 * image with one finger.
 */
public class TouchImageView extends AppCompatImageView {

    static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Kept separately from zoomMatrix, as the product of all applied factors, so zoomBy can clamp
     * it to 1 to MAX_SCALE.
     */
    private float currentScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The image matrix is honoured only in MATRIX mode. Calling super skips this class's
        // override and its zoom reset.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: from any zoom above 1x back to 1x, otherwise to 2x. At 3x the
                // factor is 1/3, so zoomBy lands exactly on 1 and resets.
                float target = currentScale > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / currentScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentScale > 1f) {
                    // dx and dy are the previous minus the current position, so negating them
                    // moves the image with the finger. At 1x nothing pans.
                    zoomMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * @return whether an image with a real size is shown
     */
    public boolean isImageReady() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
    }

    public float getCurrentZoom() {
        return currentScale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its matrix; other types only reset the zoom.
        super.setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isImageReady()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent is asked not to take the touches, so one-finger pans stay
            // here; at 1x it may intercept again.
            getParent().requestDisallowInterceptTouchEvent(currentScale > 1f);
        }
        // Consuming every event keeps later events of the gesture coming to both detectors.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The factor is recomputed from the clamped target. At 3x a pinch factor of 2 gives 6,
        // clamped to 4, so the applied factor becomes 4/3 and the matrix ends at exactly 4x.
        float target = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
        factor = target / currentScale;
        currentScale = target;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1x, the leftover translation from panning is dropped so the image returns to its
        // fitted place.
        if (currentScale == 1f) {
            zoomMatrix.reset();
        }
        applyMatrix();
    }

    /**
     * Fits the image in the view (centre inside) at 1x.
     */
    private void resetZoom() {
        // The superclass constructor can call setImageDrawable or setScaleType before this class's
        // field initialisers have run, so the matrices may still be null here.
        if (zoomMatrix == null) {
            return;
        }
        currentScale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        // The fit is computed only when the view has been measured and the image has a size;
        // otherwise baseMatrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && isImageReady()) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // The base is applied first and the zoom after it, so the zoom's focus points and pans
        // work in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
