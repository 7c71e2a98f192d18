/*
 * On every screen-off broadcast, saves the time of the latest screen-off. On the first one only,
 * it also saves first-record and first-screen-off times and records a trace event.
 */
package com.jd.thjmworkstation.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.jm.util.LogUtil;
import com.obdanor.login.trace.TraceManager;
import com.meltatix.config.ConfigStore;

public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
            LogUtil.logDebugWithTag("AppOnReceive","ScreenReceiver onAction screen off...");
            // -1 means no first screen-off time has been saved yet, so this block runs only once.
            if(ConfigStore.getFirstScreenOffTime(context) == -1L){
                ConfigStore.saveFirstRecordTime(context, System.currentTimeMillis());
                ConfigStore.saveFirstScreenOffTime(context, System.currentTimeMillis());
                TraceManager.getInstance().recordLegacyTrace(100005);
            }
            ConfigStore.saveLastScreenOffTime(context , System.currentTimeMillis());
        }
    }
}
