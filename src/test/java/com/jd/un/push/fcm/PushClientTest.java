/*
 * Runs the push client against a local PushServer. setUp starts a fresh server for each test,
 * points the static ServerConfig at it and initialises PushClient; tearDown stops it. The tests
 * drive registration, pin binding, a refused unbind, delivery of a message through the Firebase
 * service into BridgeActivity, and the receipt the server gets back. They also check the hand-off
 * from the push receiver to the push service. The client works asynchronously, so every step is
 * checked with await, which idles the main looper between polls so that work posted there can run.
 */
package com.jd.un.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.un.push.fcm.command.ServerConfig;
import com.jd.un.push.fcm.util.PreferenceStore;
import com.jd.un.push.prefs.PushSettings;
import com.jm.message.category2.MessageCentreTest;
import com.jm.message.push.JDBgFirebaseService;
import com.obdanor.router.service.MessageRouterService;
import com.obdanor.standin.PushServer;
import com.weltetia.amon.router.Router;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushClientTest {

    private PushServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // ServerConfig is static and outlives a test, so each setUp sets it from the running
        // server before PushClient.init.
        server = new PushServer(0, 0).start();
        ServerConfig.host = "127.0.0.1";
        ServerConfig.port = String.valueOf(server.getPort());
        app = RuntimeEnvironment.getApplication();
        PushClient.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 5000 ms. After each false result it asserts that the deadline has not
     * passed, idles the main looper and sleeps 20 ms. A condition that is already true returns at
     * once without touching the looper.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Job 5: the device registers and binds its pin with the push server; a message sent to the
     * pin comes through the Firebase service as a notification that opens BridgeActivity, which
     * forwards the message to the app's open action and acknowledges it to the server.
     */
    @Test
    public void registerBindReceiveAndOpen() throws Exception {
        // Registration finishes later; the await holds until PushSettings has stored the token,
        // and the assert then checks that the server knows the token too.
        PushClient.registerDevice(2, "token-1");
        await(() -> "token-1".equals(PushSettings.getInstance().getDeviceToken()));
        assertTrue(server.isRegistered("token-1") && PushSettings.getInstance().isRegisterDtState());

        PushClient.bindClient(2, "seller01", "token-1");
        await(() -> "seller01".equals(server.pinOf("token-1")) && PushSettings.getInstance().isBindPinState());

        List<Map<String, String>> sent = new ArrayList<>();
        server.setDeliveryListener((token, data) -> sent.add(data));
        Map<String, String> data = new HashMap<>();
        data.put("msgId", "m-7");
        data.put("protocolId", "openjdths://virtual?params={}");
        // The return value counts deliveries, so 1 means the single token bound to seller01 got
        // the message. The listener captured the delivered data map, which the steps below replay.
        assertEquals(1, server.sendToPin("seller01", "New order", "Order 1001 was paid", data));
        Map<String, String> message = sent.get(0);

        // The incoming Firebase intent is rebuilt by hand. Each data entry becomes an extra, and
        // title and body also go in under the gcm.notification keys, so the service sees a
        // notification payload.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : message.entrySet()) {
            extras.putString(e.getKey(), e.getValue());
        }
        extras.putString("gcm.notification.title", message.get("title"));
        extras.putString("gcm.notification.body", message.get("body"));
        Robolectric.buildService(JDBgFirebaseService.class, new Intent().putExtras(extras)).create().startCommand(0, 1);

        // The NotificationManager shadow records what was posted: exactly one notification, whose
        // content intent must target BridgeActivity.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Intent open = Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), open.getComponent().getClassName());

        // Creating the activity is enough, because onCreate must both start the forwarded intent
        // and finish.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, open).create().get();
        Intent forwarded = Shadows.shadowOf(bridge).getNextStartedActivity();
        // The action is the package name plus a fixed suffix; for a package a.b it is
        // a.b_FCM_OPEN_MSG_ACTIVITY.
        assertEquals(app.getPackageName() + "_FCM_OPEN_MSG_ACTIVITY", forwarded.getAction());
        assertEquals("openjdths://virtual?params={}", forwarded.getStringExtra("protocolId"));
        assertTrue(bridge.isFinishing());

        // the click (action 6) reaches the app's receiver, which acknowledges the message
        Intent click = new Intent().putExtra("bc_push_app_action_type", 6)
                .putExtra("bc_push_app_action_msg", new JSONObject(message).toString());
        // The callbacks are empty; only onReceive's handling of action type 6 with the message
        // JSON matters here.
        new JDPushMessageReceiver() {
            public void onCommandResult(Context c, String m) { }
            public void onNotificationClicked(Context c, String m, int ext) { }
            public void onNotificationShown(Context c, String m, int model) { }
        }.onReceive(app, click);
        // The acknowledgement reaches the server asynchronously, so the test waits for the first
        // receipt before reading its msgId.
        await(() -> !server.getReceipts().isEmpty());
        assertEquals("m-7", server.getReceipts().get(0).optString("msgId"));
    }

    /**
     * Job 5: the app's message service (its route) starts the push client at its first check, and
     * the device registers with the push server under its new token.
     */
    @Test
    @Config(application = MessageCentreTest.App.class)
    public void messageServiceStartsPush() throws Exception {
        // Router must be initialised with the app before the route lookup. The await then polls
        // the token PushSettings currently holds until the server has registered it.
        Router.init(app, "jingmai", "www.mall.example");
        Router.getService(MessageRouterService.class, "/JmMessageModule/MessageService").checkPush(app);
        await(() -> server.isRegistered(PushSettings.getInstance().getDeviceToken()));
    }

    /** An unbind the server refuses (another pin) leaves the pin bound and the unbind pending. */
    @Test
    public void refusedUnbindKeepsPinBound() throws Exception {
        PushClient.registerDevice(2, "token-2");
        await(() -> server.isRegistered("token-2"));
        PushClient.bindClient(2, "seller02", "token-2");
        await(() -> PushSettings.getInstance().isBindPinState());

        // Clearing the bound flag lets the next await see the client set it back to true once the
        // server refuses the unbind.
        PushSettings.getInstance().setBindPinState(false);
        PushClient.unbindClient(2, "someone-else", "token-2");
        await(() -> PushSettings.getInstance().isBindPinState());
        // After the refusal the server still maps the token to the original pin, and the unbind
        // stays pending.
        assertEquals("seller02", server.pinOf("token-2"));
        assertTrue(PushSettings.getInstance().isUnBindPinAction());
    }

    /** An event that the push receiver queued is what the app's push service handles. */
    @Test
    public void queuedEventReachesPushService() throws Exception {
        // The class name stored under jsp_intentService is the service the receiver is expected to
        // start.
        PreferenceStore.getInstance().saveValue(app, "jsp_intentService", EventService.class.getName());
        new PushMessageReceiver().onReceive(app, new Intent().putExtra("bc_push_app_action_msg", "hello"));
        // The shadow only records the start request; the recorded intent is then replayed into a
        // built EventService.
        Intent started = Shadows.shadowOf((Application) app).getNextStartedService();
        Robolectric.buildService(EventService.class, started).create().startCommand(0, 1);
        await(() -> EventService.handled != null);
        assertEquals("hello", EventService.handled.getStringExtra("bc_push_app_action_msg"));
    }

    /**
     * Keeps the last intent given to onHandleIntent. It is volatile, so a write from another
     * thread is visible to await's reads.
     */
    public static class EventService extends PushIntentService {
        static volatile Intent handled;

        @Override
        protected void onHandleIntent(Intent intent) {
            handled = intent;
        }
    }
}
