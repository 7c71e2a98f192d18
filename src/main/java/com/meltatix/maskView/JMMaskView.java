/*
 * A ViewGroup that paints maskColor over its whole area except for a rounded hole over an anchor
 * view, and places its children around that hole by gravity. The hole, maskRect, is the anchor's
 * window-relative bounds inset by offsetX/offsetY. It is computed from setAnchorView, the first
 * global layout, onLayout or onDraw, whichever has an anchor first. A listener on the anchor's
 * view tree recomputes it when the anchor moves. Children are laid out only once maskRect exists,
 * and laidOut then switches later updates from a layout request to a redraw.
 */
package com.meltatix.maskView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jm.sdk.R;

public class JMMaskView extends ViewGroup implements ViewTreeObserver.OnGlobalLayoutListener {

    private Paint maskPaint;
    private Paint borderPaint;
    private int maskColor;
    /**
     * Applied through RectF.inset, so positive values shrink the hole and negative ones grow it:
     * an anchor 100x40 at (20,300) with offsetX=-8, offsetY=-4 gives a hole of (12,296)-(128,344).
     */
    private int offsetX,offsetY;
    private String offsetType;
    private int anchorId;
    private View anchorView;
    private Xfermode xfermode;
    private RectF maskRect;
    /**
     * Set in onLayout only after maskRect exists; it chooses between requesting a layout (children
     * not yet placed) and only posting a redraw.
     */
    private boolean laidOut = false;

    public JMMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the XML attributes, then the YLMaskViewStyle theme attribute, then the
        // default style; a missing maskColor falls back to 0, a fully transparent color.
        TypedArray tarr = context.obtainStyledAttributes(attrs,
                R.styleable.JMMaskView, R.attr.YLMaskViewStyle, R.style.YLMaskViewStyleDefault);
        maskColor = tarr.getColor(R.styleable.JMMaskView_ylMaskColor, 0);
        anchorId = tarr.getResourceId(R.styleable.JMMaskView_ylMaskAnchorId, 0);
        // Read with getInt, not as a dimension, so the offsets are raw pixel counts.
        offsetX = tarr.getInt(R.styleable.JMMaskView_ylMaskOffsetX, 0);
        offsetY = tarr.getInt(R.styleable.JMMaskView_ylMaskOffsetY, 0);
        offsetType = "inset";
        offsetType = tarr.getString(R.styleable.JMMaskView_ylMaskOffsetType);
        tarr.recycle();

