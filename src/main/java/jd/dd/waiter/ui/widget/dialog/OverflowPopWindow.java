package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A menu that drops down from the view it belongs to and closes on a tap outside.
 */
public class OverflowPopWindow extends PopupWindow {

    public OverflowPopWindow(Activity activity, View contentView, int animationStyle) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(animationStyle);
    }

    /**
     * Shows the menu below anchor, moved by x and y; with alignRight its right edge meets the
     * anchor's.
     */
    public void showPopupWindow(View anchor, int x, int y, boolean alignRight) {
        if (anchor == null || isShowing()) {
            return;
        }
        int offsetX = x;
        if (alignRight) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            offsetX += anchor.getWidth() - getContentView().getMeasuredWidth();
        }
        showAsDropDown(anchor, offsetX, y);
    }
}
