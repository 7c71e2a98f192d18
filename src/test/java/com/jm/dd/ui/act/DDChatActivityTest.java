/*
 * Tests a chat opened the way the app opens it, first bringing the waiter online through the IM
 * server that DDTestApp returns. One test types and sends text, waits for it in the server's
 * stored history, then posts a buyer reply and waits for the chat list to show it. The other
 * recreates the activity and counts the children of its container.
 */
package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jm.dd.DDTestApp;
import com.jm.dd.app.DDHelper;
import com.obdanor.standin.ImServer;
import com.obdanor.standin.ImState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;

/**
 * A chat opened from the app: the waiter's text reaches the customer through the IM server and the
 * customer's reply shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatActivityTest {

    /** The server took the waiter's text for the buyer (a refused packet is not kept). */
    private static boolean received(ImServer server, String buyer, String content) {
        // Reads up to 20 stored messages between PIN and the buyer, starting at offset 0, and
        // matches on the packet's string form, so the text may appear anywhere in the packet.
        for (ImState.StoredMessage m : server.getState().history(DDTestApp.PIN, buyer, 0, 20)) {
            if (m.packet.toString().contains(content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void textGoesToTheCustomerAndTheReplyShows() throws Exception {
        ImServer server = DDTestApp.online();
        DDChatActivity chat = DDTestApp.openChat("buyer_1");

        EditText input = chat.findViewById(com.jm.dd.R.id.chatting_custom_et);
        input.setText("hello buyer");
        chat.findViewById(com.jm.dd.R.id.chatting_bar_send_ib).performClick();
        // Sending is asynchronous, so the test polls the server's history until the text appears.
        await("text sent", () -> received(server, "buyer_1", "hello buyer"));

        // The reply goes from the buyer to PIN, using the app ids that ConfigCenter gives for each
        // side.
        server.postChatMessage("buyer_1", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "is it in stock?");
        await("reply shown", () -> DDTestApp.shows(chat, "is it in stock?"));
    }

    @Test
    public void aRecreatedChatShowsOneChatPane() {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, DDTestApp.PIN, "buyer_2", null, false);
        ActivityController<DDChatActivity> chat =
                Robolectric.buildActivity(DDChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Recreate destroys and rebuilds the activity; the container must then hold one pane, not
        // a leftover one plus a new one.
        chat.recreate();
        assertEquals(1, ((ViewGroup) chat.get().findViewById(com.jm.dd.R.id.jm_container)).getChildCount());
    }
}
