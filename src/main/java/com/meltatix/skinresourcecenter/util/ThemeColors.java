/*
 * Color helpers for skins. parseColor turns a color string into an int without throwing. The int
 * arrays are single-state sets for state-based color lists.
 */
package com.meltatix.skinresourcecenter.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ThemeColors {
    public static final int[] EMPTY = new int[0];
    /**
     * A negative attribute means the state must be absent, so this set matches views that are not
     * enabled.
     */
    static final int[] STATE_NOT_ENABLED = new int[] { -android.R.attr.state_enabled };
    static final int[] STATE_FOCUSED = new int[] { android.R.attr.state_focused };
    static final int[] STATE_ACTIVATED = new int[] { android.R.attr.state_activated };
    static final int[] STATE_PRESSED = new int[] { android.R.attr.state_pressed };
    static final int[] STATE_CHECKED = new int[] { android.R.attr.state_checked };
    public static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };
    /**
     * Returns 0 for null, empty or unparseable input, so a caller cannot tell a bad string from
     * transparent black. Surrounding spaces are trimmed first, so " #FF0000 " parses as red.
     */
    public static int parseColor(String color){
        if (TextUtils.isEmpty(color))
            return 0;
        color = color.trim();
        int c = 0;
        try {
            c = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

}
