/*
 * Runs under DDTestApp, whose helpers put the app online, deliver a customer message and open a
 * chat screen for the reply. The chat list fragment is attached to a plain FragmentActivity, and
 * each step waits with await. Rows are rebuilt from the adapter on every check, using getView with
 * no view to reuse, so each read reflects what the adapter shows at that moment.
 */
package jd.dd.waiter.v2.gui.chatlist;

import static com.jm.dd.DDTestApp.await;

import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.DDTestApp;
import com.jm.dd.ui.act.DDChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;

/**
 * A customer's message that arrives while the chat list shows starts its row's reply timer; the
 * seller's reply shows in the row and stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatListReplyTimingTest {

    @Test
    public void newCustomerMessageStartsItsRowTimerAndTheReplyStopsIt() throws Exception {
        DDTestApp.online();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment fragment = ChatListFragment.newInstance(DDTestApp.PIN, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits two seconds of uptime so the first load is over before the customer writes. The
        // case under test is a message that arrives while the list is already showing.
        long settled = SystemClock.uptimeMillis() + 2000;
        await("list settled", () -> SystemClock.uptimeMillis() > settled);

        DDTestApp.customerWrites("buyer_r", "any discount?");
        ListView list = fragment.getView().findViewById(R.id.chat_list_lv);
        // A row that is timing shows text beginning with "00:", which is what a count started
        // moments ago shows.
        await("timer shown", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_list_item_timing))
                .getText().toString().startsWith("00:"));

        // The chat opened is with the same buyer who wrote, so the reply belongs to that row.
        DDChatActivity chat = DDTestApp.openChat("buyer_r");
        ((TextView) chat.findViewById(R.id.chatting_custom_et)).setText("yes, 5% off");
        chat.findViewById(R.id.chatting_bar_send_ib).performClick();
        // Both conditions must hold on the same rebuilt row. The reply text must appear anywhere
        // in it, and the timing view must be anything but visible, so either GONE or INVISIBLE
        // passes.
        await("reply shown, timer stopped", () -> {
            View row = list.getAdapter().getView(0, null, list);
            return DDTestApp.withText(row, "yes, 5% off") != null
                    && row.findViewById(R.id.chat_list_item_timing).getVisibility() != View.VISIBLE;
        });
    }
}
