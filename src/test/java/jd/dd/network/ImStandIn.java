package jd.dd.network;

import com.obdanor.standin.ImHttpServer;
import com.obdanor.standin.ImServer;

/**
 * One IM stand-in server (TCP and HTTP api) for the tests of a run. TcpConstant reads the
 * gateway setting once, when it loads, so the servers start and the setting is made before any
 * test touches the library, and every test uses the same servers.
 */
public final class ImStandIn {
    private static ImServer sImServer;
    private static ImHttpServer sHttpServer;

    private ImStandIn() {
    }

    public static synchronized ImServer im() throws Exception {
        start();
        return sImServer;
    }

    public static synchronized ImHttpServer http() throws Exception {
        start();
        return sHttpServer;
    }

    private static void start() throws Exception {
        if (sImServer == null) {
            sImServer = new ImServer();
            System.setProperty("dd.im.port", String.valueOf(sImServer.start(0)));
            sHttpServer = new ImHttpServer(sImServer);
            System.setProperty("dd.http.gateway", "http://localhost:" + sHttpServer.start(0) + "/");
        }
    }
}
