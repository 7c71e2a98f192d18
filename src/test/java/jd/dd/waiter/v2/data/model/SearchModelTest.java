/*
 * Inserts two contacts for one account through UserDao, then runs SearchModel.searchContacts and
 * waits for its callback. The search helper polls up to 50 times, sleeping 50 ms and idling the
 * main looper each round, so a result posted to the main looper is delivered. If the callback
 * never fires, found stays null.
 */
package jd.dd.waiter.v2.data.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * A keyword finds the stored contacts whose name holds it; an empty keyword finds none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchModelTest {
    private static final String PIN = "waiter_search";

    /**
     * Written by the search callback and read by the test. It is reset before each search so that
     * a previous search's list is never returned.
     */
    private List<SearchResultPojo> found;

    private List<SearchResultPojo> search(Application app, String keyword) throws InterruptedException {
        found = null;
        new SearchModel().searchContacts(app, PIN, keyword, -1, (k, list) -> found = list);
        // The loop stops as soon as the callback has run, or after about 2.5 seconds.
        for (int i = 0; i < 50 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found;
    }

    @Test
    public void findsContactsByKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        // The constructor takes the account pin, the contact's pin and its app. The app pin set
        // next is the contact pin joined to the app with an underscore.
        UserEntity alice = new UserEntity(PIN, "alice01", "buyer.app");
        alice.setAppPin("alice01_buyer.app");
        alice.setNickname("Alice Smith");
        UserDao.insert(app, alice);
        UserEntity bob = new UserEntity(PIN, "bob02", "buyer.app");
        bob.setAppPin("bob02_buyer.app");
        bob.setNickname("Bob");
        UserDao.insert(app, bob);

        // "Smith" occurs only in the first nickname, so exactly one contact matches. The result
        // reports the bare contact pin, not the app pin.
        List<SearchResultPojo> result = search(app, "Smith");
        assertEquals(1, result.size());
        assertEquals("alice01", result.get(0).getContactsPin());
        assertEquals("Alice Smith", result.get(0).getNickname());

        // An empty keyword still fires the callback, with an empty list. A missing callback would
        // leave null here and make size() throw.
        assertEquals(0, search(app, "").size());
    }
}
