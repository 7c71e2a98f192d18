package com.weltetia.common;

import android.util.Log;

/**
 * Log switch of the shared widgets: callers test {@link #isDebug} / {@link #isError} before logging.
 */
public class LogUtil {

    public static boolean isDebug = false;
    public static boolean isError = true;

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
