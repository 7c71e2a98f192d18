/*
 * Builds and shows chat-message notifications on top of BaseNotification, through one process-wide
 * instance. tryNotify posts a system notification only while the app is in the background. It
 * records the id that getNotifyId later returns, then always runs the sound and vibration check.
 * buildRingCfg reads the type-1 sound, vibration and ringtone settings from iMessageService. In
 * the foreground it also honours the effective-time window.
 */
package com.jm.dd.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jm.dd.R;
import com.obdanor.notify.BaseNotification;
import com.obdanor.notify.JmRingConfig;
import com.meltatix.utils.AppUtils;

import jd.dd.waiter.util.LogUtils;

/**
 * 东东通知的专有实现
 */

public class DDNotification extends BaseNotification {
    /**
     * Created lazily by newInstance. Volatile, so the double-checked creation publishes a fully
     * built object; only the first caller's context is ever kept.
     */
    private volatile static DDNotification mInstance;
    /**
     * Id from the most recent background tryNotify call; stays 0 until one happens.
     */
    private int notifyId;

    private DDNotification(Context context) {
        super(context);
    }

    /**
     * Despite the name, returns the shared instance after the first call, and later context
     * arguments are ignored.
     */
    public static DDNotification newInstance(Context context){
        if(mInstance==null){
            synchronized (DDNotification.class) {
                if(mInstance==null){
                    mInstance=new DDNotification(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public String getChannelId() {
        return "dongdong";
    }

    @Override
    public String getChannelName() {
        return context.getString(R.string.message_channel_name_dd);
    }

    @Override
    public int getNotifyId() {
        return notifyId;
    }

    @Override
    protected JmRingConfig buildRingCfg() {
        JmRingConfig cfg = new JmRingConfig();
        // With no context the config keeps its default field values.
        if(context!=null){
            // Foreground: the type-1 settings apply only inside the effective-time window; outside
            // it sound and vibration are off and resourceId keeps its default. Background: type-1
            // settings apply at any time.
            if(AppUtils.isAppForeground(context)){
                if(iMessageService.isEffectiveTimeNow()){
                    cfg.soundEnable = iMessageService.isSoundEnableAtType(1);
                    cfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                    cfg.resourceId = iMessageService.getSoundResourceIdAtType(1);
                }else{
                    cfg.soundEnable = false;
                    cfg.vibrateEnable = false;
                }
            }else {
                cfg.soundEnable = iMessageService.isSoundEnableAtType(1);
                cfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                cfg.resourceId = iMessageService.getSoundResourceIdAtType(1);
            }
        }
        return cfg;
    }

    public void tryNotify(final String title, final int notifyId, String ticker, long unreadCount) {
        if(context!=null){
            // In the foreground nothing is posted; only the ring check below runs.
            if(!AppUtils.isAppForeground(context)){
                this.notifyId = notifyId;
                // unreadCount fills the resource's format argument, e.g. 3 unread gives the title
                // text with 3 inserted; msg then becomes "<that title>:<ticker>".
                String conTitle = context.getString(R.string.dd_notify_title,unreadCount);
                String msg= String.format("%s:%s",conTitle,ticker);
                Intent intent= new Intent(context,iMessageService.getPushHandleActivity());
                intent.putExtra("key_source_type", -992);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same
                // PendingIntent, replacing its extras with this intent's.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
                showNotification(conTitle,ticker,msg,pendingIntent);
            }
            // Runs in both foreground and background.
            checkSoundAndViberate();
        }else{
            LogUtils.e("ERROR: tryNotify context is null ");
        }
    }
}
