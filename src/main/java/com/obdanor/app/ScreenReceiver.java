/*
 * Records screen-off times. Every screen-off broadcast stores the last screen time. Only when the
 * stored last screen-off is -1 does it also store the first off time and record trace 100005.
 */
package com.obdanor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.jm.util.LogUtil;
import com.obdanor.login.trace.TraceManager;
import com.meltatix.config.ConfigStore;

public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked even though the receiver is registered only for screen-off.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LogUtil.logDebugWithTag("AppOnReceive", "ScreenReceiver onAction screen off...");
            if (ConfigStore.getLastScreenOff(context) == -1) {
                ConfigStore.setLastScreenOff(context, System.currentTimeMillis());
                ConfigStore.setScreenOffTime(context, System.currentTimeMillis());
                // 记录黑屏时间
                TraceManager.getInstance().recordLegacyTrace(100005);
            }
            ConfigStore.setLastScreenTime(context, System.currentTimeMillis());
        }
    }
}
