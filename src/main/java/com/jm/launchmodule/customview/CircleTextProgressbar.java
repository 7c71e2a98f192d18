/*
 * Draws a filled inner circle, an outline ring, centered text and a progress arc, and animates the
 * arc with a runnable that reposts itself. startCountdown posts that runnable. Each run moves
 * progress one step, notifies the listener, invalidates and reposts after timeMillis / 100, so a
 * full sweep of 100 steps takes about timeMillis. The setters and onDraw share the progress and
 * style fields, and onMeasure makes the view square so the circle fits.
 */
package com.jm.launchmodule.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Function: 中心文字 + 外圈进度条 + 中心圆
 */
public class CircleTextProgressbar extends AppCompatTextView {

    /**
     * ringPadding is both the outline stroke width and how far the inner fill is inset from the
     * half-size radius.
     */
    private int outLineColor = Color.BLUE;
    private int ringPadding = 5;
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressColor = Color.RED;
    private int textColor = Color.WHITE;
    private int progressLineWidth = 7;

    private Paint circlePaint = new Paint();
    private RectF arcRect = new RectF();

    /**
     * Percent shown by the arc, held in 0..100 by clampProgress and the runnable's range check; it
     * starts full, so a countdown begins from a complete ring.
     */
    private int progress = 100;


    private CountMode countMode = CountMode.COUNT_BACK;
    /**
     * Duration of a full 0..100 sweep; each tick waits timeMillis / 100, so the default 5000 gives
     * 50 ms per step.
     */
    private long timeMillis = 5000L;


    private enum CountMode {
        COUNT, COUNT_BACK
    }

    public interface CountdownProgressListener {
        void onProgress(int progress);
    }

    private CountdownProgressListener countdownListener;


    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOutLineColor(@ColorInt int color) {
        this.outLineColor = color;
        invalidate();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
        invalidate();
    }

    public void setInCircleColor(@ColorInt int color) {
        this.inCircleColor = ColorStateList.valueOf(color);
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        this.progressColor = color;
        invalidate();
    }

    /**
     * The delay is read on every run, so a new value applies from the next scheduled tick.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }


    public void setProgressLineWidth(int width) {
        this.progressLineWidth = width;
        invalidate();
    }

    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Drops any pending duplicate post of this runnable so that only one chain of ticks
            // stays scheduled.
            removeCallbacks(this);
            switch (countMode) {
                case COUNT:
                    progress++;
                    break;
                case COUNT_BACK:
                    progress--;
                    break;
            }
            // Reaching 0 or 100 still notifies and reposts once. The next tick steps past the
            // bound, lands here, is clamped back and is not reposted, which ends the chain. For
            // example, counting back from 1 shows 0, and the next tick sets -1, clamps to 0 and
            // stops.
            if (progress >= 0 && progress <= 100) {
                if (countdownListener != null) {
                    countdownListener.onProgress(progress);
                }
                invalidate();
                postDelayed(this, timeMillis / 100);
            } else {
                progress = clampProgress(progress);
            }
        }
    };


    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 限定 0~100 范围内
     */
    private int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public void setCountdownProgressListener(CountdownProgressListener listener) {
        this.countdownListener = listener;
    }

    final Rect drawingRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {

        //获取绘制范围
        getDrawingRect(drawingRect);


        // Half of the shorter side, so the circle fits inside the drawing rectangle.
        float radius = drawingRect.height() > drawingRect.width() ? drawingRect.width() / 2 : drawingRect.height() / 2;

        /*画内部圆*/
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT));
        circlePaint.setAntiAlias(true);
        // The fill color comes from the current drawable state; the fill is inset by ringPadding
        // so the outline ring sits outside it.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - ringPadding, circlePaint);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ringPadding);
        circlePaint.setColor(outLineColor);
        // A stroke is centered on its path, so radius - ringPadding/2 with width ringPadding puts
        // the outline exactly between the fill edge and the outer radius.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - ringPadding / 2f, circlePaint);


        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseX = drawingRect.centerX();
        // ascent is negative, so subtracting half of descent+ascent centers the glyphs vertically
        // on the center point.
        float baseY = drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        //文字抗锯齿
        textPaint.setAntiAlias(true);

        // The text is drawn here rather than by super.onDraw, so TextView gravity and layout are
        // not applied.
        canvas.drawText(getText().toString(), baseX, baseY, textPaint);


        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(progressLineWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        int radiusInner = progressLineWidth + ringPadding;
        textPaint.setAntiAlias(true);
        arcRect.set(drawingRect.left + radiusInner / 2, drawingRect.top + radiusInner / 2, drawingRect.right - radiusInner / 2, drawingRect.bottom - radiusInner / 2);
        // The arc starts at the top (270 degrees) and sweeps counterclockwise; progress 25 gives
        // 25 * -360 / 100 = -90 degrees, a quarter ring.
        canvas.drawArc(arcRect, 270, progress * -360 / 100, false, circlePaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds room for the ring and progress strokes around the text's own size; the defaults 5
        // and 7 give 48 px.
        int extra = (ringPadding + progressLineWidth) * 4;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // The larger measured side is used for both dimensions so the view stays square.
        int widthSize = extra + (w > h ? w : h);
        setMeasuredDimension(widthSize, widthSize);
    }


    public void startCountdown() {
        // Cancels any running countdown first, so restarting does not double the tick rate.
        stopCountdown();
        post(progressRunnable);
    }

    public void stopCountdown() {
        removeCallbacks(progressRunnable);
    }


}
