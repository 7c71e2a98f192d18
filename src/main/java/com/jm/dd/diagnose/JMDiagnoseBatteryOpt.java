/*
 * Checks whether the system still applies battery optimisation to this app and, when it does,
 * offers the settings screen where apps are exempted. Its result code is 1003, distinct from the
 * 1001 to 1005 used by the other checks.
 */
package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.jm.dd.R;

/**
 * Battery optimisation may stop the app in the background, which cuts the chat connection.
 */
public class JMDiagnoseBatteryOpt extends JMBaseDiagnose {

    public JMDiagnoseBatteryOpt() {
        super(R.string.diagnose_battery_title, R.string.diagnose_battery_desc, R.string.diagnose_solve, 1003);
    }

    @Override
    protected boolean hasProblem(Context context) {
        // Before Android 6.0 (M) there is no battery optimisation to opt out of and
        // isIgnoringBatteryOptimizations does not exist, so older phones never report this
        // problem.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as no problem rather than a false alarm.
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    @Override
    public Intent getDiagnoseResolveIntent(Activity activity) {
        // This opens the system list of all apps, not this app's own entry, so the user has to
        // find the app there.
        return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    }
}
