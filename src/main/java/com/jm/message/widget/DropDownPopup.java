/*
 * Wraps a caller-supplied view in a focusable, outside-touchable popup with a transparent
 * background. One call either shows it below an anchor view or dismisses it.
 */
package com.jm.message.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗
 */

public class DropDownPopup extends PopupWindow {
    private View contentView;

    /**
     * Sizes the popup to wrap its content.
     */
    public DropDownPopup(Activity context, View actionViewContent, int defaultAnim) {
        this(context, actionViewContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, defaultAnim);
    }

    public DropDownPopup(Activity context, View actionViewContent, int width, int height, int defaultAnim) {
        contentView = actionViewContent;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(defaultAnim);
    }

    /**
     * Each call flips the state: it dismisses the popup when showing, otherwise drops it down
     * below from, shifted by the pixel offsets.
     */
    public void toggle(View from, int xOffsetInPixels, int yOffsetInPixels) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(from, xOffsetInPixels, yOffsetInPixels);
        }
    }

}
