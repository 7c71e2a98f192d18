/*
 * Writes the remote config module's debug and error messages to the Android log under one tag.
 */
package com.weltetia.app.mall.bundle.mconfig;

import android.util.Log;

/**
 * Log of the remote config module.
 */
public class MConfigLog {

    private static final String TAG = "MConfig";

    public static void debug(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
