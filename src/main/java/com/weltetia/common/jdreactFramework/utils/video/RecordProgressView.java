/*
 * Draws a recording progress bar: a translucent background strip spanning the full width, an
 * opaque strip from the left edge to the progress fraction, and a thumb drawable centred on that
 * point. setProgress stores the fraction, capping it at 1, and triggers a redraw.
 */
package com.weltetia.common.jdreactFramework.utils.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.jdreactFramework.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class RecordProgressView extends View {
    private Paint paint;
    private float progress = 0;
    private Drawable progressDrawable;

    private int barHeight = 4;
    private int backColor;
    private int progressColor;

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backColor = 0x33EBEBEB;
        progressColor = 0xFFF23030;
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Replaces the default of 4 with 2.5dp converted to pixels.
        barHeight = DPIUtil.dip2px(2.5f);

        progressDrawable = getResources().getDrawable(R.drawable.jdreact_video_record_progress_bar);
        // The height is known only after layout, so the thumb bounds are set in a posted runnable
        // as a square with sides equal to the view height.
        post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = getHeight();
                progressDrawable.setBounds(0, 0, viewHeight, viewHeight);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Centres the strip vertically. For example, a height of 30 and a bar of 7 give a top
        // offset of 11.
        int topOffset = (viewHeight - barHeight) / 2;

        paint.setColor(backColor);
        canvas.drawRect(0, topOffset, viewWidth, topOffset + barHeight, paint);

        paint.setColor(progressColor);
        canvas.drawRect(0, topOffset, viewWidth * progress, topOffset + barHeight, paint);

        // move the thumb drawable so that it is centred on the progress position
        int checkpoint = canvas.save();
        // With a width of 400, progress 0.5 and a height of 30, the shift is 185, so the thumb
        // spans 185 to 215 around x = 200.
        canvas.translate(getWidth() * progress - viewHeight / 2, 0);
        progressDrawable.draw(canvas);
        canvas.restoreToCount(checkpoint);
    }

    public void setProgress(float progress) {
        // Values above 1 become 1, while values of 1 or below, including negatives, are stored
        // unchanged.
        this.progress = progress > 1 ? 1 : progress;
        invalidate();
    }
}
