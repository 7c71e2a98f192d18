/*
 * Draws a filled, translucent black triangle with its apex at the top center and its base along
 * the bottom edge. onMeasure builds the path from the sizes in the measure specs and rebuilds it
 * on each pass. dispatchDraw paints it after the normal drawing, so nothing appears until a
 * measure pass with positive width and height has run.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class JMTriangleView extends View {

    private Paint paint;
    private Path path;

    public JMTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JMTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the specs' sizes, not the resolved measured size, so the triangle follows
        // whatever the parent offers.
        int  measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int  measuredHeight =MeasureSpec.getSize(heightMeasureSpec);
        if(measuredWidth > 0 && measuredHeight > 0){
            // The paint and path are created once, on the first positive measure, and then reused.
            if(paint == null){
                paint = new  Paint(Paint.ANTI_ALIAS_FLAG);
                // Alpha 0xB4 of 0xFF leaves the black partly see-through.
                paint.setColor(0xB4000000);
                path = new Path();
            }
            path.reset();
            path.moveTo(0,measuredHeight);
            path.lineTo(measuredWidth / 2,0);
            path.lineTo(measuredWidth,measuredHeight);
            path.close();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stays null until the first positive-size measure, which skips drawing before then.
        if(path != null){
            canvas.drawPath(path,paint);
        }
    }
}
