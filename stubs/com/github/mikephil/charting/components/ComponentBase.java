// Stand-in for MPAndroidChart's ComponentBase: what every chart part (axis, legend, description) has.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setYOffset(float offset) {
        // Only stored here; the library offsets the part by it.
        yOffset = offset;
    }
}
