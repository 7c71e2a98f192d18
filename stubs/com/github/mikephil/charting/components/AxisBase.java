// Stand-in for MPAndroidChart's AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected DashPathEffect gridDashPathEffect;
    protected boolean customMin;
    protected boolean customMax;
    protected float axisMinimum;
    protected float axisMaximum;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The lowest value the axis shows. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** The label of a value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        // Without a formatter the raw float text is shown, e.g. 20.0, not the library's default
        // decimal formatting.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }

    /** Takes the data's range unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) {
            axisMinimum = dataMin;
        }
        if (!customMax) {
            axisMaximum = dataMax;
        }
        // When min equals max, e.g. both 5, this gives 5..6, where the library widens both ends to
        // 4..6.
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }
}
