// Stand-in for MPAndroidChart's LineDataSet (in the app's copy; short names as its callers use them): a line's entries
// and how it is drawn. a(List) setValues, b() notifyDataSetChanged, b(boolean) setDrawIcons, c(int) setColor, g(int)
// setCircleColor, c(boolean) setDrawCircleHole, d(float) setCircleRadius, h(int) setCircleHoleColor, e(float)
// setLineWidth, c(float) setCircleHoleRadius, a(DashPathEffect) setFormLineDashEffect, a(float) setValueTextSize,
// d(boolean) setDrawFilled, a(IFillFormatter) setFillFormatter, a(Drawable) setFillDrawable, b(Drawable) the fill
// drawable of the highlighted state, i(int) setFillColor, a(Mode) setMode, a(boolean) setDrawValues.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    private List<Entry> values;
    private final String label;
    private float yMin;
    private float yMax;
    private float xMin;
    private float xMax;

    public int color = Color.rgb(140, 234, 255);
    public int circleColor = Color.rgb(140, 234, 255);
    public int circleHoleColor = Color.WHITE;
    public int fillColor = Color.rgb(140, 234, 255);
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public float circleRadius = 8f;
    public float circleHoleRadius = 4f;
    public float lineWidth = 2.5f;
    public float valueTextSize = 17f;
    public DashPathEffect formLineDashEffect;
    public IFillFormatter fillFormatter;
    public Drawable fillDrawable;
    public Drawable highlightFillDrawable;
    public Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
        b();
    }

    public String getLabel() {
        return label;
    }

    public List<Entry> getValues() {
        return values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public void a(List<Entry> entries) {
        values = entries;
        b();
    }

    /** Recomputes the bounds after the entries changed. */
    public void b() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    public void b(boolean enabled) {
        drawIcons = enabled;
    }

    public void c(int value) {
        color = value;
    }

    public void g(int value) {
        circleColor = value;
    }

    public void c(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void d(float radius) {
        circleRadius = radius;
    }

    public void h(int value) {
        circleHoleColor = value;
    }

    public void e(float width) {
        lineWidth = width;
    }

    public void c(float radius) {
        circleHoleRadius = radius;
    }

    public void a(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    public void a(float size) {
        valueTextSize = size;
    }

    public void d(boolean filled) {
        drawFilled = filled;
    }

    public void a(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    public void a(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void b(Drawable drawable) {
        highlightFillDrawable = drawable;
    }

    public void i(int value) {
        fillColor = value;
    }

    public void a(Mode value) {
        mode = value;
    }

    public void a(boolean enabled) {
        drawValues = enabled;
    }
}
