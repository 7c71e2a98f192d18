package com.jm.message.widget.wheelview;

/**
 * The numbers from min to max (inclusive), each formatted with a format such as "%02d".
 */
public class NumericWheelAdapter {

    private final int minValue;

    private final int maxValue;

    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * The text of the index-th item, or null outside the range.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    public int getValue(int index) {
        return minValue + index;
    }
}
