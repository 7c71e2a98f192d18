package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import jd.dd.waiter.util.LogUtils;

/**
 * Starts system screens whose presence differs between phones.
 */
public class DeviceCompat {

    /**
     * Starts the screen for a result; a phone without it gets this app's settings page instead.
     */
    public static void startSafeActivity(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("DeviceCompat", "no activity for " + intent.getAction());
            try {
                activity.startActivityForResult(JMBaseDiagnose.appDetailsIntent(activity), requestCode);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
