// Stand-in for MPAndroidChart's LineDataSet: a line's entries and how it is drawn; setHighlightFillDrawable sets the
// fill drawable of the highlighted state.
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
        notifyDataSetChanged();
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

    public void setValues(List<Entry> entries) {
        values = entries;
        notifyDataSetChanged();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataSetChanged() {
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

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setColor(int value) {
        color = value;
    }

    public void setCircleColor(int value) {
        circleColor = value;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    /**
     * Any radius is kept here; the library ignores one below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleHoleColor(int value) {
        circleHoleColor = value;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    /**
     * Only stored, like drawValues, drawIcons and the form dash effect: the chart stub never reads
     * them, while the library uses them in drawing.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setHighlightFillDrawable(Drawable drawable) {
        highlightFillDrawable = drawable;
    }

    public void setFillColor(int value) {
        fillColor = value;
    }

    public void setMode(Mode value) {
        mode = value;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
