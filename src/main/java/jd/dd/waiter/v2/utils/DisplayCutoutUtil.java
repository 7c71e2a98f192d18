package jd.dd.waiter.v2.utils;

import android.content.Context;
import android.view.View;

/**
 * Keeps a title bar clear of the status bar (and a display cutout below it) by padding its top.
 */
public class DisplayCutoutUtil {

    /** Adds the status bar's height to the view's top padding. */
    public static void setDisplayCutoutHeight(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
