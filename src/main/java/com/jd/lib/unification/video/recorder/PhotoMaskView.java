/*
 * Covers the camera preview with a translucent dark layer everywhere except a centre rectangle,
 * then outlines that rectangle with a thin white stroke. Nothing is drawn until a rectangle is
 * given, and each new rectangle triggers a redraw.
 */
package com.jd.lib.unification.video.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside the square a square photo will keep.
 */
public class PhotoMaskView extends View {

    /**
     * Filled paint for the dark bands; its colour is set in the constructor.
     */
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored by reference, in view coordinates; a caller that later mutates this Rect must call
     * setCenterRect again, since only that triggers a redraw.
     */
    private Rect centerRect;

    public PhotoMaskView(Context context) {
        this(context, null);
    }

    public PhotoMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setCenterRect(Rect rect) {
        this.centerRect = rect;
        // Schedules onDraw so the mask follows the new rectangle.
        invalidate();
    }

    public Rect getCenterRect() {
        return centerRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a rectangle the preview stays fully uncovered.
        if (centerRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Top and bottom bands span the full width; the side bands cover only rows top to bottom,
        // so no pixel is painted twice and the translucent fill has one even shade. Example:
        // 1080x1920 view, rect (0,420,1080,1500) gives bands 0–420 and 1500–1920 and two
        // zero-width sides.
        canvas.drawRect(0, 0, w, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect, borderPaint);
    }
}
