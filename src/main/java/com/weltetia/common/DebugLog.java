package com.weltetia.common;

import android.util.Log;

/**
 * Debug log of the network helpers; callers test {@link #isDebug} first.
 */
public class DebugLog {

    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
