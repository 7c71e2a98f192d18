package com.meltatix.debug;

/**
 * Whether the app runs as a debug build: the setting (system property) {@code jm.debug}.
 */
public class DebugHelper {
    public static final String DEBUG_KEY = "jm.debug";

    public static boolean isDebug() {
        return Boolean.parseBoolean(System.getProperty(DEBUG_KEY, "false"));
    }
}
