package com.jm.dd.login;

import jd.dd.waiter.util.LogUtils;

/**
 * Log of the chat login flow (state changes, connect and disconnect events), under one tag.
 */
public class TempLog {

    private static final String TAG = "DDLogin";

    public static void d(String msg) {
        LogUtils.d(TAG, msg);
    }
}