        initPaints();
        // A ViewGroup skips onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);
    }

    public JMMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_OUT keeps the source only where the destination is empty, which is what turns the
        // drawn hole into a gap in the mask.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(10);

        // Listens for this view's first global layout only; onGlobalLayout unregisters itself
        // right away.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setAnchorView(View anchorView) {
        if (anchorView == null) {
            return;
        }

        // When the anchor changes, the old anchor's listener is dropped so it stops overwriting
        // maskRect.
        if (this.anchorView != null && this.anchorView != anchorView) {
            this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(anchorLayoutListener);
        }

        this.anchorView = anchorView;

        int w = anchorView.getWidth();
        int h = anchorView.getHeight();
        int[] loc = new int[2];
        anchorView.getLocationInWindow(loc);
        // A location of (0,0) is taken to mean the anchor has not been laid out yet, so an anchor
        // really sitting at the window origin is rejected too. The anchor is still stored, and no
        // anchor listener is registered on this path.
        if (loc[0] == 0 && loc[1] == 0) {
            return;
        } // 无效位置，还没有layout
        maskRect = computeMaskRect(loc, w, h, offsetX, offsetY);

        anchorView.getLocationInWindow(loc);
        if (loc[0] == 0 && loc[1] == 0) {
            return;
        }
        // From here maskRect holds the anchor bounds with offsets applied. Offsets are applied
        // again when anchorLayoutListener fires.
        maskRect = new RectF();
        maskRect.set(loc[0], loc[1], loc[0] + w, loc[1] + h);
        maskRect.inset(offsetX, offsetY);

        // Before the first layout a layout pass is requested so children get placed; after it,
        // only a redraw is posted and children keep their previous positions until some other
        // layout pass runs.
        if (!laidOut) {
            requestLayout();
        } else {
            postInvalidate();
        }

        // Removing first keeps the listener from being registered twice when the same anchor is
        // passed again.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(anchorLayoutListener);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(anchorLayoutListener);
    }

    /**
     * Looks up anchorId in the parent, the grandparent and the great-grandparent in turn, stopping
     * at the first match, then falls back to searching the whole root view. Returns null when
     * nothing matches.
     */
    private View findAnchorView() {
        ViewParent parent = getParent();
        View anchorView = null;
        int depth = 0;
        while (anchorView == null && depth < 3 && parent != null) {
            if (parent instanceof ViewGroup) {
                anchorView = ((ViewGroup) parent).findViewById(anchorId);
                if (anchorView != null) {
                    break;
                }
            }
            parent = parent.getParent();
            depth++;
        }
        if (anchorView == null) {
            View root = getRootView();
            if (root != null) {
                anchorView = root.findViewById(anchorId);
            }
        }
        return anchorView;
    }

    private void updateMaskRect() {
        if (anchorView == null) {
            anchorView = findAnchorView();
        }
        // Needs an anchor, set through setAnchorView or found by anchorId; without one the hole
        // stays unknown.
        if (maskRect == null && anchorView != null) {
            int w = anchorView.getWidth();
            int h = anchorView.getHeight();
            int[] loc = new int[2];
            anchorView.getLocationInWindow(loc);
            maskRect = computeMaskRect(loc, w, h, offsetX, offsetY);
        }
        // forceLayout only marks this view as needing layout without scheduling a pass, so it
        // takes effect on the next pass that reaches it.
        if (!laidOut) {
            forceLayout();
        } else {
            postInvalidate();
        }
    }

    /**
     * Example: location {20,300}, w=100, h=40, offsets (8,4) give left=28, top=304, right=112,
     * bottom=336. location must hold at least two elements.
     */
    public static RectF computeMaskRect(int[] location, int w, int h, float offsetX, float offsetY) {
        RectF maskRect = new RectF();
        maskRect.set(location[0], location[1], location[0] + w, location[1] + h);
        maskRect.inset(offsetX, offsetY);
        return maskRect;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MaskViewLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MaskViewLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The private one-argument resolveSize takes the parent's size for EXACTLY or AT_MOST and
        // 0 for UNSPECIFIED.
        int width = resolveSize(widthMeasureSpec);
        int height = resolveSize(heightMeasureSpec);
        // measureChildren passes the parent's specs minus padding; the margins in
        // MaskViewLayoutParams are not subtracted, and GONE children are skipped.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(width, height);

    }

    private int resolveSize(int sizeSpec) {
        int mode = MeasureSpec.getMode(sizeSpec);
        int size = MeasureSpec.getSize(sizeSpec);
        return (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY)? size : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // If no anchor can be found yet, nothing is laid out and laidOut stays false, so a later
        // update requests another layout.
        if (maskRect == null) {
            updateMaskRect();
        }
        if (maskRect == null) {
            return;
        }
        int count = getChildCount();
        laidOut = true;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            // l/t/r/b are not used by layoutChild; children are positioned from maskRect, which is
            // in window coordinates, so they line up with the anchor when this view's top-left is
            // at the window origin.
            layoutChild(child, l, t, r, b);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(anchorLayoutListener);
        }

        // Clearing the anchor makes a later re-attach look it up again through findAnchorView.
        anchorView = null;
    }

    /**
     * Places one child next to the hole. Horizontally: centered on the hole, just right of it
     * (RIGHT), just left of it (LEFT), or at x=0. Vertically: centered, just below (BOTTOM), just
     * above (TOP), or at y=0. leftMargin/topMargin push the child right or down, and
     * rightMargin/bottomMargin pull it left or up.
     */
    private void layoutChild(View child, int l, int t, int r, int b) {
        MaskViewLayoutParams mlp = (MaskViewLayoutParams) child.getLayoutParams();
        int gravity = mlp.gravity;

        int left = mlp.leftMargin;
        int right = mlp.rightMargin;
        int top = mlp.topMargin;
        int bottom = mlp.bottomMargin;

        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();

        float maskCenterX = maskRect.centerX();
        float maskCenterY = maskRect.centerY();

        // The masks split a combined gravity such as BOTTOM|CENTER_HORIZONTAL into its two axes.
        // With the default BOTTOM, hgravity is 0 and the default horizontal branch applies.
        int vgravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int hgravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        float maskLeft = maskRect.left;
        float maskRight = maskRect.right;
        float maskTop = maskRect.top;
        float maskBottom = maskRect.bottom;

        int cleft, cright;
        switch (hgravity) {
            case Gravity.CENTER:
            case Gravity.CENTER_HORIZONTAL:
                // Example: hole (12,296)-(128,344) has centerX 70; a 200-wide child with no
                // margins gets cleft = 70 - 100 = -30 and cright = 170.
                cleft = (int) maskCenterX - width / 2 + left - right;
                cright = cleft + width;
                break;
            case Gravity.RIGHT:
                // The child's left edge starts at the hole's right edge.
                cleft = (int) maskRight + left - right;
                cright = cleft + width;
                break;
            case Gravity.LEFT:
                // The width is subtracted so the child's right edge meets the hole's left edge.
                cleft = (int) maskLeft - width + left - right;
                cright = cleft + width;
                break;
            default:
                // No horizontal gravity: the child starts at x=0 shifted only by its margins.
                cleft = left - right;
                cright = cleft + width;
                break;
        }

        int ctop, cbottom;
        switch (vgravity) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                // Example: hole top 296, bottom 344 gives centerY 320; a 60-high child gets ctop =
                // 320 - 30 = 290.
                ctop = (int) maskCenterY - height / 2 + top - bottom;
                cbottom = ctop + height;
                break;
            case Gravity.BOTTOM:
                // Example: hole bottom 344 with topMargin 16 gives ctop = 360, so the child sits
                // 16px below the hole.
                ctop = (int) maskBottom + top - bottom;
                cbottom = ctop + height;
                break;
            case Gravity.TOP:
                // The height is subtracted so the child's bottom edge meets the hole's top edge.
                ctop = (int) maskTop + top - bottom - height;
                cbottom = ctop + height;
                break;
            default:
                // No vertical gravity: the child starts at y=0 shifted only by its margins.
                ctop = top - bottom;
                cbottom = ctop + height;
                break;
        }

        child.layout(cleft, ctop, cright, cbottom);

    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {
        if (maskRect == null) {
            if (anchorView != null) {
                int w = anchorView.getWidth();
                int h = anchorView.getHeight();
                int[] loc = new int[2];
                anchorView.getLocationInWindow(loc);
                maskRect = computeMaskRect(loc, w, h, offsetX, offsetY);
            }
        }
        if (maskRect == null) {
            return;
        }

        // An offscreen layer keeps SRC_OUT compositing limited to the hole and the mask, so window
        // content drawn earlier is not erased.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        if (maskRect != null) {
            // maskPaint keeps Paint's default opaque black, so the hole is fully covered in the
            // layer with 4px corner radii.
            canvas.drawRoundRect(maskRect, 4,4,maskPaint);
        }
        maskPaint.setXfermode(xfermode);
        // SRC_OUT leaves maskColor only where the layer is still empty, meaning everywhere outside
        // the hole; restoring the layer then blends the result onto the canvas.
        canvas.drawColor(maskColor, PorterDuff.Mode.SRC_OUT);
        canvas.restoreToCount(layerId);

        // Cleared so that the next frame's drawRoundRect draws with plain source-over.
        maskPaint.setXfermode(null);
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16; older versions use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        updateMaskRect();
    }

    /**
     * Registered on the anchor by setAnchorView and removed on detach or anchor change; it
     * recomputes the hole whenever the anchor's tree lays out.
     */
    ViewTreeObserver.OnGlobalLayoutListener anchorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (anchorView != null) {
                int w = anchorView.getWidth();
                int h = anchorView.getHeight();
                int[] loc = new int[2];
                anchorView.getLocationInWindow(loc);
                // Same not-yet-laid-out check as in setAnchorView; the previous maskRect is kept.
                if (loc[0] == 0 && loc[1] == 0) {
                    return;
                }
                RectF rect = computeMaskRect(loc, w, h, offsetX, offsetY);
                // An unchanged hole needs no layout; requesting one would bring this listener back
                // after every pass.
                if (rect.equals(maskRect)) {
                    return;
                }
                maskRect = rect;
                // A layout, not just a redraw, so children follow the hole's new position.
                requestLayout();
            }
        }
    };


    /**
     * Layout params that add a gravity, read from the ylMaskGravity attribute, to the standard
     * margins.
     */
    public static class MaskViewLayoutParams extends MarginLayoutParams {
        public int gravity;

        public MaskViewLayoutParams(int width, int height) {
            super(width, height);
            // BOTTOM with no horizontal part places the child below the hole at x=0 plus margins.
            gravity = Gravity.BOTTOM;
        }

        public MaskViewLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.JMMaskView_Layout);
            gravity = a.getInt(
                    R.styleable.JMMaskView_Layout_ylMaskGravity, Gravity.BOTTOM);
            a.recycle();
        }
    }
}
