package com.jm.th.sdk.util;

import android.widget.TextView;

/**
 * The style of a figure's value: bold, like the workbench's other figures.
 */
public class TextStyleUtils {

    public static void applyStyle(TextView textView) {
        FontUtils.applyFont(textView);
    }
}
