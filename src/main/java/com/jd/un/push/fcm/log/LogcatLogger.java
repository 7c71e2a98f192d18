/*
 * Writes the push client's log lines to logcat through one eagerly created instance; each Format
 * method formats first and passes the text to the plain method of its level.
 */
package com.jd.un.push.fcm.log;

import android.util.Log;

/**
 * Logger that writes to logcat. Formatting errors log the raw format instead of throwing.
 */
public class LogcatLogger implements Logger {

    private static final LogcatLogger instance = new LogcatLogger();

    private LogcatLogger() {
    }

    public static LogcatLogger getInstance() {
        return instance;
    }

    @Override
    public void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches logcat.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void debugFormat(String tag, String format, Object... args) {
        debug(tag, format(format, args));
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void infoFormat(String tag, String format, Object... args) {
        info(tag, format(format, args));
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void errorFormat(String tag, String format, Object... args) {
        error(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            // A bad pattern or argument, such as "%d" with a text argument, logs the pattern
            // unformatted.
            return format;
        }
    }
}
