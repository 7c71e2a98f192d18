package com.jm.dd.diagnose;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification that tells the user the message diagnosis found problems.
 */
public class DiagnoseNotification {

    public static final int NOTIFY_ID = 0x0DD1;

    /**
     * Removes the notification once the user opens the diagnosis.
     */
    public static void clearDiagnoseNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
