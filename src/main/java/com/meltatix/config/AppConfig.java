package com.meltatix.config;

import com.meltatix.debug.DebugHelper;

/**
 * App-wide constants for the gateway and the debug state.
 */
public class AppConfig {
    /**
     * The app key requests are signed with.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static String getAppKey() {
        return APP_KEY;
    }

    public static boolean isDebug() {
        return DebugHelper.isDebug();
    }
}
