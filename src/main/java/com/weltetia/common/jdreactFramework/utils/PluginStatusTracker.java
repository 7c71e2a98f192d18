package com.weltetia.common.jdreactFramework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.jdreactFramework.ReactEnv;

/**
 * Keeps each plugin's download status ("progressing", "success", "failed"), whether it was
 * installed, and other framework values in the framework's preferences.
 */
public class PluginStatusTracker {

    private static final String PREFS = "jdreact_plugin_status";

    private static SharedPreferences prefs() {
        return ReactEnv.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void updateStatus(String pluginName, String status) {
        saveStatus(pluginName + "_status", status);
    }

    public static String getStatus(String pluginName) {
        return getPreference(pluginName + "_status");
    }

    public static void saveStatus(String key, String value) {
        setPreference(key, value);
    }

    public static void markInstalled(String pluginName) {
        prefs().edit().putBoolean(pluginName + "_installed", true).apply();
    }

    public static boolean isInstalled(String pluginName) {
        return prefs().getBoolean(pluginName + "_installed", false);
    }

    /** The name the previous package of the plugin is kept under while a new one is unpacked. */
    public static String getBackupFileName(String pluginName) {
        return pluginName + ".backup";
    }

    public static String getPreference(String key) {
        return prefs().getString(key, null);
    }

    public static void setPreference(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
