package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jm.dd.R;
import com.meltatix.config.ConfigStore;

/**
 * A reminder to check how the phone shows this app's notifications (lock screen, banners,
 * background start). It stays in the list until the user hides it.
 */
public class JMDiagnoseNotificationMode extends JMBaseDiagnose {

    static final String KEY_HIDDEN = "DD_DIAGNOSE_NOTIFY_MODE_HIDDEN";

    public JMDiagnoseNotificationMode() {
        super(R.string.diagnose_notify_mode_title, R.string.diagnose_notify_mode_desc, R.string.diagnose_solve, 1005);
    }

    @Override
    protected boolean hasProblem(Context context) {
        return !ConfigStore.getBoolean(KEY_HIDDEN, false);
    }

    @Override
    public boolean isHideAble() {
        return true;
    }

    @Override
    protected int getHideRes() {
        return R.string.diagnose_hide;
    }

    @Override
    public Intent getDiagnoseResolveIntent(Activity activity) {
        return appDetailsIntent(activity);
    }

    /**
     * The user no longer wants this reminder.
     */
    public void onHideButtonClick(Context context) {
        ConfigStore.putBoolean(KEY_HIDDEN, true);
    }
}
