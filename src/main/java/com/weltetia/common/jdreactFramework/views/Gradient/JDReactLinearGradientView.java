/*
 * Paints a linear gradient across its whole area on each draw, building the shader from the
 * current colors, optional stops, and start and end points given as fractions of width and height.
 * Setters only store the value and invalidate, so the gradient follows the view's size without
 * work at layout time.
 */
package com.weltetia.common.jdreactFramework.views.Gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.ViewGroup;

/**
 * Fills its bounds with a linear gradient of the given colours, from start to end (fractions of
 * the width and height); children are drawn on top.
 */
public class JDReactLinearGradientView extends ViewGroup {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;
    private float[] locations;
    private float[] start = {0F, 0F};
    /**
     * With the default start, the gradient runs from top to bottom.
     */
    private float[] end = {0F, 1F};

    public JDReactLinearGradientView(Context context) {
        super(context);
        // ViewGroup skips onDraw by default, and without this line nothing would be painted.
        setWillNotDraw(false);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public int[] getColors() {
        return colors;
    }

    public void setLocations(float[] locations) {
        this.locations = locations;
        invalidate();
    }

    public void setStartPosition(float[] start) {
        this.start = start;
        invalidate();
    }

    public void setEndPosition(float[] end) {
        this.end = end;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // LinearGradient needs at least two colors, so with fewer the view stays blank.
        if (colors == null || colors.length < 2) {
            return;
        }
        // Stops are used only when they match the colors one to one. For example, 3 colors with 2
        // stops fall back to even spacing at 0, 0.5 and 1.
        float[] positions = locations != null && locations.length == colors.length ? locations : null;
        // For example, start {0, 0} and end {0, 1} in a 200 by 100 view run from (0, 0) to (0,
        // 100). CLAMP repeats the end colors beyond those points.
        paint.setShader(new LinearGradient(start[0] * getWidth(), start[1] * getHeight(),
                end[0] * getWidth(), end[1] * getHeight(), colors, positions, Shader.TileMode.CLAMP));
        // Children are drawn after onDraw, so they appear on top of the gradient.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
