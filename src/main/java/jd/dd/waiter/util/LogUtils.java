package jd.dd.waiter.util;

import android.util.Log;

/**
 * Log front of the IM library: prints to logcat while {@link #LOG} is on and hands each line to
 * the installed {@link LoggerInterface} (the file logger) when file printing is enabled.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "DD";

    /** Whether lines go to logcat. */
    public static boolean LOG = true;

    private static volatile LoggerInterface sLogger;
    private static boolean sPrintToFile;
    private static String sLogPath;

    /** Writes lines somewhere else than logcat, e.g. a file. */
    public interface LoggerInterface {
        void writeNow();

        void log(String msg);

        void v(String tag, String msg);

        void v(String msg);

        void d(String tag, String msg);

        void d(String msg);

        void i(String tag, String msg);

        void i(String msg);

        void w(String tag, String msg);

        void w(String msg);

        void e(String tag, String msg);

        void e(String msg);

        /** The folder of the log files on external storage. */
        String getSDFileDir();

        /** The app's own cache folder of the logger. */
        String getAPPFileDir();
    }

    public static void setLogger(LoggerInterface logger) {
        sLogger = logger;
    }

    public static void setNeedPrintToFile(boolean needPrint, String path, boolean writeNow) {
        sPrintToFile = needPrint;
        sLogPath = path;
        LoggerInterface logger = sLogger;
        if (writeNow && logger != null) {
            logger.writeNow();
        }
    }

    public static String getLogPath() {
        return sLogPath;
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        if (LOG) {
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
        }
        LoggerInterface logger = sLogger;
        if (sPrintToFile && logger != null) {
            logger.log(tag + ": " + text);
        }
    }

    public static void v(String msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, tr == null ? null : tr.toString(), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /** Always-kept trace lines (login, connection). */
    public static void log(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }
}
