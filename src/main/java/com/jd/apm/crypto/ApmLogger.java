package com.jd.apm.crypto;

import android.util.Log;

/**
 * The APM library's log, off unless enabled.
 */
public class ApmLogger {
    public static boolean enabled = false;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
