// Stand-in for Mars xlog (com.tencent.mars.xlog): the log appender, here writing plain text lines to a daily file
// "<prefix>_yyyyMMdd.xlog" in the log folder (the native appender and its encryption cannot load on the JVM).
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E"};

    private static int level = LEVEL_INFO;
    private static File logDir;
    private static String prefix = "xlog";
    private static boolean consoleOpen;
    private static Writer writer;
    private static String writerDay;

    public static synchronized void appenderOpen(int logLevel, int mode, String cacheDir, String dir, String namePrefix,
                                                 int cacheDays, String pubKey) {
        level = logLevel;
        logDir = new File(dir);
        logDir.mkdirs();
        prefix = namePrefix;
        closeWriter();
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static synchronized void logWrite2(int logLevel, String tag, String filename, String funcname, int line,
                                              int pid, long tid, long maintid, String log) {
        if (logLevel < level) {
            return;
        }
        String name = LEVEL_NAMES[Math.max(0, Math.min(4, logLevel))];
        String text = "[" + name + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + "][" + pid + ", " + tid + (tid == maintid ? "*" : "") + "][" + tag + "][" + funcname + ", " + line + "] "
                + log;
        if (consoleOpen) {
            Log.println(Log.VERBOSE + Math.max(0, Math.min(4, logLevel)), tag, log);
        }
        if (logDir == null) {
            return;
        }
        try {
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            if (writer == null || !day.equals(writerDay)) {
                closeWriter();
                writer = new OutputStreamWriter(new FileOutputStream(new File(logDir, prefix + "_" + day + ".xlog"), true),
                        StandardCharsets.UTF_8);
                writerDay = day;
            }
            writer.write(text);
            writer.write('\n');
        } catch (IOException e) {
            Log.w("Xlog", e);
        }
    }

    /** Writes out what is buffered; {@code isSync} waits for it. */
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    Log.w("Xlog", e);
                }
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file is gone or full; a new writer is opened on the next line
            }
            writer = null;
        }
    }
}
