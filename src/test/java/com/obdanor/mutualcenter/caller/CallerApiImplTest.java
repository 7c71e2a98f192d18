/*
 * Calls CallerApiImpl.call from a plain Robolectric activity and checks which activity each api
 * starts. The first test creates the module, reconnects and enables the TCP core against the test
 * server, then checks an api handled in the app and one whose answer arrives later. The second
 * test needs no connection and checks that an api parameter holding a bare percent sign still
 * reaches the started page unchanged.
 */
package com.obdanor.mutualcenter.caller;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.meltatix.login.LoginTestSupport;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.TcpTestSupport;
import com.obdanor.ObdaNorModule;
import com.obdanor.mutualcenter.core.MutualParam;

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
public class CallerApiImplTest extends TcpTestSupport.ServerTest {

    @Test
    public void apiRunsTheImplementerTheClientOrServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The module is created before any call, and the TCP core is then pointed at the test
        // server's config, reconnected and enabled, so that openShopNews can make its round trip.
        new ObdaNorModule().onCreate(app);
        TcpTestSupport.routeTcpConfig();
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // openUrl starts its page at once: the intent is read from the application's shadow
        // without idling the looper, and the url travels in the "webopenurl" extra.
        new CallerApiImpl().call(activity, MutualParam.newBuilder().api("openUrl")
                .param("{\"url\":\"https://shop.example/notice\"}").build(), null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("https://shop.example/notice", page.getStringExtra("webopenurl"));

        // openShopNews answers asynchronously, so the loop polls up to 200 times at 25 ms (about 5
        // s), idling the main looper each pass so that posted work runs; this start is read from
        // the activity's shadow.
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

    @Test
    public void apiParamWithAPercentSignStillOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        new ObdaNorModule().onCreate(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // "%of" is not a valid percent escape, so the test checks that the url passes through
        // untouched rather than failing to decode.
        new CallerApiImpl().call(activity, MutualParam.newBuilder().api("openUrl")
                .param("{\"url\":\"https://shop.example/notice?title=50%off\"}").build(), null);
        assertEquals("https://shop.example/notice?title=50%off",
                shadowOf(app).getNextStartedActivity().getStringExtra("webopenurl"));
    }
}
