package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.standin.ImServer;
import com.obdanor.standin.ImState;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * A chat opened from the app: the waiter's text reaches the customer through the IM server and the
 * customer's reply shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatActivityTest {

    /** The server took the waiter's text for the buyer (a refused packet is not kept). */
    private static boolean received(ImServer server, String buyer, String content) {
        for (ImState.StoredMessage m : server.getState().history(DDTestApp.PIN, buyer, 0, 20)) {
            if (m.packet.toString().contains(content)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(RecyclerView list, String text) {
        for (TbChatMessages msg : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
            if (text.equals(msg.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void textGoesToTheCustomerAndTheReplyShows() throws Exception {
        ImServer server = ImStandIn.im();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());

        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, DDTestApp.PIN, "buyer_1", null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), intent.getComponent().getClassName());
        DDChatActivity chat = Robolectric.buildActivity(DDChatActivity.class, intent).setup().get();

        EditText input = chat.findViewById(com.jm.dd.R.id.chatting_input);
        input.setText("hello buyer");
        chat.findViewById(com.jm.dd.R.id.chatting_send).performClick();
        await("text sent", () -> received(server, "buyer_1", "hello buyer"));

        server.postChatMessage("buyer_1", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "is it in stock?");
        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        await("reply shown", () -> shows(list, "is it in stock?"));
    }
}
