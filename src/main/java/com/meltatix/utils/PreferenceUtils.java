/*
 * Thin static wrappers over one private SharedPreferences file named by FILE, opened through the
 * given Context on each call. Writes use apply(), so the disk write happens in the background
 * while readers in the process see the new value at once.
 */
package com.meltatix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's default preference file.
 */
public class PreferenceUtils {
    public static final String FILE = "jm_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getDataStr(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void saveDataStr(Context context, String key, String value) {
        // As with SharedPreferences, a null value removes the key.
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
