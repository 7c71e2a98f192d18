package jd.dd.waiter.ui.chat.model;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jm.dd.DDTestApp;
import com.jm.dd.ui.act.DDChatActivity;
import com.obdanor.standin.ImServer;
import com.obdanor.standin.ImState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * The card of a product the customer asked about, made above the question, stays (once) after the
 * chat's first history fetch empties the list and loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatSingleMsgPresenterTest {

    @Test
    public void consultedGoodsCardStaysOnceAfterTheFirstHistoryFetch() throws Exception {
        // The customer asks about a product (its pid in the chat info) while the waiter is away, and
        // writes once more from where only the history keeps it (it is never delivered).
        ImServer server = ImStandIn.im();
        ImState.StoredMessage ask = server.postChatMessage("buyer_card", ConfigCenter.getTargetApp(), DDTestApp.PIN,
                ConfigCenter.getClientApp(), "Is the mug in stock?");
        JsonObject body = ask.packet.getAsJsonObject("body");
        body.addProperty("type", "template2");
        JsonObject chatInfo = new JsonObject();
        chatInfo.addProperty("pid", 1001);
        body.add("chatinfo", chatInfo);
        server.postChatMessage("buyer_card", ConfigCenter.getTargetApp(), DDTestApp.PIN, ConfigCenter.getClientApp(),
                "Any discount?").delivered = true;
        DDTestApp.online();
        await("question stored", () -> ChatDbHelper.getChatMessageByMsgId(DDTestApp.PIN, ask.msgId) != null);

        DDChatActivity chat = DDTestApp.openChat("buyer_card");
        await("history fetched", () -> DDTestApp.shows(chat, "Any discount?"));
        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        int cards = 0;
        for (TbChatMessages m : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
            cards += m.pid == 1001 && TbChatMessages.NATIVECODE_COMMON_TEMPLATE.equals(m.nativeId) ? 1 : 0;
        }
        assertEquals(1, cards);
    }
}
