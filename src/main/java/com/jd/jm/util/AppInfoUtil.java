package com.jd.jm.util;

import android.content.Context;

/**
 * Facts about the installed app.
 */
public class AppInfoUtil {
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
