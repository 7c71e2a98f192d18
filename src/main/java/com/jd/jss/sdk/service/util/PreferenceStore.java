/*
 * Stores string and int settings in a private SharedPreferences file of the given name.
 */
package com.jd.jss.sdk.service.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings, kept in a SharedPreferences file of the given name.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // commit writes the change before returning, blocking the calling thread.
        prefs.edit().putString(key, value).commit();
    }

    public void save(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        // Returns defaultValue when the key is absent; a key saved as a string makes getInt throw
        // ClassCastException.
        return prefs.getInt(key, defaultValue);
    }
}
