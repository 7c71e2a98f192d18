/*
 * Saves one group text message for the waiter, then passes a revoke packet naming the same group,
 * uuid and mid straight to the revoke processor. It polls the waiter's database until the message
 * row shows revoke status "1". Between reads the main looper is idled, so work posted there can
 * run.
 */
package jd.dd.waiter.processor.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.waiter.db.GroupMessageDbService;

/**
 * A group revoke packet marks the stored group message revoked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RevokeMessageProcessorTest {

    /**
     * Builds a revoke packet from buyer_1, addressed to pin, with id "r-" plus the uuid. The uuid
     * and mid in the body name the message to revoke.
     */
    private static revoke_message revoke(String pin, String gid, String uuid, long mid) {
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = uuid;
        body.mid = mid;
        BaseMessage.Uid from = new BaseMessage.Uid();
        from.pin = "buyer_1";
        revoke_message packet = new revoke_message("r-" + uuid, "aid", from, gid, body);
        packet.to = new BaseMessage.Uid();
        packet.to.pin = pin;
        return packet;
    }

    /**
     * Reads the row by msgid up to 50 times, 100 ms apart. It returns the first non-null revoke
     * status, or null after about 5 s. The row must already exist, since its field is read without
     * a null check.
     */
    private static String revokeStatus(String pin, String msgid) throws InterruptedException {
        String status = null;
        for (int i = 0; i < 50 && status == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            TbGroupChatMessage row = DbManager.ofWaiter(DDApp.getApplication(), "imui_waiter")
                    .findFirst(TbGroupChatMessage.class, "msgid=?", new String[]{msgid}, null);
            status = row.revokeStatus;
        }
        return status;
    }

    @Test
    public void groupRevokeMarksStoredMessageRevoked() throws Exception {
        DDApp.init(RuntimeEnvironment.getApplication());
        // This pin is also the database name that revokeStatus opens.
        String pin = "imui_waiter";
        TbGroupChatMessage msg = new TbGroupChatMessage();
        // msgid, uuid and msg_id all get the same value, and mid 42 matches the revoke body below.
        msg.msgid = "m-1";
        msg.uuid = "m-1";
        msg.msg_id = "m-1";
        msg.mid = 42;
        msg.gid = "g1";
        msg.app_pin = "g1";
        msg.type = "text";
        msg.content = "hello";
        GroupMessageDbService.saveChatMessageList(pin, "g1", Collections.singletonList(msg));

        RevokeMessageProcessor processor = new RevokeMessageProcessor();
        processor.process(revoke(pin, "g1", "m-1", 42));
        assertEquals("1", revokeStatus(pin, "m-1"));
    }
}
