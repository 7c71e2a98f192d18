/*
 * Checks that two customer messages produce exactly two reminders. The test swaps the app-wide
 * notifier for one that records each reminder's title and content. Two different buyers then
 * write, and the test waits until two reminders are recorded. It then waits another half second
 * and checks the count is still two.
 */
package jd.dd.waiter.processor;

import static com.jm.dd.DDTestApp.await;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.Notifier;

/**
 * Each new chat message from a customer reminds the waiter once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatNotifyTest {

    @Test
    public void twoNewMessagesGiveTwoReminders() throws Exception {
        // A thread-safe list, so the test thread can read the count while reminders are being
        // added.
        List<String> reminders = new CopyOnWriteArrayList<>();
        AppConfig.getInst().mNotifier = new Notifier(RuntimeEnvironment.getApplication()) {
            @Override
            public void notify(String myPin, int type, String title, String content, long allUnreadMsgCount,
                               boolean isWorkGroup, String bizData) {
                reminders.add(title + ": " + content);
            }
        };
        DDTestApp.customerWrites("buyer_n1", "Do you have it in blue?");
        DDTestApp.customerWrites("buyer_n2", "When will it ship?");
        await("two reminders", () -> reminders.size() == 2);
        // The pause gives a late extra reminder time to arrive; the second wait then fails if the
        // count went past two.
        Thread.sleep(500);
        await("no more", () -> reminders.size() == 2);
    }
}
