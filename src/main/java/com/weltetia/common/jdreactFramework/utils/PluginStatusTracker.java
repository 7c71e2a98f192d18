package com.weltetia.common.jdreactFramework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.download.PluginVersion;

import java.io.File;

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

    /**
     * Where a new package of the plugin is unpacked, relative to the React folder: of the two
     * backup folders (NAME/backup0, NAME/backup1), the one not holding the installed version, so
     * the installed one is kept until the new one is complete.
     */
    public static String getBackupFileName(String pluginName) {
        PluginVersion installed = PluginVersionManager.getLocalPluginVersion(pluginName);
        String slot = installed.url != null && installed.url.endsWith("backup0") ? "backup1" : "backup0";
        return pluginName + File.separator + slot;
    }

    public static String getPreference(String key) {
        return prefs().getString(key, null);
    }

    public static void setPreference(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
