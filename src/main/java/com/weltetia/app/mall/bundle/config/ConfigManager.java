package com.weltetia.app.mall.bundle.config;

import android.text.TextUtils;

import com.weltetia.app.mall.bundle.support.ConfigFileStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration values by environment ("debug" / "release"), app id and key, as last stored by
 * the config module ({@link ConfigFileStore}); loaded on first use.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * environment -> app id -> key -> value
     */
    private Map<String, Map<String, Map<String, String>>> configs;
    private String pin;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user the configuration is read for.
     */
    public synchronized void setPin(String pin) {
        this.pin = pin;
    }

    public synchronized String getPin() {
        return pin;
    }

    public String getValue(String environment, String appId, String key) {
        Map<String, String> values = getValues(environment, appId);
        return values == null ? null : values.get(key);
    }

    public String getValueOrDefault(String environment, String appId, String key, String fallback) {
        String value = getValue(environment, appId, key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * @return a copy of the app's values (null when none are stored)
     */
    public synchronized Map<String, String> getValues(String environment, String appId) {
        Map<String, Map<String, String>> apps = loaded().get(environment);
        Map<String, String> values = apps == null ? null : apps.get(appId);
        return values == null ? null : new HashMap<>(values);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Map<String, String>>> loaded() {
        if (configs == null) {
            Object stored = ConfigFileStore.load();
            configs = stored instanceof Map ? (Map<String, Map<String, Map<String, String>>>) stored
                    : new HashMap<String, Map<String, Map<String, String>>>();
        }
        return configs;
    }
}
