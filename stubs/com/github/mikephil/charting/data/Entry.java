// Stand-in for MPAndroidChart's Entry (in the app's copy; b() is getY): one point of a data set.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The value (y). */
    public float b() {
        return y;
    }
}
