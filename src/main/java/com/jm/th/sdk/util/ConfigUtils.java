package com.jm.th.sdk.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.weltetia.app.mall.bundle.config.ConfigManager;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.debug.DebugHelper;
import com.meltatix.language.LanguageManager;

import java.util.Map;

/**
 * 配置工具类
 */
public class ConfigUtils implements AppStateListener {

    /**
     * Keeps the config manager's pin in step with the account that just logged in.
     */
    @Override
    public void onLoginSuccess() {
        ConfigManager.getInstance().setPin(UserAccountManager.getCurrentAccount().getPin());
    }

    /**
     * 获取对应appid key的配置文件
     *
     * @param appId The app id
     * @param key   The params key
     * @return The target config value
     */
    public static String getConfigValue(String appId, String key) {
        return getConfigValueWithDefault(appId, key, "");
    }

    /**
     * 获取对应key参数配置
     *
     * @param appId    The app id
     * @param key      The params key
     * @param fallback The default value
     * @return The target config value.
     */
    public static String getConfigValueWithDefault(String appId, String key, String fallback) {
        // A user-specific value wins: key "title" with user config "x" reads "title_x" first. An
        // empty result falls back to the plain key, then to fallback.
        String result = ConfigManager
                .getInstance()
                .getValue(getEnvironment(), appId, key + "_" + getUserIdentifier());
        if (TextUtils.isEmpty(result)) {
            result = ConfigManager
                    .getInstance()
                    .getValueOrDefault(getEnvironment(), appId, key, fallback);
        }
        return result;
    }

    /**
     * 获取配置文件
     *
     * @param appId The app id.
     * @return The map include all configs.
     */
    public static Map<String, String> getConfigMap(String appId) {
        return ConfigManager
                .getInstance()
                .getValues(getEnvironment(), appId);
    }


    @NonNull
    private static String getEnvironment() {
        // Debug builds read the debug config set, and all others read the release set.
        return DebugHelper.isDebug() ? "debug" : "release";
    }

    private static String getUserIdentifier() {
        return LanguageManager.getInstance().getUserLanguageConfig();
    }

}
