/*
 * Tests the chat search service fetched from Router at /DDModule/DDInterface, running under
 * DDTestApp. One test has a customer message arrive through the IM server, searches for part of
 * its text, then hands the result back to the service and checks the chat intent it starts. The
 * other stores two contacts for the waiter's pin, opens the contact search through the service and
 * waits for the search screen to list both.
 */
package com.jm.dd;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.ui.act.DDChatActivity;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.router.service.ChatSearchService;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dd.ddui.R;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

/**
 * The app's chat search (/DDModule/DDInterface) finds a stored customer message, and its result
 * opens the chat through the app's context provider; its contact search lists the contacts of the
 * keyword in the address book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDInterfaceTest {

    @Test
    public void chatSearchFindsTheMessageAndOpensItsChat() throws Exception {
        DDTestApp.customerWrites("buyer_5", "is the blue one in stock?");
        Application app = RuntimeEnvironment.getApplication();
        ChatSearchService search = Router.getService(ChatSearchService.class, "/DDModule/DDInterface");

        AtomicReference<List<DDSearchResultEntity>> found = new AtomicReference<>();
        // Each round resets found and starts a new search, because the message may not be stored
        // yet. Within a round it idles the main looper for up to 2000 ms waiting for the callback,
        // so a list left over from an earlier round is never taken as the new answer.
        await("message found", () -> {
            found.set(null);
            search.searchChat(app, DDTestApp.PIN, "blue one", (pin, list) -> found.set(list));
            long end = System.currentTimeMillis() + 2000;
            while (found.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(10);
            }
            // Exactly one hit is required; a round that returns an empty list makes the outer
            // await run the search again.
            return found.get() != null && found.get().size() == 1;
        });
        DDSearchResultEntity result = found.get().get(0);
        assertEquals("buyer_5", result.getContactsPin());
        assertEquals("is the blue one in stock?", result.getMsgContent());

        // A bare Activity hosts the call so that its shadow can report the chat intent the service
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        search.searchToChattingActivity(host, DDTestApp.PIN, "blue one", result);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the contact's pin under the UID extra.
        assertEquals("buyer_5", chat.getStringExtra("UID"));
    }

    @Test
    public void contactSearchListsTheBuyersOfTheKeyword() {
        Application app = RuntimeEnvironment.getApplication();
        // Both contacts belong to PIN and contain the keyword buyer, so the search should match
        // both.
        UserDao.insert(app, new UserEntity(DDTestApp.PIN, "buyer_6", "buyer.app"));
        UserDao.insert(app, new UserEntity(DDTestApp.PIN, "buyer_7", "buyer.app"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getService(ChatSearchService.class, "/DDModule/DDInterface").toSearchContactsActivity(host, DDTestApp.PIN, "buyer");

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressBookActivity.class.getName(), opened.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(AddressBookActivity.class, opened).setup().get();
        // The await gives the list time to lay out its rows; two child views means both inserted
        // contacts are listed.
        RecyclerView list = search.findViewById(R.id.search_second_rv);
        await("two buyers listed", () -> list.getChildCount() == 2);
    }
}
