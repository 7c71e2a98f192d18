/*
 * Wraps android.util.Log: debug output appears only when ReactEnv reports debug mode, while error
 * output is written unconditionally, optionally with a throwable's stack trace.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.util.Log;

import com.weltetia.common.jdreactFramework.ReactEnv;

public class LogUtils2 {

    /**
     * 如果是debug模式，就输出日志
     */
    public static void debug(String tag, String msg) {
        if (ReactEnv.getInstance().isDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
