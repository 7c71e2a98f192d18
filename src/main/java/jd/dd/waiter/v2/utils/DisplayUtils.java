/*
 * Reads the display metrics of the given context's resources to get pixel sizes and convert dp to
 * pixels.
 */
package jd.dd.waiter.v2.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion.
 */
public class DisplayUtils {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest whole pixel for positive values: 10
        // dp at density 2.75 is 27.5, plus 0.5 is 28.0, which casts to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
