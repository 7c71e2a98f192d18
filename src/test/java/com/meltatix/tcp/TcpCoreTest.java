/*
 * Exercises TcpCore and TcpClient against a TCP server that TcpTestSupport.ServerTest starts once
 * per class. Most tests call TcpTestSupport.connect, put a value into the server's settings map,
 * and read it back with a blocking config request built by config(flag), so the reply proves a
 * full round trip. Other tests drop the server's sessions and wait for a reconnect, run a
 * standalone TcpClient through two connects, refresh ConfigCenter, check the stored server time,
 * and send a command the server leaves unanswered. The server and the singleton TcpCore are shared
 * across the class, so a connection one test leaves up is reused by the next.
 */
package com.meltatix.tcp;

import com.meltatix.config.center.ConfigCenter;
import com.meltatix.protobuf.ConfigCenter.GetConfigResp;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.AppUtils2;
import com.obdanor.standin.TcpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.netty.util.AttributeKey;
import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The long connection against the stand-in TCP server: connect, a signed request and its answer
 * (plain, AES and RSA bodies), reconnecting, the server-time correction, and a timed-out command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcpTestSupport.App.class)
public class TcpCoreTest extends TcpTestSupport.ServerTest {

    /**
     * Sends CMD_CONFIG for key shop_notice with the given flag and blocks on the first answer,
     * failing after 10 s; the empty braces make an anonymous subclass of RxTcpRequest with
     * GetConfigResp as its type argument.
     */
    private static GetConfigResp config(int flag) {
        return new RxTcpRequest<GetConfigResp>() {
        }.cmd(TcpServer.CMD_CONFIG).flag(flag)
                .transData(com.meltatix.protobuf.ConfigCenter.GetConfigReq.newBuilder().setConfigKey("shop_notice").build())
                .request().timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void requestIsAnsweredInEveryBodyEncryption() throws Exception {
        TcpTestSupport.connect();
        server.getState().settings.put("shop_notice", "closed on sunday");
        // The same settings value must come back unchanged for each flag; flag 1 is sent only
        // after the client has been given the server's public key through setRsaPublicKey.
        assertEquals("{\"shop_notice\":\"closed on sunday\"}", config(0).getData());
        assertEquals("{\"shop_notice\":\"closed on sunday\"}", config(2).getData());
        AppUtils2.setRsaPublicKey(server.getPublicKey());
        assertEquals("{\"shop_notice\":\"closed on sunday\"}", config(1).getData());
    }

    @Test
    public void droppedConnectionIsMadeAgain() throws Exception {
        TcpTestSupport.connect();
        // A session listener (the login and heartbeat models in the app) makes TcpCore reconnect.
        SessionHandler listener = new SessionHandler() {
            @Override
            public void onData(Object object) {
            }

            @Override
            public void onConnectionChanged(boolean state) {
            }
        };
        TcpCore.getInstance().addListener(listener);
        // The first loop waits up to 2 s for the server to list no sessions, so the second loop
        // cannot mistake the old session for the new one.
        server.dropConnections();
        for (int i = 0; i < 100 && server.getSessions().isEmpty() == false; i++) {
            Thread.sleep(20);
        }
        // Then waits up to 5 s until a session exists again and TcpCore reports itself connected.
        for (int i = 0; i < 100 && (server.getSessions().isEmpty() || !TcpCore.getInstance().isConnected()); i++) {
            Thread.sleep(50);
        }
        // Removed so the listener does not stay on the shared singleton for later tests.
        TcpCore.getInstance().removeListener(listener);
        // Exactly one session: the reconnect left no second connection open.
        assertEquals(1, server.getSessions().size());
        server.getState().settings.put("shop_notice", "back");
        // A fresh value read over the new connection shows it carries requests, not just that it
        // is open.
        assertEquals("{\"shop_notice\":\"back\"}", config(0).getData());
    }

    @Test
    public void replacedConnectionIsNotReportedAsLost() throws Exception {
        // A separate TcpClient with its own AttributeKey, apart from the TcpCore singleton; its
        // response callback is empty because no request is sent.
        com.meltatix.tcp.core.TcpConfig config = com.meltatix.tcp.core.TcpConfig.newBuilder("127.0.0.1", server.getPort())
                .setKey(AttributeKey.valueOf("replacedConnection")).build();
        TcpClient client = new TcpClient(config, new PipelineInitializer(config), (pending, response) -> {
        });
        List<Boolean> changes = new CopyOnWriteArrayList<>();
        client.setSessionListener(new SessionHandler() {
            @Override
            public void onData(Object object) {
            }

            @Override
            public void onConnectionChanged(boolean state) {
                changes.add(state);
            }
        });
        // First connect; waits up to 5 s for the first change report.
        client.drainSession();
        for (int i = 0; i < 100 && changes.size() < 1; i++) {
            Thread.sleep(50);
        }
        // Past the first connect's listener, a second connect closes the first channel and opens
        // another.
        Thread.sleep(300);
        client.drainSession();
        for (int i = 0; i < 100 && changes.size() < 2; i++) {
            Thread.sleep(50);
        }
        // The extra 300 ms gives a late report from closing the first channel time to arrive
        // before the list is checked.
        Thread.sleep(300);
        // Exactly two true reports; a false from the replaced channel, in any position, fails the
        // test.
        assertEquals(Arrays.asList(true, true), changes);
        // Closes the client's channel so it does not outlive the test.
        client.disconnect();
    }

    @Test
    public void configCenterRefreshStoresServerSettings() throws Exception {
        TcpTestSupport.connect();
        server.getState().settings.put("jm_network_detect_switch", "1");
        // The refresh finishes asynchronously, so the stored value is polled for up to 5 s.
        ConfigCenter.getInstance().refresh();
        for (int i = 0; i < 100 && !"1".equals(ConfigCenter.getInstance().getString("jm_network_detect_switch", null)); i++) {
            Thread.sleep(50);
        }
        assertEquals("1", ConfigCenter.getInstance().getString("jm_network_detect_switch", null));
    }

    @Test
    public void clockOffIsCorrectedFromServerTime() throws Exception {
        TcpTestSupport.connect();
        // Stores a server time far in the past; after one answered request, the stored server date
        // must be within a minute of the local clock.
        AppUtils2.saveServerTime("2001-01-01 00:00:00");
        server.getState().settings.put("shop_notice", "open");
        assertEquals("{\"shop_notice\":\"open\"}", config(0).getData());
        long skew = Math.abs(AppUtils2.getServerDate().getTime() - System.currentTimeMillis());
        // 60_000 ms is the one-minute tolerance.
        assertTrue(skew < 60_000);
    }

    @Test
    public void unansweredCommandFailsWithTimeout() throws Exception {
        TcpTestSupport.connect();
        // Command 4242 is registered with a handler that returns null; the test expects no answer
        // to reach the client.
        server.register(4242, r -> null);
        TestObserver<GetConfigResp> answer = new RxTcpRequest<GetConfigResp>() {
        }.cmd(4242).request().test();
        // Gives the request real time to reach the server before the clock is moved.
        Thread.sleep(300);
        // Advances the main looper's clock by 21 s, so a delayed task posted there runs without 21
        // s of real waiting.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertTrue(answer.awaitTerminalEvent(5, TimeUnit.SECONDS));
        // Any other error, or a TcpFailException with a different code, fails the check.
        answer.assertError(e -> e instanceof TcpFailException
                && TcpFailException.CODE_TIMEOUT.equals(((TcpFailException) e).getCode()));
    }
}
