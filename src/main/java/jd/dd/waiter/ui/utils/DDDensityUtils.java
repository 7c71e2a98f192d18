package jd.dd.waiter.ui.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp to pixel conversion for the IM UI.
 */
public class DDDensityUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
