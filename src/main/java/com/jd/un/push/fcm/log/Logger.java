package com.jd.un.push.fcm.log;

/**
 * Log sink of the push client: plain and formatted messages per level, each with a tag.
 */
public interface Logger {

    void debug(String tag, String msg);

    void debugFormat(String tag, String format, Object... args);

    void info(String tag, String msg);

    void infoFormat(String tag, String format, Object... args);

    void error(String tag, String msg);

    void errorFormat(String tag, String format, Object... args);
}
