package com.jm.web.helper;

import android.text.TextUtils;

import com.jd.jm.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The native plugins this build can open, by plugin code: each one's app key and secret and the
 * route of its page. They are read from the settings "jm.module.CODE" (system properties) in the
 * form "appKey,secret,route"; a code without a setting is a plugin this build lacks.
 */
public class ModuleKeys {

    public static ModuleConfig getModuleConfig(String pluginCode) {
        if (TextUtils.isEmpty(pluginCode)) {
            return null;
        }
        String value = System.getProperty("jm.module." + pluginCode);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 3) {
            return null;
        }
        return new ModuleConfig(parts[0].trim(), parts[1].trim(), parts[2].trim());
    }

    public static class ModuleConfig {
        public final String appKey;
        public final String secret;
        /**
         * The router path of the plugin's page.
         */
        public final String path;

        public ModuleConfig(String appKey, String secret, String path) {
            this.appKey = appKey;
            this.secret = secret;
            this.path = path;
        }

        /**
         * The token the plugin's page gets: the access token signed with the module's key and
         * secret, as the gateway signs its parameters.
         */
        public String sign(String accessToken) {
            Map<String, String> params = new HashMap<>();
            params.put("app_key", appKey);
            params.put("access_token", accessToken);
            return Md5Util.sign(params, secret).get("sign_key");
        }
    }
}
