/*
 * Shows or hides the soft keyboard for a view through the system input method manager, doing
 * nothing when the context, view or manager is null.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class InputMethodUtils {

    public static void showImm(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The keyboard is shown for the focused view, so the view takes focus first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideImm(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works by the view's window token; flag 0 adds no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
