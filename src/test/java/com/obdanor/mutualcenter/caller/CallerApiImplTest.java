package com.obdanor.mutualcenter.caller;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.core.TcpHostConfig;
import com.obdanor.ObdaNorModule;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.standin.TcpServer;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mutual centre as the QR scan calls it: an api of the client table runs its implementer in
 * the app, an api the client does not know runs the implementer the stand-in server names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class CallerApiImplTest {

    private static TcpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TcpServer();
        System.setProperty(TcpServer.PORT_KEY, String.valueOf(server.start(0)));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void apiRunsTheImplementerTheClientOrServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ObdaNorModule().onCreate(app);
        RouterTable.addService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "",
                TcpHostConfig.class));
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new CallerApiImpl().call(activity, MutualParam.newBuilder().api("openUrl")
                .param("{\"url\":\"https://shop.example/notice\"}").build(), null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("https://shop.example/notice", page.getStringExtra("webopenurl"));

        new CallerApiImpl().call(activity, MutualParam.newBuilder().api("openShopNews").build(), null);
        Intent news = null;
        for (int i = 0; i < 200 && news == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            news = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(news);
        assertEquals("com.jm.message.ui.act.JMShopNewsActivity", news.getComponent().getClassName());
    }
}
