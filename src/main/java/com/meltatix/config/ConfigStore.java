/*
 * Static front for SharedPreferences. Global values live in the file jm_config, and one user's
 * values live in a file named from the pin's hash code; an empty pin falls back to the global
 * file. Every call reopens the preferences through context(), which uses the context saved by init
 * or else the app's. All writes but the test-environment switch use apply, so they return before
 * the value reaches disk. The two screen-time getters return -1 when nothing was stored.
 */
package com.meltatix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltatix.application.JmApp;
import com.meltatix.debug.DebugHelper;

/**
 * The app's local key-value settings: global ones, and ones kept per user (pin). Also the
 * environment switch (test / prepare environment) and the screen-off times the app records.
 */
public class ConfigStore {
    private static final String GLOBAL = "jm_config";
    /**
     * The pin's hashCode is appended, so the pin text itself is not part of the file name.
     */
    private static final String USER_PREFIX = "jm_config_";

    /**
     * Keys in the global file used by the environment, guide and screen-time methods below.
     */
    private static final String KEY_TEST_ENV = "test_environment";
    private static final String KEY_VARINT = "varint_enabled";
    private static final String KEY_GUIDE_VERSION = "guide_shown_version";
    private static final String KEY_LAST_SCREEN_OFF = "last_screen_off";
    private static final String KEY_SCREEN_OFF_TIME = "screen_off_time";
    private static final String KEY_LAST_SCREEN_TIME = "last_screen_time";
    private static final String KEY_FIRST_SCREEN_OFF = "first_screen_off_time";
    private static final String KEY_FIRST_RECORD = "first_record_time";
    private static final String KEY_LAST_SCREEN_OFF_TIME = "last_screen_off_time";
    private static final String KEY_INIT_TIME = "init_time";

    /**
     * Null until init runs, and context() then asks JmApp instead.
     */
    private static Context appContext;

    /**
     * Remembers the context and, when given, the time the store was first set up.
     */
    public static void init(Context context, long time) {
        // Keeping the application context stops this static field from holding on to an activity
        // that was passed in.
        appContext = context.getApplicationContext();
        // Records the set-up time once: a time of 0 or less, or an init time already stored,
        // leaves the file as it is, so calling init on every start keeps the first value.
        if (time > 0 && !global().contains(KEY_INIT_TIME)) {
            global().edit().putLong(KEY_INIT_TIME, time).apply();
        }
    }

    private static Context context() {
        return appContext != null ? appContext : JmApp.getAppContext();
    }

    private static SharedPreferences global() {
        return context().getSharedPreferences(GLOBAL, Context.MODE_PRIVATE);
    }

    private static SharedPreferences user(String pin) {
        // A null or empty pin reads and writes the global file, so getString(null, k, d) matches
        // getString(k, d).
        if (TextUtils.isEmpty(pin)) {
            return global();
        }
        // Example: pin "a" has hashCode 97, giving the file jm_config_97.
        return context().getSharedPreferences(USER_PREFIX + pin.hashCode(), Context.MODE_PRIVATE);
    }

    // global values

    public static String getString(String key, String defaultValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return global().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return global().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return global().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return global().getLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return global().getFloat(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and disk later, so a read right after already sees the
        // value.
        global().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        global().edit().putBoolean(key, value).apply();
    }

    // values of one user

    public static String getString(String pin, String key, String defaultValue) {
        return user(pin).getString(key, defaultValue);
    }

    public static boolean getBoolean(String pin, String key, boolean defaultValue) {
        return user(pin).getBoolean(key, defaultValue);
    }

    public static int getInt(String pin, String key, int defaultValue) {
        return user(pin).getInt(key, defaultValue);
    }

    public static long getLong(String pin, String key, long defaultValue) {
        return user(pin).getLong(key, defaultValue);
    }

    public static float getFloat(String pin, String key, float defaultValue) {
        return user(pin).getFloat(key, defaultValue);
    }

    public static void putString(String pin, String key, String value) {
        user(pin).edit().putString(key, value).apply();
    }

    public static void putBoolean(String pin, String key, boolean value) {
        user(pin).edit().putBoolean(key, value).apply();
    }

    // environment

    public static boolean isDebug() {
        return DebugHelper.isDebug();
    }

    public static boolean isTestEnvironment(Context context) {
        // False until setTestEnvironment has stored true.
        return global().getBoolean(KEY_TEST_ENV, false);
    }

    public static void setTestEnvironment(Context context, boolean test) {
        // commit writes to disk before returning, unlike the apply calls elsewhere in this class.
        global().edit().putBoolean(KEY_TEST_ENV, test).commit();
    }

    /**
     * The prepare (pre-release) environment is the test environment switch.
     */
    public static boolean isPrepareEnv() {
        // Uses context() rather than a caller's context, so it needs no argument.
        return isTestEnvironment(context());
    }

    public static boolean isVarintEnabled(Context context) {
        return global().getBoolean(KEY_VARINT, false);
    }

    public static void setVarintEnabled(Context context, boolean enabled) {
        global().edit().putBoolean(KEY_VARINT, enabled).apply();
    }

    /**
     * True once per app version: the first start of each version shows the guide.
     */
    public static boolean shouldShowGuide(Context context) {
        int version = com.meltatix.utils.AppUtils2.getVersionCode(context);
        // -1 is the default when no version has been stored, so the first start never matches.
        // Example: stored 41 and installed 42 stores 42 and returns true; the next call with 42
        // returns false.
        if (global().getInt(KEY_GUIDE_VERSION, -1) == version) {
            return false;
        }
        // The version is stored before returning true, so the guide counts as shown even if the
        // caller never displays it.
        global().edit().putInt(KEY_GUIDE_VERSION, version).apply();
        return true;
    }

    // screen times (-1 when not recorded)

    public static long getLastScreenOff(Context context) {
        // -1 means no screen-off time has been recorded yet.
        return global().getLong(KEY_LAST_SCREEN_OFF, -1);
    }

    public static void setLastScreenOff(Context context, long time) {
        global().edit().putLong(KEY_LAST_SCREEN_OFF, time).apply();
    }

    public static void setScreenOffTime(Context context, long time) {
        global().edit().putLong(KEY_SCREEN_OFF_TIME, time).apply();
    }

    public static void setLastScreenTime(Context context, long time) {
        global().edit().putLong(KEY_LAST_SCREEN_TIME, time).apply();
    }

    public static long getFirstScreenOffTime(Context context) {
        return global().getLong(KEY_FIRST_SCREEN_OFF, -1L);
    }

    public static void saveFirstScreenOffTime(Context context, long time) {
        global().edit().putLong(KEY_FIRST_SCREEN_OFF, time).apply();
    }

    public static void saveFirstRecordTime(Context context, long time) {
        global().edit().putLong(KEY_FIRST_RECORD, time).apply();
    }

    public static void saveLastScreenOffTime(Context context, long time) {
        global().edit().putLong(KEY_LAST_SCREEN_OFF_TIME, time).apply();
    }
}
