/*
 * Installs itself as the process-wide default uncaught-exception handler and forwards each
 * uncaught throwable to the handler installed before it.
 */
package com.jd.un.push.fcm.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static CrashReporter instance;

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Map<String, String> extraInfo;
    private DateFormat dateFormat;

    private CrashReporter() {
        extraInfo = new HashMap<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    }

    /**
     * 获取CrashReporter单例对象
     *
     * @return 单例对象
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param ctx ctx
     */
    public void init(Context ctx) {
        // init must run before any forwarding: it saves the previous default handler first, then
        // replaces it with this instance.
        context = ctx;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

    }


    /**
     * 未捕获异常交给原默认处理器处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Skipping a handler equal to this prevents endless self-calls when init runs twice,
        // because the second call saves this instance as the previous handler. With no previous
        // handler, the throwable goes no further.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }


}
