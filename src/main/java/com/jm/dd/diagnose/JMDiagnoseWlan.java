package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.jm.dd.R;

/**
 * Wi-Fi is set to sleep with the screen, which drops the chat connection while the phone is idle.
 */
public class JMDiagnoseWlan extends JMBaseDiagnose {

    public JMDiagnoseWlan() {
        super(R.string.diagnose_wlan_title, R.string.diagnose_wlan_desc, R.string.diagnose_solve, 1004);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected boolean hasProblem(Context context) {
        int policy = Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY,
                Settings.Global.WIFI_SLEEP_POLICY_NEVER);
        return policy != Settings.Global.WIFI_SLEEP_POLICY_NEVER;
    }

    @Override
    public Intent getDiagnoseResolveIntent(Activity activity) {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }
}
