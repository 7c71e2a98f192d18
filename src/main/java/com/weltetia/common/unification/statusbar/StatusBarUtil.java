package com.weltetia.common.unification.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: a page is immersive when it asks for a transparent status bar
 * ({@link IStatusBarConfig#statusBarTransparentEnable()}) and the server switch does not turn it off.
 */
public class StatusBarUtil {

    private static final Map<Activity, Boolean> sImmersive = new WeakHashMap<>();

    /**
     * Sets up the window of the page; call before its content is set.
     */
    public static void init(Activity activity) {
        boolean immersive = false;
        if (activity instanceof IStatusBarConfig) {
            IStatusBarConfig config = (IStatusBarConfig) activity;
            immersive = config.statusBarTransparentEnable() && !"0".equals(config.getServerConfigValue());
        }
        sImmersive.put(activity, immersive);
        if (immersive) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static boolean isImmersive(Activity activity) {
        Boolean immersive = sImmersive.get(activity);
        return immersive != null && immersive;
    }

    /**
     * @param hint 1 for dark icons, otherwise light icons
     */
    public static void setStatusBarHint(Activity activity, int hint) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (hint == 1) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
