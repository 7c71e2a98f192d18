/*
 * Builds a chat message by hand and passes it to AppConfig's remind hook for DDTestApp.PIN, then
 * reads what the NotificationManager shadow recorded. No waiting happens between the call and the
 * checks, so the notification must be posted synchronously.
 */
package com.jm.dd.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.AppConfig;

/**
 * A reminder of the chat library, while the app is in the background, becomes a notification of
 * the app with the unread count and the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDNotifierTest {

    @Test
    public void reminderInBackgroundShowsANotification() {
        TbChatMessages msg = new TbChatMessages();
        msg.app_pin = "dd:buyer_1";
        msg.from2 = "buyer_1";
        msg.content = "is it in stock?";
        AppConfig.getInst().notifyRemind(DDTestApp.PIN, msg);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title carries the unread count, 0 here, and the text is that title, a colon and the
        // message content.
        assertEquals("0 new chat messages", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0 new chat messages:is it in stock?", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
