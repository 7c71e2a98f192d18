/*
 * Stores and reads single values in SharedPreferences, by default in the private file named by
 * PREFER_NAME. The typed putter or getter is chosen from the runtime type of the value or default.
 * One shared instance is created lazily with double-checked locking.
 */
package com.jd.un.push.fcm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：SharedPreference工具类
 *
 */

public class PreferenceStore {

    /**
     *  SharedPreferences 文件名
     */
    public static final String PREFER_NAME = "jspush_data";

    private static volatile PreferenceStore instance;

    public PreferenceStore() {

    }

    /**
     * 获取PreferenceStore单例对象
     *
     * @return 单例对象
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key     键
     * @param value   值
     */
    public void saveValue(Context context, String key, Object value) {
        saveValueTo(context, PREFER_NAME, key, value);
    }

    /**
     * 获取配置
     *
     * @param context      上下文
     * @param key          键
     * @param defaultValue 默认值
     * @return 结果
     */
    public Object loadValue(Context context, String key, Object defaultValue) {
        return loadValueFrom(context, PREFER_NAME, key, defaultValue);
    }


    /**
     * String, Integer, Boolean, Float and Long are stored natively; any other object is stored as
     * its toString text, so a Double 1.5 becomes "1.5". value must not be null. apply writes
     * asynchronously and does not report failure.
     */
    public void saveValueTo(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter, so it must match the type stored under the key, or
     * SharedPreferences throws ClassCastException. A null default, or one of another type such as
     * a Double, skips the lookup and returns "".
     */
    public Object loadValueFrom(Context context, String spName, String key, Object defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return pref.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return pref.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return pref.getFloat(key, (Float) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return pref.getLong(key, (Long) defaultValue);
        }
        return "";
    }

}
