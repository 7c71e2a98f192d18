package com.jm.th.sdk.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The font of figures on the workbench: the bold face of the system font.
 */
public class FontUtils {

    public static void applyFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
