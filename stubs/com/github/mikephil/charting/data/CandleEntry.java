// Stand-in for MPAndroidChart's CandleEntry: one candle of a candle chart.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;
    private final float low;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
    }

    /** The candle's high. */
    public float getHigh() {
        return high;
    }
}
