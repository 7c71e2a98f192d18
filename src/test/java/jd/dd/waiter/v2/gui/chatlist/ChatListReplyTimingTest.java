package jd.dd.waiter.v2.gui.chatlist;

import static com.jm.dd.DDTestApp.await;

import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;

/**
 * A customer's message that arrives while the chat list shows starts its row's reply timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatListReplyTimingTest {

    @Test
    public void newCustomerMessageStartsItsRowTimer() throws Exception {
        DDTestApp.online();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatListFragment fragment = ChatListFragment.newInstance(DDTestApp.PIN, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long settled = SystemClock.uptimeMillis() + 2000;
        await("list settled", () -> SystemClock.uptimeMillis() > settled);

        DDTestApp.customerWrites("buyer_r", "any discount?");
        ListView list = fragment.getView().findViewById(R.id.chat_list_lv);
        await("timer shown", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_list_item_timing))
                .getText().toString().startsWith("00:"));
    }
}
