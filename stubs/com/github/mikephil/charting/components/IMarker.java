// Stand-in for MPAndroidChart's IMarker (in the app's copy, which adds setIntegerOnly(boolean) "whole numbers only" and
// setUnit(String) "unit"): the view shown over the selected value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    void setIntegerOnly(boolean integerOnly);

    void setUnit(String unit);

    void refreshContent(Entry e, Highlight highlight);

    MPPointF getOffset();

    void draw(Canvas canvas, float posX, float posY);
}
