/*
 * Reports whether this app's notifications are allowed: below KitKat it returns true, and
 * otherwise it asks NotificationManagerCompat.
 */
package com.jd.un.push.fcm.util;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationChecker {

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }
}
