/*
 * Wraps the SharedPreferences file named by hostName for saving and loading string and int values,
 * with one Editor built in the constructor that every save reuses and commits at once.
 */
package com.jd.jss.sdk.service.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@SuppressLint("CommitPrefEdits")
public class PrefsHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsHelper(Context context, String hostName) {
        // Above API 10, MODE_MULTI_PROCESS is added to MODE_PRIVATE (0 + 4 = 4, the same as OR-ing
        // the flags) so changes are reloaded across processes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            prefs = context.getSharedPreferences(hostName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context.getSharedPreferences(hostName, Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
    }

    public void saveString(String key, String keyInfo) {
        editor.putString(key, keyInfo);
        // commit() writes synchronously on the calling thread; its success flag is discarded.
        editor.commit();
    }

    public String loadString(String key, String defaultStr) {
        return prefs.getString(key, defaultStr);
    }

    public void saveInt(String key, int keyInfo) {
        editor.putInt(key, keyInfo);
        editor.commit();
    }

    public int loadInt(String key, int defaultInt) {
        return prefs.getInt(key, defaultInt);
    }
}
