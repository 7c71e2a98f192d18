/*
 * Seeds the chat list through ChatListService with received messages for one account, attaches
 * ChatListFragment to a FragmentActivity and reads rows by calling the adapter's getView.
 * DDUniversalUI is initialised with a JMContextProvider before any service call. The rows are then
 * checked for order, unread count, updates and clicks. The last test feeds modifyQAData JSON
 * directly and checks only the question badge's visibility.
 */
package jd.dd.waiter.v2.gui.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.provider.JMContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.DDUniversalUI;

/**
 * The chat list screen shows the account's conversations from the IM database newest first with
 * their unread counts, moves a conversation up when a message arrives, and opens its chat; a
 * recalled last message shows as the recall line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListTest {
    /**
     * Every seeded conversation and every opened fragment uses this account pin.
     */
    private static final String PIN = "waiter_list";

    /**
     * Builds an incoming message from a buyer to PIN. app_pin, the buyer followed by "_buyer.app",
     * is the conversation key that updateUnreadCount and revoke take. msgid joins buyer and
     * datetime, so two messages from one buyer differ. The datetime strings set which conversation
     * counts as newest.
     */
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

    /** The row's text once the list shows expected first (the loader works off the main thread). */
    private static View firstRow(ListView list, String expected) throws InterruptedException {
        // Keeps the last row seen. If the expected text never appears, the caller gets that row,
        // or null, and its assertion reports the mismatch.
        View row = null;
        // 50 rounds of 100 ms give the loader about five seconds.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = list.getAdapter();
            // Before the first load the adapter can be null or empty.
            if (adapter != null && adapter.getCount() > 0) {
                row = adapter.getView(0, null, list);
                if (expected.equals(text(row, R.id.chat_list_item_content))) {
                    return row;
                }
            }
            Thread.sleep(100);
        }
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsConversationsNewestFirstFollowsNewMessagesAndOpensChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        ChatListService.updateNewChatMessage(app, PIN, received("alice", "hello", "2026-01-01 10:00:00"));
        ChatListService.updateNewChatMessage(app, PIN, received("bob", "where is my order", "2026-01-01 11:00:00"));
        // The unread count is set through the second buyer's app pin key, and its row must then
        // show 3.
        ChatListService.updateUnreadCount(app, PIN, "bob_buyer.app", 3);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment fragment = ChatListFragment.newInstance(PIN, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.chat_list_lv);

        // The second buyer's message is an hour later, so that conversation is expected on top.
        View first = firstRow(list, "where is my order");
        assertEquals("where is my order", text(first, R.id.chat_list_item_content));
        assertEquals("3", text(first, R.id.chat_list_item_unread));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("hello", text(second, R.id.chat_list_item_content));
        // A conversation with no unread count hides its badge completely (GONE), not just blanks
        // it.
        assertEquals(View.GONE, second.findViewById(R.id.chat_list_item_unread).getVisibility());

        // A newer message from the first buyer has the same app_pin, so it moves that conversation
        // to the top. It does not add a row, and the count stays 2.
        ChatListService.updateNewChatMessage(app, PIN, received("alice", "any news?", "2026-01-01 12:00:00"));
        first = firstRow(list, "any news?");
        assertEquals("any news?", text(first, R.id.chat_list_item_content));
        assertEquals(2, list.getAdapter().getCount());

        // Clicking a row starts the chat with the buyer's pin as UID and the account as myPin.
        first.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("alice", chat.getStringExtra("UID"));
        assertEquals(PIN, chat.getStringExtra("myPin"));
    }

    @Test
    public void recalledLastMessageShowsRecallLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        ChatListService.updateNewChatMessage(app, PIN, received("carol", "wrong address", "2026-01-01 10:00:00"));
        // Revoking by app pin recalls the conversation's last message. The row then shows the
        // sender's pin followed by "recalled a message" instead of the text.
        ChatListService.revoke(app, PIN, "carol_buyer.app");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment fragment = ChatListFragment.newInstance(PIN, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View row = firstRow(fragment.getView().findViewById(R.id.chat_list_lv), "carol recalled a message");
        assertEquals("carol recalled a message", text(row, R.id.chat_list_item_content));
    }

    @Test
    public void questionBadgeHidesWhenTheCountFallsToZero() {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment fragment = ChatListFragment.newInstance(PIN, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View badge = fragment.getView().findViewById(R.id.chat_list_main_count);

        // A qaNum of 5 makes the badge visible; a qaNum of 0 hides it with GONE.
        fragment.modifyQAData("{\"data\":{\"qaNum\":5}}");
        assertEquals(View.VISIBLE, badge.getVisibility());
        fragment.modifyQAData("{\"data\":{\"qaNum\":0}}");
        assertEquals(View.GONE, badge.getVisibility());
    }
}
