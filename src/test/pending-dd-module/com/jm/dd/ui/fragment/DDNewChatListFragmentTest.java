package com.jm.dd.ui.fragment;

import static com.jm.dd.DDTestApp.await;

import androidx.fragment.app.Fragment;

import com.jm.dd.DDTestApp;
import com.jm.dd.login.DDConnectCore;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.util.UiUtils;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.standin.ImServer;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.network.ImStandIn;

/**
 * The chat tab from its route lists the conversation of a customer who wrote to the waiter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDNewChatListFragmentTest {

    @Test
    public void chatTabListsTheConversations() throws Exception {
        ImServer server = ImStandIn.im();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());
        server.postChatMessage("buyer_2", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "where is my parcel?");

        Fragment tab = Router.getService(Fragment.class, "/ddmodule/DDChatListFragment");
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), tab.getClass().getName(), "chat"))
                .setup().get();
        await("conversation listed", () -> DDTestApp.texts(activity.getWindow().getDecorView()).contains("buyer_2"));
    }
}
