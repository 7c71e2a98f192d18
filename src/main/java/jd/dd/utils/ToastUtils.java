package jd.dd.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import jd.dd.DDApp;

/**
 * Toasts of the IM library, shown on the main thread from any thread; a new toast replaces the
 * one on screen.
 */
public class ToastUtils {
    private static Toast sToast;

    private static void show(final CharSequence text, final int duration) {
        if (DDApp.getApplication() == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = Toast.makeText(DDApp.getApplication(), text, duration);
                sToast.show();
            }
        });
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        if (DDApp.getApplication() != null) {
            show(DDApp.getApplication().getString(resId), duration);
        }
    }

    /** The text of resId as the context reads it. */
    public static void showToast(android.content.Context context, int resId) {
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void shortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** A toast with an icon (success or failure) above the text. */
    public static void showToastAsSquare(int iconResId, String text) {
        showToastAsSquare(iconResId, text, Toast.LENGTH_SHORT);
    }

    public static void showToastAsSquare(int iconResId, String text, int duration) {
        show(text, duration);
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
