/*
 * Converts dp and sp values to pixels using the display density, and reads the status bar height
 * and the screen size in pixels.
 */
package com.jd.jm.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 屏幕单位换算
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 away from zero so the cast rounds to nearest for both signs: 10dp at density
        // 2.75 is 27.5 and gives 28, and -10dp gives -28.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Only +0.5 is added here, so a product of -1.2 becomes -0.7 and truncates to 0.
        return (int) (spValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the status bar height resource id by reflection from the platform's internal
            // dimen class; if any step fails, 0 is returned.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 简单处理，不处理负数。
     */
    public static int roundProduct(final float value, final float scale) {
        // Value 3 at scale 1.5 gives 4.5 plus 0.5, which is 5; roundProduct2 computes the same.
        return (int) ((value * scale) + 0.5f);
    }

    public static int roundProduct2(final float value, final float scale) {
        return (int) ((value * scale) + 0.5f);
    }
}
