package com.jm.th.sdk.punishment;

import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.meltatix.application.JmApp;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.core.TcpHostConfig;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.standin.TcpServer;
import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The punishment check: the shop's punishments are fetched over the long connection from the
 * stand-in server and decide what the seller may do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PunishmentUtilsTest.App.class)
public class PunishmentUtilsTest {

    /** The base library's application without the modules. */
    public static class App extends JmApp {
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
            Router.init(this, "jingmai", "www.mall.example");
        }
    }

    private static TcpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TcpServer();
        System.setProperty("standin.tcp.port", String.valueOf(server.start(0)));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void shelvingIsForbiddenWhenTheServerSaysSo() throws Exception {
        ((App) JmApp.getInstance()).initRouter();
        RouterTable.addService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "",
                TcpHostConfig.class));
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        for (int i = 0; i < 100 && server.getSessions().isEmpty(); i++) {
            Thread.sleep(50);
        }
        server.getSessions().get(0).pin = "standin_seller";
        // The check runs for the signed-in seller.
        PinUserInfo seller = new PinUserInfo();
        seller.setPin("standin_seller");
        seller.setAppKey("standin_seller");
        PinUserCache.getInstance().saveUserInfo(seller);
        PinUserCache.getInstance().saveDefaults("standin_seller", "", "", "standin_seller");
        server.getState().accounts.get("standin_seller").forbidShelf = 1;

        PunishmentUtils.getInstance().requestRewardPunishmentData();
        for (int i = 0; i < 100 && PunishmentUtils.getInstance().getPunishBean() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(PunishmentUtils.getInstance().forbidShelf().isCode());
        assertFalse(PunishmentUtils.getInstance().forbidCreate().isCode());
    }
}
