/*
 * Static helpers that build and return dialogs without showing them. They cover one-button and
 * two-button CommonDialogs, whose buttons dismiss the dialog and call an optional listener, and a
 * loading dialog with an optional title.
 */
package com.jd.jmworkstation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.view.CommonDialog;
import com.jm.ui.R;

public class DialogUtils {

    /**
     * 显示单按钮dialog
     */
    public static CommonDialog showSingleButtonDialog(Activity activity, boolean returnable, String title, String tipsText, String confirmText, View.OnClickListener onClickListener) {
        final CommonDialog dialog = new CommonDialog(activity);
        // returnable goes to setCancel. A null title leaves the dialog's default title as it is.
        dialog.setCancel(returnable);
        dialog.setSingleButton(true);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(tipsText);
        // The listener runs before dismiss, so it still sees the dialog open. With a null listener
        // the button only dismisses.
        dialog.setSinglePositiveButton(confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 显示双按钮dialog
     */
    public static CommonDialog showDoubleButtonDialog(Activity activity, boolean returnable, String title, String message, String leftButton, String rightButton, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setCancel(returnable);
        dialog.setSingleButton(false);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        // Here the order is reversed: each button dismisses first, then calls its listener. The
        // left text and listener go to the positive button, and the right ones go to the negative
        // button.
        dialog.setPositiveButton(leftButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
            }
        });
        dialog.setNegativeButton(rightButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * 弹窗loading
     */
    public static Dialog showLoadingDialog(Context context, String title, boolean cancelable) {
        //判断context是否有效,若是无效,直接return
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // A finishing Activity gets null, so callers must check for it. Any other context,
            // including a non-Activity one, gets a dialog.
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.DialogAlertTheme_DimDisable);
        // cancelable sets only touch-outside cancelling. Back-key cancelling keeps the Dialog
        // default.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(R.layout.dialog_loading_suqare);
        TextView textView = dialog.findViewById(android.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        } else {
            // A null or empty title hides the title view instead of leaving a blank line.
            textView.setVisibility(View.GONE);
        }
        return dialog;
    }

}
