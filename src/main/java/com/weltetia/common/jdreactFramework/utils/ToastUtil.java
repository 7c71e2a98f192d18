/*
 * Shows short or long toasts from any code using the application context held by ReactEnv, so no
 * activity is needed.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.widget.Toast;

import com.weltetia.common.jdreactFramework.ReactEnv;

/**
 * Toasts shown with the framework's application context.
 */
public class ToastUtil {

    public static void showShort(String text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(ReactEnv.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(ReactEnv.getInstance().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
