/*
 * Draws a white 5-pixel stroked rectangle at the area passed to showFocus. After 1200 ms it clears
 * the showing flag and redraws, so the frame disappears until showFocus is called again.
 */
package com.weltetia.common.jdreactFramework.utils.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FocusAreaView extends View {
    private boolean showing = false;
    private Rect focusRect;
    private Paint paint;

    public FocusAreaView(Context context, AttributeSet set) {
        super(context, set);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showing && focusRect != null) {
            canvas.drawRect(focusRect, paint);
            // hide the focus frame again after a short time
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The redraw that follows sees showing as false and draws nothing, which
                    // removes the frame.
                    showing = false;
                    invalidate();
                }
            }, 1200);
        }
    }

    /**
     * The rect is kept by reference, and invalidate schedules the onDraw that draws it.
     */
    public void showFocus(Rect rect) {
        focusRect = rect;
        showing = true;
        invalidate();
    }
}
