package jd.dd.network.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obdanor.standin.ImHttpServer;
import com.obdanor.standin.ImServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsResolverTest {
    private static ImServer sImServer;
    private static ImHttpServer sHttpServer;

    /** The tracker url is read once, when TcpConstant loads, so the gateway is set first. */
    @BeforeClass
    public static void startServers() throws Exception {
        sImServer = new ImServer();
        sImServer.start(0);
        sHttpServer = new ImHttpServer(sImServer);
        System.setProperty("dd.http.gateway", "http://localhost:" + sHttpServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServers() {
        sHttpServer.stop();
        sImServer.stop();
        System.clearProperty("dd.http.gateway");
    }

    /** The tracker protocol asks the gateway where the IM server is and parses its answer. */
    @Test
    public void trackerGivesTheImServer() {
        DnsResolver.Address address = DnsResolver.resolve("waiter1", 2);
        assertEquals(sImServer.getPort(), address.port);
        assertEquals("TCP", address.protocol);
        assertEquals(2, address.retryCount);
    }
}
