package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltatix.application.JmApp;

import java.util.UUID;

/**
 * Device identity used in reports: a random UUID made on first use and kept in preferences.
 */
public class StatisticsReportUtil {

    private static final String SP_NAME = "statistics_report";
    private static final String KEY_UUID = "device_uuid";

    public static synchronized String readDeviceUUID() {
        SharedPreferences sp = JmApp.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
