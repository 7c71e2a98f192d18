package com.obdanor.notify;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's notifications: which modules currently want to alert the user (e.g. "message" while
 * the chat connection is down or has news), and clearing all of them (on logout).
 */
public final class NotifyManager {

    private static final Map<String, Boolean> ALERTS = new ConcurrentHashMap<>();

    private NotifyManager() {
    }

    public static void setAlert(String key, boolean alert) {
        ALERTS.put(key, alert);
    }

    public static boolean isAlert(String key) {
        return Boolean.TRUE.equals(ALERTS.get(key));
    }

    /**
     * Removes every notification of the app and every alert.
     */
    public static void clear(Context context) {
        ALERTS.clear();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }
}
