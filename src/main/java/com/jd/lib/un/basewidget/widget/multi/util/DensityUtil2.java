package com.jd.lib.un.basewidget.widget.multi.util;

import android.content.res.Resources;

/**
 * dp to px by the system display density (needs no context).
 */
public class DensityUtil2 {

    public static int dipToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
