/*
 * Drives one LonglinkConnection against the IM server from ImStandIn: it connects to the resolved
 * address, authenticates, sends a chat message and matches its ack, then receives a message the
 * server pushes. The helper next registers a PacketCollector filtered by packet class before
 * sending, so a reply that comes back at once is not missed, and cancels the collector afterwards.
 * The aid returned in auth_result is set on the connection and on the chat packet before the chat
 * is sent.
 */
package jd.dd.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.waiter.State;

/**
 * The long connection against the IM stand-in: log in with the auth packet, send a chat message,
 * get its ack, and receive a message the server posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImChatRoundTripTest {
    /**
     * Milliseconds each collector waits; callers treat a null result as a failure.
     */
    private static final long WAIT = 10000;

    private static BaseMessage next(LonglinkConnection connection, BaseMessage sent, final Class<?> type) {
        PacketCollector collector = connection.createPacketCollector(new PacketFilter() {
            @Override
            public boolean accept(BaseMessage packet) {
                return type.isInstance(packet);
            }
        });
        try {
            // A null packet makes next only wait for the given class.
            if (sent != null) {
                assertTrue(connection.sendPacket(sent));
            }
            return collector.nextResult(WAIT);
        } finally {
            // Cancelled in finally so the collector is removed even when the send assertion fails.
            collector.cancel();
        }
    }

    @Test
    public void chatMessageIsAckedAndServerMessageArrives() throws Exception {
        DDApp.init(RuntimeEnvironment.getApplication());
        ImServer server = ImStandIn.im();
        String pin = "imui_waiter";
        LonglinkConnection connection = LonglinkConnection.createInstance();
        // The second argument of resolve is the retry count, here 0.
        assertEquals(DnsResolver.Address.Error.NO_ERROR, connection.connect(DnsResolver.resolve(pin, 0)));

        BaseMessage auth = MessageFactory.createTcpUpAuthMsg("", "token-1", pin, null, State.STATUS_ONLINE,
                null, "internet", null, null, "token-1", "en_US");
        BaseMessage authResult = next(connection, auth, auth_result.class);
        assertNotNull("no auth_result", authResult);
        connection.setAuthInfo(pin, authResult.aid);

        BaseMessage chat = MessageFactory.createMessageChat(pin, "text", null, "buyer_1", pin, "dd", null,
                null, null, null, System.currentTimeMillis(), 0, "hello buyer", 0, null, null, null, null, null,
                null, null, 0, null, null, 0, null, null, null, null, null);
        chat.aid = authResult.aid;
        down_ack ack = (down_ack) next(connection, chat, down_ack.class);
        assertNotNull("no ack for the chat message", ack);
        // The ack's uuid must equal the id of the chat packet, which ties this ack to the message
        // just sent.
        assertEquals(chat.id, ack.body.uuid);
        assertTrue(ack.body.mid > 0);
        boolean reached = false;
        for (JsonObject p : server.getReceived()) {
            reached |= "chat_message".equals(p.get("type").getAsString()) && chat.id.equals(p.get("id").getAsString());
        }
        assertTrue("chat message did not reach the server", reached);

        // Registered before the server posts, so the pushed message cannot arrive before anything
        // listens for it.
        PacketCollector collector = connection.createPacketCollector(new PacketFilter() {
            @Override
            public boolean accept(BaseMessage packet) {
                return packet instanceof down_chat_message;
            }
        });
        server.postChatMessage("buyer_1", "dd", pin, "dd", "hello waiter");
        down_chat_message in = (down_chat_message) collector.nextResult(WAIT);
        collector.cancel();
        // Closed before the assertions, so the connection is shut even if the message never came.
        connection.disconnect();
        assertNotNull("server message did not arrive", in);
        assertEquals("hello waiter", in.body.content);
    }
}
