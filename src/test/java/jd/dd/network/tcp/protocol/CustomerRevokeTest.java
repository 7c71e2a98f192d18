/*
 * A customer writes two messages and the server revokes the second by its text. The test then
 * waits until only that stored message carries revokeStatus 1.
 */
package jd.dd.network.tcp.protocol;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertNotEquals;

import com.jm.dd.DDTestApp;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;

/**
 * A customer revokes one of the two messages it wrote: the revoke reaches its processor and only
 * that message is marked revoked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class CustomerRevokeTest {

    /**
     * Returns the revokeStatus of the first stored message with exactly this content, or null when
     * none matches.
     */
    private static String revokeStatus(String appPin, String content) {
        for (TbChatMessages m : ChatDbHelper.queryChatMessages(DDTestApp.PIN, appPin)) {
            if (content.equals(m.content)) {
                return m.revokeStatus;
            }
        }
        return null;
    }

    @Test
    public void revokedMessageIsMarkedRevoked() throws Exception {
        ImServer server = DDTestApp.online();
        String appPin = CommonUtil.formatAppPin("buyer_r", ConfigCenter.getTargetApp());
        DDTestApp.customerWrites("buyer_r", "Red one please");
        DDTestApp.customerWrites("buyer_r", "Sorry, wrong colour, ignore");
        // Waiting for both rows first means the revoke targets a message already in the local
        // table.
        await("both stored", () -> ChatDbHelper.queryChatMessages(DDTestApp.PIN, appPin).size() == 2);

        server.revokeCustomerMessage("buyer_r", "Sorry, wrong colour, ignore");

        await("revoked", () -> "1".equals(revokeStatus(appPin, "Sorry, wrong colour, ignore")));
        // assertNotEquals also passes when the status is null, so the untouched message may have
        // no status at all.
        assertNotEquals("1", revokeStatus(appPin, "Red one please"));
    }
}
