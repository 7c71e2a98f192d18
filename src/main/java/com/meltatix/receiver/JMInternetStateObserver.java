/*
 * Turns connectivity broadcasts into app-wide network-change events, dispatching through the
 * shared EventDispatcher only when the network type differs from the last one seen.
 */
package com.meltatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.utils.NetUtil;

/**
 * 网络状态切换通知
 */
public class JMInternetStateObserver extends BroadcastReceiver {

    /**
     * Seeded in the constructor, so the first broadcast is compared against the type at creation
     * time rather than against zero.
     */
    private int lastNetworkType;

    public JMInternetStateObserver(Context context) {
        super();
        lastNetworkType = NetUtil.getNetworkType(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            int tempType = NetUtil.getNetworkType(context);
            // Repeated broadcasts with an unchanged type are ignored; the stored type is updated
            // before dispatching.
            if (tempType != lastNetworkType) {
                lastNetworkType = tempType;
                //网络变化分发通知
                EventDispatcher.getInstance().dispatchNetworkStateChanged(NetUtil.isNetworkConnected(context), tempType);
            }
        }
    }


}
