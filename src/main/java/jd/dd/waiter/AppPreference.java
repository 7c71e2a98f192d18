/*
 * Static typed getters and putters over one private preferences file named by NAME. Each call
 * looks the file up again from the given context. Writes go through apply, so they return before
 * the value reaches disk.
 */
package jd.dd.waiter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value settings of the chat library (guides shown, cached flags, aids), kept in one
 * private SharedPreferences file.
 */
public class AppPreference {
    private static final String NAME = "dd_app_preference";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
