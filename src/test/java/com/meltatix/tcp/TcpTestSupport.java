package com.meltatix.tcp;

import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.meltatix.application.JmApp;
import com.meltatix.tcp.core.TcpHostConfig;
import com.obdanor.standin.TcpServer;
import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import static org.junit.Assert.assertTrue;

/**
 * Shared set-up of the tests that run over the long connection: the base library's application,
 * the stand-in TCP server started once per test class, and the connection to it.
 */
public final class TcpTestSupport {

    /** The base library's application with the router only, without the modules. */
    public static class App extends JmApp {
        @Override
        public void onCreate() {
        }

        @Override
        public void initRouter() {
            Router.init(this, "jingmai", "www.mall.example");
        }
    }

    /** Base of the test classes that run against the stand-in TCP server, started once per class. */
    public abstract static class ServerTest {
        protected static TcpServer server;

        @BeforeClass
        public static void startTcpServer() throws Exception {
            server = new TcpServer();
            System.setProperty(TcpServer.PORT_KEY, String.valueOf(server.start(0)));
        }

        @AfterClass
        public static void stopTcpServer() {
            server.stop();
        }
    }

    private TcpTestSupport() {
    }

    /** Registers the shell's TCP host settings, which read the stand-in server's address. */
    public static void routeTcpConfig() {
        RouterTable.addService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "",
                TcpHostConfig.class));
    }

    /** Waits up to five seconds for the long connection; true if it is up. */
    public static boolean awaitConnected() throws InterruptedException {
        for (int i = 0; i < 100 && !TcpCore.getInstance().isConnected(); i++) {
            Thread.sleep(50);
        }
        return TcpCore.getInstance().isConnected();
    }

    /** Connects the long connection of an {@link App} to the stand-in server, unless it is up. */
    public static void connect() throws InterruptedException {
        ((App) JmApp.getInstance()).initRouter();
        routeTcpConfig();
        if (!TcpCore.getInstance().isConnected()) {
            // Reads the server's address from the settings again.
            TcpCore.getInstance().reconnect();
            TcpCore.getInstance().enable();
        }
        assertTrue(awaitConnected());
    }
}
