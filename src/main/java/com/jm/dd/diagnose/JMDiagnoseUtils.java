/*
 * Thin wrappers: strings come from the given context, while colours and drawables come from
 * AppUtils, which takes no context.
 */
package com.jm.dd.diagnose;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meltatix.utils.AppUtils;

/**
 * Resource look-ups for the diagnosis screens.
 */
public class JMDiagnoseUtils {

    public static String string(Context context, int resId) {
        return context.getString(resId);
    }

    public static String stringWithFormat(Context context, int resId, Object... args) {
        // The args fill the string's format placeholders in order, e.g. "%1$d issues" with 3 gives
        // "3 issues".
        return context.getString(resId, args);
    }

    public static int getColor(int resId) {
        return AppUtils.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppUtils.getDrawable(resId);
    }
}
