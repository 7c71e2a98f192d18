/*
 * Flattens one top-level JSON object string into an Android Bundle, storing each key's value with
 * the matching typed put for booleans, strings and boxed numbers. Any other value, such as a
 * nested object, an array or a null, is stored as its String.valueOf text.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.framework.json.JsonParser;

import java.util.Set;

/**
 * 把JSON字符串转换成Bundle
 */
public class JsonBundleConverter {
    final static String TAG = "a";

    public static Bundle parseToBundle(String str) {
        // Null or empty input returns null, while a parse failure returns a Bundle after logging,
        // rather than null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        Bundle bundle = new Bundle();

        try {
            JDJSONObject jsonObject = JsonParser.parseObject(str);
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                Object obj = jsonObject.get(key);
                if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof String) {
                    bundle.putString(key, String.valueOf(obj));
                } else if (obj instanceof Byte) {
                    bundle.putByte(key, (Byte) obj);
                } else if (obj instanceof Float) {
                    bundle.putFloat(key, (Float) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt(key, (Integer) obj);
                } else if (obj instanceof Short) {
                    bundle.putShort(key, (Short) obj);
                } else if (obj instanceof Double) {
                    bundle.putDouble(key, (Double) obj);
                } else if (obj instanceof Long) {
                    bundle.putLong(key, (Long) obj);
                } else {
                    // The fallback turns a JSON null into the text "null" instead of skipping the
                    // key.
                    bundle.putString(key, String.valueOf(obj));
                }
            }
        } catch (Exception e) {
            // Entries written before the exception stay in the returned bundle, so a failure can
            // yield a partially filled result.
            LogUtils2.error(TAG, String.valueOf(e));
        }

        return bundle;
    }
}
