package jd.dd.waiter.ui.chat.model.history;

import static com.jm.dd.DDTestApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.ui.act.DDChatActivity;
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
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * A chat whose messages are only on the server (this device lost them) shows them once opened:
 * the chat roams its history with a pull, and the answer is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatHistoryTest {

    private static boolean shows(RecyclerView list, String text) {
        for (TbChatMessages msg : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
            if (text.equals(msg.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openedChatPullsTheHistoryKeptOnTheServer() throws Exception {
        ImServer server = ImStandIn.im();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());
        String appPin = CommonUtil.formatAppPin("buyer_9", ConfigCenter.getTargetApp());
        server.postChatMessage("buyer_9", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "do you ship abroad?");
        await("message stored", () -> !ChatDbHelper.queryChatMessages(DDTestApp.PIN, appPin).isEmpty());
        ChatDbHelper.deleteChatMessages(DDTestApp.PIN);

        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, DDTestApp.PIN, "buyer_9", null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DDChatActivity chat = Robolectric.buildActivity(DDChatActivity.class, intent).setup().get();

        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        await("history shown", () -> shows(list, "do you ship abroad?"));
    }
}
