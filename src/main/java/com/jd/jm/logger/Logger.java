/*
 * Every public method only picks a priority and a tag, then funnels into write, which reads one
 * snapshot of the shared config and drops the message when console output is off or the priority
 * is below the set level. init may swap the config at any time from any thread.
 */
package com.jd.jm.logger;

import android.util.Log;

/**
 * The app's log: writes to android.util.Log at or above the configured level while console
 * output is on. Methods without a tag use "JmLogger".
 */
public final class Logger {

    private static final String DEFAULT_TAG = "JmLogger";
    /**
     * Starts from the builder defaults (console on, level DEBUG), so logging works before init is
     * called.
     */
    private static volatile LoggerConfig config = LoggerConfig.builder().build();

    private Logger() {
    }

    public static void init(LoggerConfig loggerConfig) {
        // A null config is ignored and the current one stays.
        if (loggerConfig != null) {
            config = loggerConfig;
        }
    }

    /**
     * Whether debug logging is on.
     */
    public static boolean isEnabled() {
        // Reads the debug flag only; it is independent of whether write prints anything.
        return config.debug;
    }

    private static void write(int priority, String tag, String msg) {
        // One read of the volatile field, so both checks below use the same config even if init
        // runs meanwhile.
        LoggerConfig c = config;
        // Example: with level WARN (5), a DEBUG (3) or INFO (4) call returns here and only WARN
        // and ERROR print.
        if (!c.console || priority < c.level) {
            return;
        }
        // A null or empty tag falls back to the default tag, and a null message is printed as the
        // word null.
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, msg == null ? "null" : msg);
    }

    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }
}
