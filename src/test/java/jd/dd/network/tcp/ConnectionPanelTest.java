package jd.dd.network.tcp;

import static com.jm.dd.DDTestApp.await;

import com.google.gson.JsonObject;
import com.jm.dd.DDTestApp;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The logged-in waiter's long connection: a heartbeat check sends a heartbeat, and after the
 * server drops the connection the client logs in again by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ConnectionPanelTest {

    private static boolean heartbeatReceived(ImServer server) {
        for (JsonObject p : server.getReceived()) {
            if ("client_heartbeat".equals(p.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keepsAliveAndReconnectsAfterADrop() throws Exception {
        ImServer server = DDTestApp.online();
        await("waiter online", () -> server.isOnline(DDTestApp.PIN));

        LonglinkConnection.sendKeepAlive();
        await("heartbeat sent", () -> heartbeatReceived(server));

        server.dropConnections();
        await("connection lost", () -> !server.isOnline(DDTestApp.PIN));
        await("waiter back online", () -> server.isOnline(DDTestApp.PIN));
    }
}
