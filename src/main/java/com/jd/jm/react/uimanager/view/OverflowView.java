package com.jd.jm.react.uimanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A container that clips its children to its bounds with rounded corners.
 */
public class OverflowView extends FrameLayout {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float borderRadius;

    public OverflowView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
