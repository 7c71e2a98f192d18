package com.jd.un.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jd.un.push.fcm.BridgeActivity;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.util.AppActionSender;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Firebase messaging service of the push library. Each delivered message goes to the app's push
 * receiver as a command result (type 2) with its data as JSON; a message with a notification part
 * is also shown as a notification that opens BridgeActivity with the data as extras, and the
 * receiver is told it was shown (type 5).
 */
public class JDUnFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "JDUnFirebaseService";

    static final String CHANNEL_ID = "jdpush_default";

    /**
     * A delivered message goes through onHandleIntent; anything else (a new token) to Firebase.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() != null || intent.getExtras() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        onHandleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Handles one delivery intent whose extras are the message.
     */
    public void onHandleIntent(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String json = toJson(data);
        LogcatLogger.getInstance().error(TAG, "message:" + json);
        AppActionSender.sendAction(getApplicationContext(), 2, json);
        if (message.getNotification() != null) {
            a(message.getNotification(), data);
        }
    }

    /**
     * Shows the notification; the data's msgId (or the text) keeps one notification per message.
     */
    private void a(RemoteMessage.Notification notification, Map<String, String> data) {
        Context context = getApplicationContext();
        Bundle extras = new Bundle();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent open = new Intent(context, BridgeActivity.class);
        open.putExtras(extras);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String key = data != null && data.get("msgId") != null ? data.get("msgId")
                : notification.getTitle() + "/" + notification.getBody();
        int id = key.hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
        AppActionSender.sendShownAction(context, 5, 2, toJson(data));
    }

    private static String toJson(Map<String, String> data) {
        JSONObject jo = new JSONObject();
        if (data != null) {
            try {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    jo.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                // keys are never null
            }
        }
        return jo.toString();
    }
}
