/*
 * Wraps exactly one child view and paints a rounded-rectangle shadow behind it. onMeasure and
 * onLayout inset the child by four per-side delta lengths so the shadow has room around it.
 * dispatchDraw then fills a rounded rect at the child's bounds, using a paint that carries a
 * shadow layer, before drawing the child on top. The setters only store values: color, radius and
 * offset reach the paint only through updatePaint, while corner radius and deltas are read at draw
 * and layout time.
 */
package com.jd.jm.react.uimanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ShadowContainer extends ViewGroup {
    private static final String TAG = "ShadowContainer";
    /**
     * Parsed with Color.parseColor. The default has zero alpha, so no shadow shows until another
     * color is set and updatePaint runs.
     */
    private String shadowColor = "#00000000";
    private float shadowRadius = 0;
    /**
     * Pixel gaps between this container's edges and the child. onMeasure adds them to the child's
     * size, and onLayout offsets the child by them.
     */
    private int deltaLengthLeft = 0;
    private int deltaLengthRight = 0;
    private int deltaLengthTop = 0;
    private int deltaLengthBottom = 0;
    private float cornerRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    /**
     * Serves as both the fill and the shadow source, in the same color; the child is drawn
     * afterwards over the filled shape.
     */
    private Paint paint;


    public ShadowContainer(Context context) {
        this(context, (AttributeSet) null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(shadowColor));
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
    }

    /**
     * Only stores the string, so an unparseable color throws IllegalArgumentException later, when
     * updatePaint parses it.
     */
    public void setShadowColor(String color) {
        shadowColor = color;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shadow layers need software rendering
        if (getLayerType() != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // The shape uses the child's laid-out bounds in this container's coordinates, so the
        // shadow follows wherever onLayout placed the child.
        View child = getChildAt(0);
        int leftPosition = child.getLeft();
        int topPosition = child.getTop();
        int rightPosition = child.getRight();
        int bottomPosition = child.getBottom();
        // The float drawRoundRect overload exists only from Lollipop on; older releases trace the
        // same shape as a path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(leftPosition, topPosition, rightPosition, bottomPosition, cornerRadius, cornerRadius, paint);
        } else {
            // Traces the outline counter-clockwise, starting where the top-left corner ends. Each
            // corner is a -90 degree sweep inside a square of side 2 × cornerRadius. For example,
            // a child at (10,10) with radius 8 uses square (10,10)-(26,26), sweeping from -90 to
            // 180 degrees.
            Path path = new Path();
            path.moveTo(leftPosition + cornerRadius, topPosition);
            RectF topLeftArc = new RectF(leftPosition, topPosition, leftPosition + 2 * cornerRadius, topPosition + 2 * cornerRadius);
            path.arcTo(topLeftArc, -90, -90, false);
            path.lineTo(leftPosition, bottomPosition - cornerRadius);
            RectF bottomLeftArc = new RectF(leftPosition, bottomPosition - 2 * cornerRadius, leftPosition + 2 * cornerRadius, bottomPosition);
            path.arcTo(bottomLeftArc, 180, -90, false);
            path.lineTo(rightPosition - cornerRadius, bottomPosition);
            RectF bottomRightArc = new RectF(rightPosition - 2 * cornerRadius, bottomPosition - 2 * cornerRadius, rightPosition, bottomPosition);
            path.arcTo(bottomRightArc, 90, -90, false);
            path.lineTo(rightPosition, topPosition + cornerRadius);
            RectF topRightArc = new RectF(rightPosition - 2 * cornerRadius, topPosition, rightPosition, topPosition + 2 * cornerRadius);
            path.arcTo(topRightArc, 0, -90, false);
            path.close();
            canvas.drawPath(path, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exactly one child is required; any other count throws IllegalStateException.
        if (getChildCount() == 1) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(widthMeasureSpec);
            View child = getChildAt(0);
            // The child gets an AT_MOST spec with the deltas subtracted. The container then
            // reports the child's measured size plus the deltas, each capped by an incoming spec
            // size.
            measureChild(child,
                    MeasureSpec.makeMeasureSpec(heightSize - deltaLengthLeft - deltaLengthRight, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(widthSize - deltaLengthTop - deltaLengthBottom, MeasureSpec.AT_MOST));
            int chidlH = child.getMeasuredHeight();
            setMeasuredDimension(Math.min(child.getMeasuredWidth() + deltaLengthLeft + deltaLengthRight, heightSize), Math.min(chidlH + deltaLengthTop + deltaLengthBottom, widthSize));
        } else {
            throw new IllegalStateException("子View只能有一个");
        }
    }

    /**
     * Call this after setShadowColor, setShadowRadius or setShadowOffset, since those setters
     * leave the paint untouched. The new paint shows only on the next draw.
     */
    public void updatePaint(){
        if(paint==null){
            paint = new Paint();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(shadowColor));
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
    }

    @Override
    protected void onFinishInflate() {
        int count = getChildCount();

        super.onFinishInflate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
    }

    public void setShadowOffset(float dx, float dy) {
        shadowDx = dx;
        shadowDy = dy;
    }

    public void setDeltaLengthLeft(int left) {
        deltaLengthLeft = left;
    }

    public void setDeltaLengthRight(int Right) {
        deltaLengthRight = Right;
    }

    public void setDeltaLengthTop(int Top) {
        deltaLengthTop = Top;
    }

    public void setDeltaLengthBottom(int Bottom) {
        deltaLengthBottom = Bottom;
    }


    /**
     * These overrides give every child this class's margin-aware LayoutParams, whether it is added
     * with none, added with other params, or inflated from XML.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ShadowContainer.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ShadowContainer.LayoutParams(p);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ShadowContainer.LayoutParams(this.getContext(), attrs);
    }

    static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        View child = getChildAt(0);
        // The child starts at the left and top deltas relative to this container and keeps its
        // measured size, unless that would leave less than the right or bottom delta.
        int childLeft = deltaLengthLeft;
        int childTop = deltaLengthTop;
        int childRight = childLeft + child.getMeasuredWidth();
        // For example, width 100, left and right deltas 10, child measured 90: 100 - 10 - 90 = 0 <
        // 10, so childRight becomes 90 and the child is 80 wide.
        if (r - l - childLeft - child.getMeasuredWidth() < deltaLengthRight) {
            childRight = (r - l) - deltaLengthRight;
        }
        int childBottom = childTop + child.getMeasuredHeight();
        if ((b - t) - childTop - child.getMeasuredHeight() < deltaLengthBottom) {
            childBottom = (b - t) - deltaLengthBottom;
        }
        child.layout(childLeft, childTop, childRight, childBottom);
    }
}
