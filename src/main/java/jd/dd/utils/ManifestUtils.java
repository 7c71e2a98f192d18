/*
 * Reads the installed package's versionName through the PackageManager; any exception gives an
 * empty string.
 */
package jd.dd.utils;

import android.content.Context;

/**
 * Facts from the app's manifest.
 */
public class ManifestUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
