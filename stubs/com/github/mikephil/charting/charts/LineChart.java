// Stand-in for MPAndroidChart's LineChart (fitScreen() also clears the selection): draws its data sets on a Canvas
// (grid, axis labels through their formatters, the line straight or as a horizontal bezier, circles, the fill down to
// the fill formatter's position) or the no-data text, and on a tap selects the nearest value and shows the marker
// there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private int noDataTextRes;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private Highlight highlight;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(int textRes) {
        // Takes a string resource id where the library takes the text; with 0, nothing is shown
        // for empty data.
        noDataTextRes = textRes;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /**
     * Only stored, like the pinch-zoom and grid-background flags: this stub has no zoom or grid
     * background.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(IMarker value) {
        marker = value;
    }

    public IMarker getMarker() {
        return marker;
    }

    /** Resets the viewport (no zoom, no drag) and clears the selection. */
    public void fitScreen() {
        // This stub has no zoom or pan, so only the selection is dropped; the library resets the
        // viewport and keeps the highlight.
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public void setData(LineData value) {
        data = value;
        highlight = null;
        notifyDataSetChanged();
    }

    /** Takes up changed data: recomputes the axes' ranges. */
    public void notifyDataSetChanged() {
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
            }
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    private float left() {
        return dp(36);
    }

    private float top() {
        return dp(12);
    }

    private float right() {
        return getWidth() - dp(12);
    }

    private float bottom() {
        return getHeight() - dp(24);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        return left() + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right() - left());
    }

    private float py(float y) {
        return bottom() - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(10));
        if (data == null || data.getDataSetCount() == 0) {
            if (noDataTextRes != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(noDataTextRes), getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // The legend, description and right axis are never drawn here, though the library draws
        // all three by default.
        drawAxes(canvas);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, (LineDataSet) set);
        }
        if (highlight != null && marker != null) {
            Entry e = findEntry(highlight);
            if (e != null) {
                marker.refreshContent(e, highlight);
                marker.draw(canvas, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (axisLeft.isEnabled()) {
            int count = axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                // Labels sit at equal steps, e.g. 0..100 with 6 labels gives 0, 20, ..., 100,
                // forced or not; the library picks rounded steps unless forced.
                float value = axisLeft.getAxisMinimum() + (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * i / (count - 1);
                float y = py(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setPathEffect(axisLeft.getGridDashPathEffect());
                    canvas.drawLine(left(), y, right(), y, paint);
                    paint.setPathEffect(null);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), left() - dp(4), y + dp(3), paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = xAxis.getAxisMinimum() + (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * i / (count - 1);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top() - dp(2) : bottom() + dp(14);
                canvas.drawText(xAxis.getFormattedLabel(value), px(value), y, paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(left(), bottom(), right(), bottom(), paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i < n; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry e = set.getEntryForIndex(i);
            // Cubic mode reuses the horizontal bezier and stepped mode draws straight segments,
            // unlike the library.
            if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER || set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (px(prev.getX()) + px(e.getX())) / 2f;
                line.cubicTo(midX, py(prev.getY()), midX, py(e.getY()), px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.drawFilled) {
            float fillY = py(set.fillFormatter != null ? set.fillFormatter.getFillLinePosition(set, this) : axisLeft.getAxisMinimum());
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(n - 1).getX()), fillY);
            fill.lineTo(px(first.getX()), fillY);
            fill.close();
            Drawable drawable = highlight != null && set.highlightFillDrawable != null
                    ? set.highlightFillDrawable : set.fillDrawable;
            if (drawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) left(), (int) top(), (int) right(), (int) bottom());
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.lineWidth));
        paint.setColor(set.color);
        // Value labels are never drawn here, whatever drawValues says, unlike the library.
        canvas.drawPath(line, paint);
        paint.setStrokeWidth(1);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.circleColor);
            // The radius is halved, so the default 8 gives a 4 dp circle; the library draws the
            // full set radius.
            canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.circleRadius) / 2f, paint);
            if (set.drawCircleHole) {
                paint.setColor(set.circleHoleColor);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.circleHoleRadius) / 2f, paint);
            }
        }
    }

    private Entry findEntry(Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** The value whose x lies nearest to the tapped position. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only horizontal distance counts, and the first set wins ties; the library also
                // weighs vertical distance.
                float distance = Math.abs(px(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_MOVE && dragEnabled && highlightPerDragEnabled)) {
            // Tapping the already selected value selects it again here, where the library clears
            // the selection.
            highlight = getHighlightByTouchPoint(event.getX(), event.getY());
            invalidate();
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
