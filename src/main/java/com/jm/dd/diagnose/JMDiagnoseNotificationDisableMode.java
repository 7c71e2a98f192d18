/*
 * Reports a problem when the user has switched off every notification of this app, and offers this
 * app's notification settings page. Its result code is 1002.
 */
package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.jm.dd.R;

/**
 * Notifications of this app are switched off, so new messages are not shown.
 */
public class JMDiagnoseNotificationDisableMode extends JMBaseDiagnose {

    public JMDiagnoseNotificationDisableMode() {
        super(R.string.diagnose_notify_off_title, R.string.diagnose_notify_off_desc, R.string.diagnose_solve, 1002);
    }

    @Override
    protected boolean hasProblem(Context context) {
        // NotificationManagerCompat deals with the API levels itself, so no version check is
        // needed here.
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public Intent getDiagnoseResolveIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the settings screen which app to open. When started through
        // DeviceCompat.startSafeActivity, a phone without this screen gets the app details page
        // instead.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        return intent;
    }
}
