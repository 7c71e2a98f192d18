package com.obdanor.login.heartbeat;

import com.meltatix.login.LoginTestSupport;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.protobuf.ConfigCenter;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.obdanor.standin.TcpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A dropped long connection: the reconnect command on the new socket restores the session, and a
 * request after it is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class HeartbeatReconnectModelTest extends LoginTestSupport.ServerTest {

    @Test
    public void droppedConnectionIsRestored() throws Exception {
        // The login module makes the heartbeat model, which takes over the connection at login.
        LoginModelManager.getInstance().onCreate(RuntimeEnvironment.getApplication());
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        LoginTestSupport.tcp.dropConnections();
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.tcp.getSessions().stream()
                .noneMatch(s -> LoginTestSupport.PIN.equals(s.pin))));
        // The reconnect command goes out at the new socket's first idle tick (30 s).
        boolean restored = false;
        for (int i = 0; i < 3 && !restored; i++) {
            restored = LoginTestSupport.await(() -> LoginTestSupport.tcp.getSessions().stream()
                    .anyMatch(s -> LoginTestSupport.PIN.equals(s.pin)));
        }
        assertTrue(restored);
        LoginTestSupport.tcp.getState().settings.put("shop_notice", "back");
        assertEquals("{\"shop_notice\":\"back\"}", new RxTcpRequest<ConfigCenter.GetConfigResp>() {
        }.cmd(TcpServer.CMD_CONFIG).transData(ConfigCenter.GetConfigReq.newBuilder().setConfigKey("shop_notice").build())
                .request().timeout(20, TimeUnit.SECONDS).blockingFirst().getData());
    }
}
