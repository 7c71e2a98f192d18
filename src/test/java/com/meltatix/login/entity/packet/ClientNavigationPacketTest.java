package com.meltatix.login.entity.packet;

import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpRequestsTest;
import com.meltatix.utils.AppUtils2;
import com.obdanor.standin.HttpGatewayServer;
import com.obdanor.standin.StandInServers;
import com.obdanor.standin.TcpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The client navigation a login sends first: it fetches the key that the TCP login's RSA bodies
 * are encrypted with (the login screen's path, which the login tests enter with the key set).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpRequestsTest.App.class)
public class ClientNavigationPacketTest {

    @Test
    public void navigationStoresTheServersPublicKey() throws Exception {
        StandInServers.tcp = new TcpServer();
        HttpGatewayServer gateway = new HttpGatewayServer();
        System.setProperty(ParamProviderFactory.GATEWAY_URL_KEY, "http://127.0.0.1:" + gateway.start(0) + "/routerjson");
        try {
            HttpRequests.requestObservable(new ClientNavigationPacket("000000", "000000", "000000")).blockingFirst();
            assertEquals(StandInServers.tcp.getPublicKey(), AppUtils2.rsaPublicKey);
        } finally {
            gateway.stop();
            StandInServers.tcp = null;
        }
    }
}
