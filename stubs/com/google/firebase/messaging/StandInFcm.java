// Stand-in for the Firebase Cloud Messaging service (no such public class): delivers a push message to one of the
// app's FirebaseMessagingService classes the way the FCM service does, as an intent whose extras are the message;
// the push stand-in server (or a test) calls it.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class StandInFcm {

    private StandInFcm() {
    }

    /** Starts the service with a message of this data and, when title or body is given, a notification part. */
    public static void deliver(Context context, Class<? extends FirebaseMessagingService> service,
                               Map<String, String> data, String title, String body) {
        Bundle extras = new Bundle();
        if (data != null) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                extras.putString(e.getKey(), e.getValue());
            }
        }
        if (title != null) {
            extras.putString("gcm.notification.title", title);
        }
        if (body != null) {
            extras.putString("gcm.notification.body", body);
        }
        extras.putString("from", "standin");
        context.startService(new Intent(context, service).putExtras(extras));
    }

    /** Tells the service that the instance's token changed. */
    public static void newToken(Context context, Class<? extends FirebaseMessagingService> service, String token) {
        context.startService(new Intent(context, service).setAction(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra("token", token));
    }
}
