/*
 * Checks whether the host app holds a given permission, using the application context registered
 * with FeedbackSDK rather than one the caller passes in.
 */
package com.jd.feedback.util;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.jd.feedback.FeedbackSDK;

public class PermissionUtils {
    public static boolean hasPermission(@NonNull String permission){

        PackageManager packageManager = FeedbackSDK.getContext().getApplicationContext().getPackageManager();
        // A missing PackageManager, or any Throwable raised during the check, is reported as not
        // granted.
        if (packageManager == null) {
            return false;
        }
        boolean hasPermission = false;
        try {
            @SuppressWarnings("ConstantConditions")
            String pkgName = FeedbackSDK.getContext().getApplicationContext().getPackageName();
            int ret = packageManager.checkPermission(permission, pkgName);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
        } catch (Throwable e) {
            hasPermission = false;
        }

        return hasPermission;
    }
}
