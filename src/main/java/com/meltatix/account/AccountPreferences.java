/*
 * Reads and writes the last login's pin and display name in a private preferences file of the app
 * context.
 */
package com.meltatix.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltatix.application.JmApp;

/**
 * What the earlier account store remembered of the last login: its pin and display name.
 */
public class AccountPreferences {
    private static final String FILE = "jm_account";
    private static final String KEY_LAST_PIN = "last_pin";
    private static final String KEY_LAST_DISPLAY_NAME = "last_display_name";

    /**
     * The preferences are fetched on each call rather than held.
     */
    private static SharedPreferences prefs() {
        return JmApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getLastPin() {
        // Gives an empty string when no pin was ever saved; the display name reads the same way.
        return prefs().getString(KEY_LAST_PIN, "");
    }

    public static void setLastPin(String pin) {
        // apply writes in the background, and the new value reads back at once.
        prefs().edit().putString(KEY_LAST_PIN, pin).apply();
    }

    public static String getLastDisplayName() {
        return prefs().getString(KEY_LAST_DISPLAY_NAME, "");
    }

    public static void setLastDisplayName(String name) {
        prefs().edit().putString(KEY_LAST_DISPLAY_NAME, name).apply();
    }
}
