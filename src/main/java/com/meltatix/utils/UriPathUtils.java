package com.meltatix.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reading app uris.
 */
public class UriPathUtils {

    /**
     * The query value as a boolean ("true" or "1"); the default when it is missing.
     */
    public static boolean getQueryBoolean(Uri uri, String key, boolean defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
