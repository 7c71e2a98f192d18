package jd.dd.waiter.v2.gui.chatlist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;

/**
 * The chat list shows the conversations stored in the IM database, newest first, with their
 * unread counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListTest {
    private static final String PIN = "waiter_list";

    private static TbChatMessages received(String buyer, String text, String datetime) {
        TbChatMessages msg = new TbChatMessages();
        msg.mypin = PIN;
        msg.from2 = buyer;
        msg.to2 = PIN;
        msg.app = "buyer.app";
        msg.app_pin = buyer + "_buyer.app";
        msg.msgid = buyer + "-" + datetime;
        msg.type = "chat_message";
        msg.content = text;
        msg.datetime = datetime;
        msg.from = new BaseMessage.Uid();
        msg.from.pin = buyer;
        msg.from.app = "buyer.app";
        return msg;
    }

    private Cursor loaded;

    @Test
    public void showsStoredConversationsNewestFirstWithUnreadCounts() {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        ChatListService.updateNewChatMessage(app, PIN, received("alice", "hello", "2026-01-01 10:00:00"));
        ChatListService.updateNewChatMessage(app, PIN, received("bob", "where is my order", "2026-01-01 11:00:00"));
        ChatListService.updateUnreadCount(app, PIN, "bob_buyer.app", 3);

        ChatListLoader.createQuery(app, PIN, new ChatListLoader.OnLoadListener() {
            @Override
            public void onCreateLoader(String pin, Cursor cursor) {
                loaded = cursor;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
        ChatListAdapter adapter = new ChatListAdapter(app, loaded, new ChatListModel());
        assertEquals(2, adapter.getCount());

        FrameLayout parent = new FrameLayout(app);
        View first = adapter.getView(0, null, parent);
        assertEquals("where is my order", ((TextView) first.findViewById(R.id.chat_list_item_content)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.chat_list_item_unread)).getText().toString());
        View second = adapter.getView(1, null, parent);
        assertEquals("hello", ((TextView) second.findViewById(R.id.chat_list_item_content)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.chat_list_item_unread).getVisibility());
    }
}
