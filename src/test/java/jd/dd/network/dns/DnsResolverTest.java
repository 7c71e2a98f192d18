package jd.dd.network.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.network.ImStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsResolverTest {

    /** The tracker protocol asks the gateway where the IM server is and parses its answer. */
    @Test
    public void trackerGivesTheImServer() throws Exception {
        int imPort = ImStandIn.im().getPort();
        DnsResolver.Address address = DnsResolver.resolve("waiter1", 2);
        assertEquals(imPort, address.port);
        assertEquals("TCP", address.protocol);
        assertEquals(2, address.retryCount);
    }
}
