/*
 * Writes two customer messages and waits until both are in the waiter's local chat table. It then
 * runs TGetHistoryMsg for that customer and checks the parsed body.
 */
package jd.dd.network.http.protocol;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;

/**
 * The HTTP history of a chat parses into the customer's two messages, each with its sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class TGetHistoryMsgTest {

    @Test
    public void historyParsesTwoMessages() throws Exception {
        DDTestApp.customerWrites("buyer_h", "First question");
        DDTestApp.customerWrites("buyer_h", "Second question");
        String appPin = CommonUtil.formatAppPin("buyer_h", ConfigCenter.getTargetApp());
        // Asking for history only after both messages have arrived keeps the expected count of 2
        // from racing delivery.
        await("both stored", () -> ChatDbHelper.queryChatMessages(DDTestApp.PIN, appPin).size() == 2);

        TGetHistoryMsg history = new TGetHistoryMsg(DDTestApp.PIN);
        history.customer = "buyer_h";
        // run() is called on the test thread, and its parsed result is read right after.
        history.run();
        assertEquals(2, history.mHistoryMsgData.body.size());
        assertEquals("buyer_h", history.mHistoryMsgData.body.get(0).from.pin);
    }
}
