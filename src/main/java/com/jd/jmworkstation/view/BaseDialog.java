package com.jd.jmworkstation.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, full width, with a height set as a share of the
 * screen height.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Height as a share of the screen height (0.6 = 60%).
     */
    public void setHeightRatio(float ratio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels * ratio));
    }
}
