/*
 * Marker popup for a chart's selected point: it writes the point's value into tvContent and sits
 * centred above the point. Candle entries show their high with no decimals. Other entries show Y
 * grouped by thousands, either as a whole number or with two decimals plus a unit suffix, as set
 * through the two setters.
 */
package com.jd.jm.workbench.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.jd.jm.workbench.R;

import java.text.DecimalFormat;

/**
 * 切换折线图x轴上的选中点后，提示内容展示
 */

@SuppressLint("ViewConstructor")
public class ChartMarker extends MarkerView {

    public ChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * 是否为整数
     */
    private boolean findIntegerOnly = false;

    /**
     * 指标单位
     */
    private String specialSuffix = "";

    /**
     * Runs after the super constructor has inflated the layout, so every layout passed in needs a
     * tvContent view.
     */
    private final TextView contentView = findViewById(R.id.tvContent);

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        if (entry instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) entry;

            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            if (findIntegerOnly) {
                DecimalFormat format = new DecimalFormat("###,##0");
                // In an English locale, Y = 1234.56 shows as "1,235" here and as "1,234.56" plus
                // the suffix in the branch below.
                String fishlandValue = format.format(entry.getY());
                contentView.setText(fishlandValue);
            } else {
                DecimalFormat format = new DecimalFormat("###,##0.00");
                String fishlandValue = format.format(entry.getY());
                contentView.setText(fishlandValue + specialSuffix);
            }
        }

        super.refreshContent(entry, highlight);
    }

    /**
     * 设置是否为整数
     */
    @Override
    public void setIntegerOnly(boolean f) {
        findIntegerOnly = f;
    }

    /**
     * 设置单位
     */
    @Override
    public void setUnit(String suffix) {
        this.specialSuffix = suffix;
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, which centres the marker above
        // the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
