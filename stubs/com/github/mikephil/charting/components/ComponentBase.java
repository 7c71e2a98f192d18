// Stand-in for MPAndroidChart's ComponentBase (in the app's copy; c(boolean) setEnabled, c(int) setTextColor, e(float)
// setYOffset): what every chart part (axis, legend, description) has.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void c(boolean value) {
        enabled = value;
    }

    public int getTextColor() {
        return textColor;
    }

    public void c(int color) {
        textColor = color;
    }

    public void e(float offset) {
        yOffset = offset;
    }
}
