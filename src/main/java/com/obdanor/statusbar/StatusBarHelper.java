/*
 * Computes the status bar, action bar and combined toolbar heights in pixels, and resizes a view
 * to the toolbar height on newer Android versions.
 */
package com.obdanor.statusbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jm.util.DisplayUtil;

public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // When the platform has no status_bar_height dimen, the id is 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float getActionBarHeight(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Returns 0 when the theme has no actionBarSize attribute.
        float result = typedArray.getDimension(0, 0);
        typedArray.recycle();
        return result;
    }

    public static void adjustViewHeight(View view, Context context) {
        // The height is changed only above API 26, that is, from 27 on; older versions keep the
        // layout's height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = getToolbarHeight(context);
            view.setLayoutParams(layoutParams);
        }
    }

    public static int getToolbarHeight(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // For example, a 24px status bar plus a 56px action bar gives 80.
            return getStatusBarHeight(context) + (int) getActionBarHeight(context);
        } else {
            //26版本的高度 ，加一起大概是69.
            return DisplayUtil.dp2px(context, 69.0F);
        }
    }
}
