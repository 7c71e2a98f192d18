/*
 * Logs two waiters, A and B, into the IM server from ImStandIn and has the server post one chat
 * from A to B. Every later packet goes out on A's connection, and the test waits for the reply
 * class the client parses. The stored message's mid and msgId link the steps: the read notify
 * names mid, its ack reports msgId, and the session read check answers with mid. The card is put
 * into the server state before it is asked for, and the session log is read last.
 */
package jd.dd.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.obdanor.standin.ImServer;
import com.obdanor.standin.ImState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.State;

/**
 * Two waiters on the IM stand-in: B's read ack reaches A, and A's session read check, status
 * subscription, card query and session log are answered in the shapes the client parses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImSessionPacketsTest {
    /**
     * Milliseconds each collector waits for its reply.
     */
    private static final long WAIT = 10000;

    private static BaseMessage next(LonglinkConnection connection, BaseMessage sent, final Class<?> type) {
        // The collector is created before the send, so a quick reply is still caught.
        PacketCollector collector = connection.createPacketCollector(packet -> type.isInstance(packet));
        try {
            if (sent != null) {
                assertTrue(connection.sendPacket(sent));
            }
            return collector.nextResult(WAIT);
        } finally {
            collector.cancel();
        }
    }

    /**
     * Connects with a retry count of 0, authenticates, and stores the pin and the aid from
     * auth_result on the connection, where getAid reads the aid back later.
     */
    private static LonglinkConnection login(String pin) throws Exception {
        LonglinkConnection connection = LonglinkConnection.createInstance();
        assertEquals(DnsResolver.Address.Error.NO_ERROR, connection.connect(DnsResolver.resolve(pin, 0)));
        BaseMessage auth = MessageFactory.createTcpUpAuthMsg("", "token-1", pin, null, State.STATUS_ONLINE,
                null, "internet", null, null, "token-1", "en_US");
        BaseMessage result = next(connection, auth, auth_result.class);
        connection.setAuthInfo(pin, result.aid);
        return connection;
    }

    @Test
    public void readAckStatusCardAndSessionLog() throws Exception {
        DDApp.init(RuntimeEnvironment.getApplication());
        ImServer server = ImStandIn.im();
        LonglinkConnection a = login("read_waiter_a");
        LonglinkConnection b = login("read_waiter_b");
        String aidA = a.getAid();
        // Returns the stored message, whose mid and msgId the checks below compare against.
        ImState.StoredMessage sent = server.postChatMessage("read_waiter_a", "dd", "read_waiter_b", "dd", "seen?");

        msg_read_ack.BodyRead read = new msg_read_ack.BodyRead();
        read.sender = "read_waiter_a";
        read.app = "dd";
        read.mid = sent.mid;
        ArrayList<msg_read_ack.BodyRead> reads = new ArrayList<>();
        reads.add(read);
        // Built with B's aid and pin but sent on A's connection; the server's msg_read_ack is
        // collected on A.
        msg_read_ack ack = (msg_read_ack) next(a, MessageFactory.createReadMsgNotify(b.getAid(), "read_waiter_b",
                reads), msg_read_ack.class);
        assertNotNull("read ack not passed on", ack);
        // The ack body arrives as a map, and its id is the stored msgId, not the mid given in the
        // read entry.
        assertEquals(sent.msgId, ((Map<?, ?>) ack.body).get("id"));

        BaseMessage check = MessageFactory.createCheckSessionRead("read_waiter_a", "read_waiter_b", "dd", "1");
        // createCheckSessionRead takes no aid, so A's aid is set on the packet by hand.
        check.aid = aidA;
        assertEquals(sent.mid, ((down_check_session_read) next(a, check, down_check_session_read.class)).body.mid);

        ArrayList<status_sub.Body> users = new ArrayList<>();
        status_sub.Body user = new status_sub.Body();
        user.uid = "read_waiter_b";
        users.add(user);
        down_status_sub status = (down_status_sub) next(a, MessageFactory.createStatusSub(aidA, "read_waiter_a",
                users), down_status_sub.class);
        // B is still logged in when this is asked, and the reply gives B's entry type 1.
        assertEquals(1, status.body.get(0).type);

        JsonObject card = new JsonObject();
        card.addProperty("pin", "read_waiter_b");
        card.addProperty("nickname", "Bea");
        // Placed in the server state first so the card query can return it.
        server.getState().putCard("read_waiter_b", card);
        ArrayList<get_card.Body> cards = new ArrayList<>();
        get_card.Body asked = new get_card.Body();
        asked.pin = "read_waiter_b";
        cards.add(asked);
        down_get_card got = (down_get_card) next(a, MessageFactory.createGetCardMsg(aidA, "read_waiter_a", cards),
                down_get_card.class);
        assertEquals("Bea", got.body.get(0).nickname);

        down_chat_session_log log = (down_chat_session_log) next(a, MessageFactory.createChatSessionLog(aidA,
                "read_waiter_a", true), down_chat_session_log.class);
        // The session log's first entry is the conversation with B, holding the posted text.
        assertEquals("read_waiter_b", log.bodys.get(0).pin);
        assertEquals("seen?", log.bodys.get(0).msg.content);
        a.disconnect();
        b.disconnect();
    }
}
