/*
 * Static switch around Android logging: info and error write to Log only after setEnabled(true),
 * and print a null message as the text null.
 */
package com.weltetia.jdreact.plugin.helper;

import android.util.Log;

public class DebugLog {
    /**
     * Off by default, so nothing is logged until a caller turns it on.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static void info(String name, Object message) {
        if (!enabled) {
            return;
        }
        Log.i(name, message == null ? "null" : message.toString());
    }

    public static void error(String name, Object message) {
        if (!enabled) {
            return;
        }
        Log.e(name, message == null ? "null" : message.toString());
    }
}
