/*
 * Circular progress indicator drawn on top of a TextView. The constructor reads colors, stroke
 * width, angles and the start value from XML attributes. onMeasure fits two rectangles inside the
 * padding. onDraw paints a gradient track over the part of the sweep not yet reached, then a white
 * inner disc, then a gradient progress arc from the start angle. It then lets TextView draw the
 * centered text on top. Setting a new progress redraws, and when animation is on onDraw climbs one
 * percent per frame toward the target.
 */
package com.jd.jmworkstation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.jm.ui.R;

/**
 * 圆环型的进度条
 */
@SuppressLint("AppCompatCustomView")
public class CircleProgressBar extends TextView {

    /**
     * Cached only in onMeasure to size the rectangles.
     */
    private int viewWidth;
    private int viewHeight;

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); //背景画笔
    private Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); //进度画笔

    /**
     * Holds the stroke centerline, inset by half the stroke so the rounded stroke stays inside the
     * padding.
     */
    private RectF arcRect = new RectF();
    /**
     * Inset by the full stroke width, so the white disc meets the ring's inner edge.
     */
    private RectF centerRect = new RectF();

    private float degreesPerPercent; //进度条每一个百分点对应的角度

    private int startAngle;//起始角度
    private int sweepAngle; //最大角度

    private int bgStartColor; //背景开始色
    private int bgMidColor; //背景中间色
    private int bgEndColor; //背景结束色

    private int progressStartColor; //进度条开始色
    private int progressEndColor; //进度条结束色

    private int progress; //进度值

    private float progressWidth; //进度线宽
    /**
     * The percent actually painted, which lags `progress` while the animation catches up.
     */
    private int animatedProgress = 0;
    private boolean animEnabled;

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        progressStartColor = array.getColor(R.styleable.CircleProgressBar_pr_progress_start_color, Color.parseColor("#FA4350"));
        progressEndColor = array.getColor(R.styleable.CircleProgressBar_pr_progress_end_color, Color.parseColor("#FF7C5E"));

        bgStartColor = array.getColor(R.styleable.CircleProgressBar_pr_bg_start_color, Color.parseColor("#EBEBEB"));
        // The mid and end track colors default to the start color, giving a flat track when only
        // that is set.
        bgMidColor = array.getColor(R.styleable.CircleProgressBar_pr_bg_mid_color, bgStartColor);
        bgEndColor = array.getColor(R.styleable.CircleProgressBar_pr_bg_end_color, bgStartColor);
        progress = array.getInt(R.styleable.CircleProgressBar_pr_progress, 0);
        progressWidth = array.getDimension(R.styleable.CircleProgressBar_pr_progress_width, dpToPx(3f, context));
        startAngle = array.getInt(R.styleable.CircleProgressBar_pr_start_angle, -90);
        sweepAngle = array.getInt(R.styleable.CircleProgressBar_pr_sweep_angle, 360);
        animEnabled = array.getBoolean(R.styleable.CircleProgressBar_pr_show_anim, true);
        array.recycle();

        // For example, the default 360° sweep gives 3.6° per percent, so 50% covers 180°.
        degreesPerPercent = (float) (sweepAngle / 100.0);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(progressWidth);
        trackPaint.setAntiAlias(true);

        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);

        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setTextSize(11);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        float borderWidth = progressWidth / 2;

        arcRect.set(
                borderWidth + getPaddingLeft(),
                borderWidth + getPaddingTop(),
                viewWidth - borderWidth - getPaddingRight(),
                viewHeight - borderWidth - getPaddingBottom()
        );

        centerRect.set(
                progressWidth + getPaddingLeft(),
                progressWidth + getPaddingTop(),
                viewWidth - progressWidth - getPaddingRight(),
                viewHeight - progressWidth - getPaddingBottom()
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dropping or disabled animation snaps straight to the target. Only increases are
        // animated.
        if (!animEnabled || animatedProgress > progress) {
            animatedProgress = progress;
        }
        drawTrack(canvas);
        drawBackgroundRing(canvas);
        drawProgress(canvas);
        // Each frame advances one percent and schedules another draw, so going from 0 to 100 takes
        // 100 frames.
        if (animatedProgress < progress) {
            animatedProgress++;
            postInvalidate();
        }
        // Called last so the text draws above the white center disc.
        super.onDraw(canvas);
    }

    private void drawTrack(Canvas canvas) {
        int half = sweepAngle / 2;
        // Truncated to whole degrees because the arcs below are drawn one degree at a time.
        int showProgress = (int) (animatedProgress * degreesPerPercent);

        // Walks down from the end of the sweep and stops just before the progress end, so the
        // track covers only the unfilled part.
        for (int i = sweepAngle; i > showProgress; i--) {

            // The color is mid at the halfway degree and fades toward end or start away from it.
            // With a 360° sweep, i = 360 gives fraction 1 (end color), i = 180 gives 0 (mid), and
            // i = 1 gives 179/180 (nearly start).
            if(i - half > 0){
                //中线之后颜色过渡
                trackPaint.setColor(blendColor(((float) (i - half) / half), bgMidColor, bgEndColor));
            }else{
                trackPaint.setColor(blendColor(((float) (half - i) / half), bgMidColor, bgStartColor));
            }

            canvas.drawArc(arcRect, startAngle + i, 1, false, trackPaint);
        }
    }

    private void drawBackgroundRing(Canvas canvas) {

        int half = sweepAngle / 2;
        int showProgress = (int) (animatedProgress * degreesPerPercent);

        for (int i = sweepAngle; i > showProgress; i--) {

            if(i - half > 0){
                //中线之后颜色过渡
                trackPaint.setColor(blendColor(((float) (i - half) / half), bgMidColor, bgEndColor));
            }else{
                trackPaint.setColor(blendColor(((float) (half - i) / half), bgMidColor, bgStartColor));
            }

            canvas.drawArc(arcRect, startAngle + i, 1, false, trackPaint);
        }

        // centerPaint keeps the default fill style, so this paints a solid white oval over the
        // inside of the ring.
        canvas.drawArc(centerRect, 0 , 360, false, centerPaint);
    }

    private void drawProgress(Canvas canvas) {
        int showProgress = (int) (animatedProgress * degreesPerPercent);
        // Runs inclusively from degree 0 to showProgress, blending from start to end color by i /
        // showProgress.
        for (int i = 0; i <= showProgress; i++) {
            progressPaint.setColor(blendColor(((float) i / showProgress), progressStartColor, progressEndColor));
            canvas.drawArc(arcRect, startAngle + i, 1, false, progressPaint);
        }
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        this.progress = progress;
        // Only marks the view dirty. The animation in onDraw moves the painted value toward the
        // new one.
        invalidate();
    }

    public void setProgressText(String progress) {

        // Exactly three characters get their first character dimmed with 40 alpha black. For
        // example, "08%" shows a faint "0". Any other length is set as plain text.
        if(progress != null && progress.length() == 3){
            SpannableString builder = new SpannableString(progress);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#40000000"));
            //改变文字颜色(Text of color 改变文字颜色)
            builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(builder);
        }else{
            setText(progress);
        }

    }

    public int getProgress() {
        return progress;
    }

    /**
     * 根据fraction值来计算当前的颜色。
     */
    public int blendColor(float fraction, int startValue, int endValue) {
        // Only the upper bound is clamped, so a negative fraction extrapolates past startValue.
        fraction = fraction > 1 ? 1 : fraction;
        int startA = Color.alpha(startValue);
        int startR = Color.red(startValue);
        int startB = Color.blue(startValue);
        int startG = Color.green(startValue);

        int endA = Color.alpha(endValue);
        int endR = Color.red(endValue);
        int endB = Color.blue(endValue);

        // Interpolates each ARGB channel linearly and truncates. For example, fraction 0.5 between
        // red 0 and 255 gives 127.
        return Color.argb((int) (startA + (endA - startA) * fraction), (int) (startR + (endR - startR) * fraction),
                (int) (startG + fraction * (Color.green(endValue) - startG)), (int) (startB + (endB - startB) * fraction));
    }

    /**
     * @param dp dp 值
     */
    public static float dpToPx(float dp, Context context) {
        // Scales by densityDpi over the 160 dpi baseline. For example, at 480 dpi, 3 dp becomes 9
        // px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

}
