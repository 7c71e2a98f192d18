package com.jd.lib.un.basewidget.widget.dialog;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the dialog shown last, so the app can tell whether one of its dialogs is on
 * screen.
 */
public class DialogShowHandler {

    private static WeakReference<Dialog> sLastShown;

    public void onDialogShown(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            sLastShown = new WeakReference<>(dialog);
        }
    }

    /**
     * @return the last dialog shown through the app's dialogs if it is still showing, else null
     */
    public static Dialog getShowingDialog() {
        Dialog dialog = sLastShown == null ? null : sLastShown.get();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
