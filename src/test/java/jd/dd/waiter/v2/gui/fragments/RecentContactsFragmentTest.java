/*
 * Robolectric tests of the recent contacts list. chatWith stores a user and records an incoming
 * message from them through ChatListService.updateNewChatMessage, which gives the account a chat
 * list entry. loaded polls until the contacts_elv ListView has rows. One test opens
 * AddressBookActivity with the intent its createIntent builds and taps the first row; the other
 * hosts RecentContactsFragment in a plain FragmentActivity and checks the row's nickname.
 * DDApp.init runs before chatWith in both tests.
 */
package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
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
import jd.dd.DDApp;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

/**
 * The recent contacts of the address book are the people of the stored chat list, shown by name;
 * a tap on one opens the chat with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentContactsFragmentTest {
    private static final String PIN = "waiter_recent";

    /**
     * The app pin is the buyer plus "_buyer.app", for example "bob02_buyer.app". The message's
     * app_pin uses the same string, so the chat entry and the user row agree.
     */
    private static void chatWith(Application app, String buyer, String nickname) {
        UserEntity user = new UserEntity(PIN, buyer, "buyer.app");
        user.setAppPin(buyer + "_buyer.app");
        user.setNickname(nickname);
        UserDao.insert(app, user);
        // The message is incoming: from2 and from.pin are the buyer, and to2 is the account pin.
        TbChatMessages msg = new TbChatMessages();
        msg.mypin = PIN;
        msg.from2 = buyer;
        msg.to2 = PIN;
        msg.app = "buyer.app";
        msg.app_pin = buyer + "_buyer.app";
        // The id is built from the buyer, so each call gives a distinct id, for example
        // "m-alice01".
        msg.msgid = "m-" + buyer;
        msg.content = "hi";
        msg.datetime = "2026-01-01 10:00:00";
        msg.from = new BaseMessage.Uid();
        msg.from.pin = buyer;
        // Writes the chat list entry whose person the recent list is expected to show.
        ChatListService.updateNewChatMessage(app, PIN, msg);
    }

    /**
     * Makes up to 50 rounds of a 50 ms sleep and a main-looper drain, about 2.5 seconds. It stops
     * once an adapter with at least one row exists, and returns the same list so the caller can
     * check it at once.
     */
    private static ListView loaded(ListView list) throws InterruptedException {
        // The null check comes before getCount, so the loop does not throw while no adapter has
        // been set.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void tapInTheAddressBookOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        chatWith(app, "bob02", "Bob Brown");

        // createIntent(app, 0, 0, PIN) builds the launch intent, and setup takes the activity to
        // the resumed state so its list exists.
        AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class,
                AddressBookActivity.createIntent(app, 0, 0, PIN)).setup().get();
        // The address book's list is found on the activity by the same contacts_elv id.
        ListView list = loaded(activity.findViewById(R.id.contacts_elv));
        // The row is built by getView with a null convertView, and performClick runs the listener
        // set on that row; the started intent carries UID "bob02" and the account pin as myPin.
        list.getAdapter().getView(0, null, list).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("bob02", chat.getStringExtra("UID"));
        assertEquals(PIN, chat.getStringExtra("myPin"));
    }

    @Test
    public void listsContactsOfTheChatList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        chatWith(app, "alice01", "Alice Smith");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment gets its own container with a generated id, rather than
        // android.R.id.content as in the other tests.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        RecentContactsFragment fragment = RecentContactsFragment.newInstance(PIN);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        ListView list = loaded(fragment.getView().findViewById(R.id.contacts_elv));
        // One stored chat entry gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alice Smith", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
    }
}
