/*
 * State is the current index plus a drag remainder: vertical movement becomes whole-item steps
 * through setCurrentItem, which wraps the index and redraws, and onDraw paints the current item
 * with two neighbours on each side. An item's height is a fifth of the view's height, or twice the
 * text size before layout. Items show only once an adapter is set; before that the index is stored
 * unwrapped.
 */
package com.jm.message.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A looping wheel of an adapter's items: dragging scrolls it by whole items and wraps around at
 * both ends; the item in the middle is the current one and is drawn darker. The listener, when
 * set, draws each item's text; otherwise the text is drawn centred.
 */
public class LoopView extends View {

    /**
     * Odd, so one row sits in the middle with VISIBLE_ITEMS / 2 = 2 rows on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter adapter;

    private LooperViewListener listener;

    /**
     * Kept in 0..count-1 while an adapter with items is set; with no adapter it holds whatever
     * index was given.
     */
    private int currentItem;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float lastY;

    /**
     * Drag distance in pixels not yet turned into a step; after each move it is smaller than one
     * item height.
     */
    private float dragOffset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints get the same 18sp size, so only the colour sets the centre item apart.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#333333"));
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#AAAAAA"));
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the index so one set before the adapter is wrapped into its range.
        setCurrentItem(currentItem);
    }

    public void setLooperViewListener(LooperViewListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item; an index outside the items wraps around.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // The double modulo keeps negatives in range: with 24 items, -1 gives ((-1 % 24) + 24) %
        // 24 = 23, and 25 gives 1.
        currentItem = count == 0 ? index : ((index % count) + count) % count;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        // Before layout getHeight is 0; falling back to a size from the text keeps the step
        // division from dividing by zero.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : centerPaint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // A new gesture starts with no remainder from the previous one.
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero: with 60px items a downward drag of 130px gives 2
                // steps and leaves 10px, and dragging down lowers the index.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    setCurrentItem(currentItem - steps);
                    dragOffset -= steps * itemHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settle: any remainder is dropped and the wheel stays on the
                // current item.
                dragOffset = 0;
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float h = itemHeight();
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int count = adapter.getItemsCount();
            // Each row's index is wrapped, so with 24 items and current 0 the rows show items 22,
            // 23, 0, 1 and 2.
            String text = adapter.getItem(((currentItem + i) % count + count) % count);
            Paint paint = i == 0 ? centerPaint : outerPaint;
            // Row i+half takes the band starting at (i+half)*h, with the baseline half a text size
            // below the band's middle, raised by half the descent. Example: h=60, text size 48,
            // descent 10, i=0 gives 120 + 54 - 5 = 169.
            int baseline = (int) ((i + half) * h + (h + paint.getTextSize()) / 2 - paint.descent() / 2);
            if (listener != null) {
                // The listener gets the baseline, under the parameter name top, and decides the
                // horizontal placement itself.
                listener.drawCenteredText(this, canvas, paint, baseline, text);
            } else {
                canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, baseline, paint);
            }
        }
    }
}
