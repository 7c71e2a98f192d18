/*
 * Replaces the notifier with one that records each reminder's content. It seeds notice type 2 on
 * the test IM server, logs in and waits until the type is loaded. The server then posts an order
 * notice from a buyer to the waiter, and the test waits until that text appears as a reminder.
 */
package jd.dd.waiter.processor.business;

import static com.jm.dd.DDTestApp.await;

import com.jm.dd.DDTestApp;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.Notifier;

/**
 * An order notice reminds the waiter once the server's notice types are known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class OrderNoticeProcessorTest {

    @Test
    public void orderNoticeReminds() throws Exception {
        List<String> reminders = new CopyOnWriteArrayList<>();
        AppConfig.getInst().mNotifier = new Notifier(RuntimeEnvironment.getApplication()) {
            @Override
            public void notify(String myPin, int type, String title, String content, long allUnreadMsgCount,
                               boolean isWorkGroup, String bizData) {
                reminders.add(content);
            }
        };
        // Cleared so the wait below needs the type from this login. The order notice is posted
        // only after that wait, when type 2 is known.
        AppConfig.getInst().mNoticeTypes.clear();
        ImStandIn.im().getState().putNoticeType(2, "Order messages", "New and changed orders", null);
        ImServer server = DDTestApp.online();
        await("notice types", () -> AppConfig.getInst().mNoticeTypes.containsKey(2));
        server.postOrderNotice("buyer_o", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "Order 77 paid");
        await("reminded", () -> reminders.contains("Order 77 paid"));
    }
}
