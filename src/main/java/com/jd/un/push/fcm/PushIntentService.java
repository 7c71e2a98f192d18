/*
 * A base intent service that runs its work on a worker thread. Receivers add pending events to a
 * static thread-safe queue and then start the service. Each start command substitutes the oldest
 * queued event's intent for the start intent before onHandleIntent sees it. Subclasses implement
 * onHandleIntent.
 */
package com.jd.un.push.fcm;

import android.app.IntentService;
import android.content.Intent;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PushIntentService extends IntentService {

    private static String logTag = "PushIntentService";

    public static class PendingEvent {
        private PushMessageReceiver receiver;
        private Intent intent;

        public PendingEvent(PushMessageReceiver receiver, Intent intent) {
            this.receiver = receiver;
            this.intent = intent;
        }
    }

    /**
     * Because it is static, the queue is shared by all subclasses and service instances, and it
     * outlives any one of them.
     */
    private static ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<PendingEvent>();

    public static void enqueue(PendingEvent event) {
        if (event != null) {
            pendingEvents.add(event);
        }
    }

    public PushIntentService() {
        super("JDPushIntentServiceThread");
    }

    /**
     * Each start hands the oldest queued event's intent to onHandleIntent; with none queued, the
     * start's own intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PendingEvent event = pendingEvents.poll();
        return super.onStartCommand(event != null ? event.intent : intent, flags, startId);
    }

}
