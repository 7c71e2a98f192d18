/*
 * Wraps one drawable in a single-layer LayerDrawable whose look follows view state: tinted with
 * the given colour while enabled and pressed, faded when disabled, and plain otherwise. Because
 * isStateful returns true, views forward their state changes to onStateChange.
 */
package com.jd.jmworkstation.jmview.navigation;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class StateTintDrawable extends LayerDrawable {
    /**
     * Alpha used when disabled, 100 of 255, about 39% opacity.
     */
    protected final int alpha = 100;
    private Drawable baseDrawable;
    private ColorFilter tintFilter;
    public StateTintDrawable(Drawable drawable, int tint) {
        super(new Drawable[] { drawable });
        baseDrawable = drawable;
        // SRC_IN keeps the icon's shape and alpha but paints it entirely in the tint colour.
        tintFilter = new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean enabled = false;
        boolean pressed = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }

        // Mutating first keeps the filter and alpha changes from spreading to other drawables that
        // share this constant state.
        mutate();
        // Reset to opaque on every change so leaving the disabled state restores full alpha.
        setAlpha(255);
        if (enabled && pressed) {
            setColorFilter(tintFilter);
        } else if (!enabled) {
            setColorFilter(null);
            setAlpha(alpha);
        } else {
            setColorFilter(null);
        }

        if(baseDrawable != null){
            baseDrawable.invalidateSelf();
        }

        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
