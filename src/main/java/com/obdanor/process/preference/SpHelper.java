/*
 * Gives static get and set access to SharedPreferences values from any process. In the main
 * process each call reads or writes the named file directly. Elsewhere, writes are sent as a
 * "putSpValue" JSON request through MainServiceProvider, and reads go through a ContentProvider
 * query. The remote write is fire-and-forget: the setter returns without waiting and never sees
 * the outcome.
 */
package com.obdanor.process.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.obdanor.app.JmApplication;
import com.obdanor.process.JmContentProvider;
import com.obdanor.process.provider.MainServiceProvider;
import com.obdanor.process.bean.SpRequestBean;
import com.meltatix.utils.AppUtils;

/*
 * 跨进程处理
 **/
public class SpHelper {

    /**
     * 写值
     */
    public static void setBooleanValue(String fileName, String key, boolean value) {
        //如果在主进程，本地写值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences.Editor editor = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            // apply() updates the in-memory values at once and writes to disk in the background.
            editor.putBoolean(key, value).apply();
        } else {//如果不在主进程，请求主进程写值
            // The boolean travels as the text "true" or "false", tagged with type "boolean".
            sendSpRequest(fileName, key, "boolean", String.valueOf(value));
        }
    }

    /**
     * 写值
     */
    public static void setStringValue(String fileName, String key, String value) {
        //如果在主进程，本地写值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences.Editor editor = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value).apply();
        } else {//如果不在主进程，请求主进程写值
            sendSpRequest(fileName, key, "string", value);
        }
    }

    /**
     * 写值
     */
    public static void setLongValue(String fileName, String key, long value) {
        //如果在主进程，本地写值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences.Editor editor = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value).apply();
        } else {//如果不在主进程，请求主进程写值
            sendSpRequest(fileName, key, "long", String.valueOf(value));
        }
    }

    /**
     * Builds the request bean and sends it under the action name that SpIpcHandler dispatches on;
     * ignoreElement().subscribe() starts the request and drops its result.
     */
    private static void sendSpRequest(String fileName, String key, String dataType, String value) {
        SpRequestBean spRequestBean = new SpRequestBean(fileName, key, dataType, value);
        MainServiceProvider.getInstance()
                .request("putSpValue", toJson(spRequestBean))
                .ignoreElement().subscribe();
    }


    /**
     * 取值
     */
    public static boolean getBooleanValue(String fileName, String key, boolean value) {
        //如果在主进程，本地拿取值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences sp = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return sp.getBoolean(key, value);
        } else {
            //如果不在主进程，通过ContentProvider去主进程取值
            try {
                String spValue = querySpProvider(fileName, "boolean", key, String.valueOf(value));
                // Boolean.valueOf gives true only for "true" in any case. An empty reply falls
                // back to the caller's default.
                if (spValue == null || spValue.isEmpty()) {
                    return value;
                }
                return Boolean.valueOf(spValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when the remote query throws. The caller's default is returned here.
        return value;
    }

    /**
     * 取值
     */
    public static String getStringValue(String fileName, String key, String value) {
        //如果在主进程，本地拿取值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences sp = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return sp.getString(key, value);
        } else {
            //如果不在主进程，通过ContentProvider去主进程取值
            try {
                // The default is sent as text, so a null default arrives as "null". The provider's
                // answer is returned unchanged: no row gives "", and a thrown query falls through
                // to the "" below rather than the caller's default.
                return querySpProvider(fileName, "string", key, String.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 取值
     */
    public static long getLongValue(String fileName, String key, long value) {
        //如果在主进程，本地拿取值
        if (isMainProcess(JmApplication.getInstance())) {
            SharedPreferences sp = JmApplication.getInstance()
                    .getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return sp.getLong(key, value);
        } else {
            //如果不在主进程，通过ContentProvider去主进程取值
            try {
                String spValue = querySpProvider(fileName, "long", key,
                        String.valueOf(value));
                // Example: a stored 42 arrives as "42" and parses to 42. With no row,
                // Long.valueOf("") throws NumberFormatException, and the catch leads to the
                // default below.
                return Long.valueOf(spValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On failure this returns the caller's default.
        return value;
    }

    private static boolean isMainProcess(Context context) {
        return AppUtils.isMainProcess(context);
    }

    /**
     * 通过ContentProvider在主进程拿值
     */
    private static String querySpProvider(String fileName, String dataType, String key,
            String defaultVal) {
        // path() replaces any path in CONTENT_URI with "sp". The file name, key, type and default
        // are carried as query parameters for the provider.
        Uri uri = JmContentProvider.CONTENT_URI.buildUpon()
                .path("sp")
                .appendQueryParameter("type", dataType)
                .appendQueryParameter("key", key)
                .appendQueryParameter("name", fileName)
                .appendQueryParameter("defaultValue", defaultVal)
                .build();
        Cursor cursor = JmApplication.getInstance().getContentResolver()
                .query(uri, null, null, null, null);

        // Only the first row's "value" column is read, and the cursor is closed on both the found
        // and the empty path. A null cursor or an empty result yields "" rather than null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String value = cursor
                        .getString(cursor.getColumnIndex("value"));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    private static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
