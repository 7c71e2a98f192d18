package jd.dd.waiter.ui.chat.model.history;

import static com.jm.dd.DDTestApp.await;

import com.jm.dd.DDTestApp;
import com.jm.dd.ui.act.DDChatActivity;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;

/**
 * A chat whose messages are only on the server (this device lost them) shows them once opened:
 * the chat roams its history with a pull, and the answer is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatHistoryTest {

    @Test
    public void openedChatPullsTheHistoryKeptOnTheServer() throws Exception {
        ImServer server = DDTestApp.online();
        String appPin = CommonUtil.formatAppPin("buyer_9", ConfigCenter.getTargetApp());
        server.postChatMessage("buyer_9", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "do you ship abroad?");
        await("message stored", () -> !ChatDbHelper.queryChatMessages(DDTestApp.PIN, appPin).isEmpty());
        ChatDbHelper.deleteChatMessages(DDTestApp.PIN);

        DDChatActivity chat = DDTestApp.openChat("buyer_9");
        await("history shown", () -> DDTestApp.shows(chat, "do you ship abroad?"));
    }
}
