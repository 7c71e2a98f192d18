/*
 * Receives push broadcasts, queues each intent for PushIntentService, and starts the service class
 * whose name is stored under the jsp_intentService preference. The intent is queued before the
 * name lookup, so it stays queued even when no name is stored or the class cannot be loaded.
 * Exceptions and IllegalAccessError are logged, not rethrown.
 */
package com.jd.un.push.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.un.push.fcm.util.PreferenceStore;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.log.Logger;

public class PushMessageReceiver extends BroadcastReceiver {

    private Logger logger = LogcatLogger.getInstance();

    private static final String logTag = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            logger.info(logTag, "接收到消息-------");
            PushIntentService.enqueue(new PushIntentService.PendingEvent(this, intent));
            String mServiceName = String.valueOf(PreferenceStore.getInstance().loadValue(context, "jsp_intentService", ""));
            if (!TextUtils.isEmpty(mServiceName)) {
                // The stored value must be a fully qualified class name, or Class.forName throws
                // and the broadcast ends with only a log entry.
                Intent mServiceIntent = new Intent(context, Class.forName(mServiceName));
                context.startService(mServiceIntent);
            } else {
                logger.info(logTag, "service is null");
            }

        } catch (Exception e) {
            logger.error(logTag, e.toString());

        } catch (IllegalAccessError e1) {
            logger.error(logTag, e1.toString());

        }
    }
}
