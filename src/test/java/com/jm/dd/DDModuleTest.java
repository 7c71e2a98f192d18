package com.jm.dd;

import static com.jm.dd.DDTestApp.await;

import android.content.Intent;

import com.jd.jmworkstation.push.PushHandleActivity;
import com.jd.thjmworkstation.activity.MainTabActivity;
import com.jm.dd.login.DDConnectCore;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.standin.ImServer;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.network.ImStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat module joined to the app's login: the user center tells it of a login (as the login
 * screen does), it signs the waiter in to the IM server, and at logout it signs out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDModuleTest {
    /** An account that logs in after the app started (a first login or an account switch). */
    private static final String PIN = "dd_seller_2";

    @Test
    public void loginStartsTheChatAndLogoutStopsIt() throws Exception {
        ImServer server = ImStandIn.im();
        UserManager userManager = Router.getService(UserManager.class, "/usercenter/UserManager");
        DDTestApp.signIn(PIN, "token-dd-2");

        userManager.notifyLoginSuccess();
        await("waiter online", () -> server.isOnline(PIN) && DDConnectCore.getDefault().isConnected());

        userManager.notifyLogoutAll();
        await("waiter offline", () -> !server.isOnline(PIN) && !DDConnectCore.getDefault().isConnected());
    }

    @Test
    public void chatNotificationOpensTheMessageTab() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushHandleActivity.class).putExtra("key_source_type", -992);
        PushHandleActivity activity = Robolectric.buildActivity(PushHandleActivity.class, push).create().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("message", opened.getStringExtra(MainTabActivity.EXTRA_TAB));
    }
}
