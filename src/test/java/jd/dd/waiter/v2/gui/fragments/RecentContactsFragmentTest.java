package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The recent contacts of the address book are the people of the stored chat list, shown by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentContactsFragmentTest {
    private static final String PIN = "waiter_recent";

    @Test
    public void listsContactsOfTheChatList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        UserEntity alice = new UserEntity(PIN, "alice01", "buyer.app");
        alice.setAppPin("alice01_buyer.app");
        alice.setNickname("Alice Smith");
        UserDao.insert(app, alice);
        TbChatMessages msg = new TbChatMessages();
        msg.mypin = PIN;
        msg.from2 = "alice01";
        msg.to2 = PIN;
        msg.app = "buyer.app";
        msg.app_pin = "alice01_buyer.app";
        msg.msgid = "m1";
        msg.content = "hi";
        msg.datetime = "2026-01-01 10:00:00";
        msg.from = new BaseMessage.Uid();
        msg.from.pin = "alice01";
        ChatListService.updateNewChatMessage(app, PIN, msg);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        RecentContactsFragment fragment = RecentContactsFragment.newInstance(PIN);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        ListView list = fragment.getView().findViewById(R.id.contacts_elv);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alice Smith", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
    }
}
