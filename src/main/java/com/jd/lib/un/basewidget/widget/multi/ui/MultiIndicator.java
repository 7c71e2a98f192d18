/*
 * A View that draws one filled bar, square or rounded, as a moving indicator. The constructor
 * reads width, height, radius, percent and colour from XML attributes, then init builds the paint,
 * a Scroller with a quintic ease-out curve, and a reusable RectF. onDraw draws nothing until
 * setLinkedView supplies a view. The bar starts at left padding plus scrollOffset plus baseOffset,
 * is itemWidth wide, and fills the height between top and bottom padding. While the scroller runs,
 * each draw copies its current X into scrollOffset and invalidates, so the animation advances one
 * step per frame.
 */
package com.jd.lib.un.basewidget.widget.multi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jd.lib.un.basewidget.R;

public class MultiIndicator extends View {

    /**
     * Its animation is advanced only inside onDraw, which reads the current X from it.
     */
    private Scroller scroller;
    private Paint paint;
    private RectF rect;

    private View linkedView;
    //是否需要改变宽度
    private boolean needChangeWidth=false;

    /**
     * Horizontal shift taken from the scroller's current X; baseOffset is added on top of it.
     */
    private float scrollOffset;
    private float baseOffset;

    /**
     * Default sizes in pixels, used when the matching XML attribute is absent.
     */
    private int itemHeight = 3;
    private int itemWidth = 84;
    private float percent = 0.7f;
    private int radius = 0;
    private int selectColor = 0xFF232326;

    public MultiIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the attributes and init are skipped, so paint and scroller stay
        // null; onDraw still returns early because linkedView is null.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiIndicator);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.MultiIndicator_indicator_item_width, itemWidth);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.MultiIndicator_indicator_item_height, itemHeight);
        radius= typedArray.getDimensionPixelSize(R.styleable.MultiIndicator_indicator_radius, radius);
        percent = typedArray.getFloat(R.styleable.MultiIndicator_indicator_percent,percent);
        selectColor = typedArray.getColor(R.styleable.MultiIndicator_indicator_select_color,selectColor);
        typedArray.recycle();
        init();
    }


    public void setNeedChangeWidth(boolean needChangeWidth){
        this.needChangeWidth=needChangeWidth;
    }

    public void setLinkedView(View linkedView) {
        this.linkedView = linkedView;
        invalidate();
    }
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // INTERPOLATOR is a static field, so it is set when the class is initialised, before any
        // constructor runs, even though it is declared further down.
        scroller = new Scroller(getContext(), INTERPOLATOR);
        paint.setColor(selectColor);
        rect = new RectF();
    }

    /**
     * Only takes effect once init has run, i.e. outside edit mode.
     */
    public void setColor(int color) {
        if(paint != null) {
            paint.setColor(color);
            requestLayout();
        }
    }

    public void setShader(Shader shader) {
        if(paint != null) {
            paint.setShader(shader);
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == linkedView){
            return;
        }
        // Example: paddingLeft 10, scrollOffset 50, baseOffset 0 and itemWidth 84 give a bar from
        // x=60 to x=144.
        float left = getPaddingLeft()+scrollOffset + baseOffset;
        float right = left + itemWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (radius == 0) {
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            // The shared RectF is refilled on every frame rather than allocating a new one during
            // animation.
            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = bottom;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // computeScrollOffset returns true while the animation is running and updates getCurrX.
        // invalidate schedules the next frame. Once the animation is done, abortAnimation leaves
        // the scroller in its finished state.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            invalidate();
        } else {
            scroller.abortAnimation();
        }
    }


    /**
     * f(t) = (t-1)^5 + 1, giving f(0)=0 and f(1)=1, with f(0.5)=0.96875: the bar moves fast at
     * first and then eases into place.
     */
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };

    /**
     * Unlike setColor, this writes to paint without a null check and requests no layout; the new
     * colour appears on the next draw.
     */
    public void setTabSelectColor(int tabSelectColor) {
        paint.setColor(tabSelectColor);
    }
    public void setHeight(int height) {
        itemHeight = height;
    }

}
