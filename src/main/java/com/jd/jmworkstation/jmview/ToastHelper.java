/*
 * Shows toasts through CommonToast from any thread. Every public method funnels into post, which
 * drops a null context or empty text, switches to the main thread when needed and there replaces
 * the previous toast. lastToast is the only shared state, and it is written only on the main
 * thread. An int before the String is an icon resource; an int after it is a duration.
 */
package com.jd.jmworkstation.jmview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.jmworkstation.view.CommonToast;

/**
 * Shows the app's toasts: plain text at the bottom, or text with an icon in the centre. May be
 * called from any thread; the toast is shown on the main thread. Empty texts are not shown.
 */
public class ToastHelper {
    private static final byte STYLE_CENTER = 1;
    private static final byte STYLE_BOTTOM = 2;
    private static final byte STYLE_BOTTOM_CENTER = 3;

    private static Toast lastToast;

    /**
     * The toast on screen last, null before the first.
     */
    public static Toast getLastToast() {
        return lastToast;
    }

    private static void post(final Context context, final CharSequence text, final int iconRes, final byte style,
                             final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Holding the application context, when there is one, keeps the posted runnable from
        // referring to the caller's context.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                CommonToast toast = new CommonToast(app, style);
                toast.setText(text);
                if (iconRes != 0 && toast.iconView != null) {
                    toast.iconView.setBackgroundResource(iconRes);
                }
                // Any duration other than LENGTH_LONG becomes LENGTH_SHORT, so for example 3000
                // shows a short toast.
                toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // Cancelling the previous toast first means a new toast replaces the one showing
                // instead of waiting behind it.
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = toast;
                toast.show();
            }
        };
        // On the main thread the toast is shown before post returns; from another thread it is
        // queued on the main looper and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static String text(Context context, int resId) {
        // A null context yields null text, which post then drops, so the resource overloads accept
        // a null context quietly.
        return context == null ? null : context.getString(resId);
    }

    // plain text

    public static void show(Context context, String text) {
        post(context, text, 0, STYLE_BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        post(context, text, 0, STYLE_BOTTOM, duration);
    }

    public static void show(Context context, int resId) {
        show(context, text(context, resId));
    }

    public static void show(Context context, int resId, int duration) {
        show(context, text(context, resId), duration);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /**
     * The third value is a duration (Toast.LENGTH_*) or a gravity; Gravity.CENTER shows the text
     * in the middle of the screen.
     */
    public static void showToast(Context context, String text, int durationOrGravity) {
        // Gravity.CENTER (17) cannot clash with Toast.LENGTH_SHORT (0) or LENGTH_LONG (1); any
        // other value is passed on as a duration.
        if (durationOrGravity == android.view.Gravity.CENTER) {
            post(context, text, 0, STYLE_BOTTOM_CENTER, Toast.LENGTH_SHORT);
        } else {
            show(context, text, durationOrGravity);
        }
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showNotice(Context context, String text) {
        post(context, text, 0, STYLE_BOTTOM_CENTER, Toast.LENGTH_SHORT);
    }

    // with an icon

    public static void show(Context context, int iconRes, String text) {
        // Icon overloads always use the short duration, and an iconRes of 0 shows the text without
        // setting an icon.
        post(context, text, iconRes, STYLE_CENTER, Toast.LENGTH_SHORT);
    }

    public static void showWithIcon(Context context, int iconRes, String text) {
        show(context, iconRes, text);
    }

    public static void showIconToast(Context context, int iconRes, String text) {
        show(context, iconRes, text);
    }
}
