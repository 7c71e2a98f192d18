/*
 * Receives the push SDK's callbacks and forwards each one to the JmPushListener held by the
 * JdPushServiceImpl that the Router returns for "/JmPush/JdPushService". If no listener has been
 * stored yet by that service's init, the callback is dropped.
 */
package com.jm.message.push;

import android.content.Context;

import com.jd.jm.logger.Logger;
import com.jd.un.push.fcm.JDPushMessageReceiver;
import com.weltetia.amon.router.Router;
import com.obdanor.router.service.push.IPushService;
import com.obdanor.router.service.push.JmPushListener;

public class JDPushReceiver extends JDPushMessageReceiver {
    @Override
    public void onCommandResult(Context context, String message) {
        Logger.log("JDPushReceiver-->onPushMessage：message = " + message);

        // The cast requires the registered IPushService to be JdPushServiceImpl; any other
        // implementation would throw ClassCastException here.
        JdPushServiceImpl pushService = (JdPushServiceImpl) Router.getService(IPushService.class, "/JmPush/JdPushService");
        JmPushListener listener = pushService.getJmPushListener();
        if (listener != null) {
            listener.onPushMessage(context, message);
        }
    }

    @Override
    public void onNotificationClicked(Context context, String message, int badgeCount) {
        // Same lookup as onCommandResult; the badge count is passed on unchanged.
        JdPushServiceImpl pushService = (JdPushServiceImpl) Router.getService(IPushService.class, "/JmPush/JdPushService");
        JmPushListener listener = pushService.getJmPushListener();
        if (listener != null) {
            listener.onClickMessage(context, message, badgeCount);
        }
    }

    @Override
    public void onNotificationShown(Context context, String message, int badgeCount) {
        JdPushServiceImpl pushService = (JdPushServiceImpl) Router.getService(IPushService.class, "/JmPush/JdPushService");
        JmPushListener listener = pushService.getJmPushListener();
        if (listener != null) {
            listener.onPushToken(context,message);
        }
    }
}
