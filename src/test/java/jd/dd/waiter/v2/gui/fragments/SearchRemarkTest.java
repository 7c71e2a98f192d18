/*
 * Robolectric test that the chat list search matches a contact's remark. It sets a roster entry
 * for quiet_fan with the remark "Chiang" on DDTestApp's online waiter state. It then opens the
 * search through SearchAllFragmentTest.openSearch, types the remark and awaits the contact hit.
 */
package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static jd.dd.waiter.v2.gui.fragments.SearchAllFragmentTest.results;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;

/**
 * The chat list's search finds a contact by the remark the waiter gave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class SearchRemarkTest {

    @Test
    public void remarkFindsItsContact() throws Exception {
        // The roster entry is set before the search page opens.
        DDTestApp.online().getState().setRoster(DDTestApp.PIN, "quiet_fan", ConfigCenter.getTargetApp(), 1, "Chiang");
        SearchAllFragment fragment = SearchAllFragmentTest.openSearch();
        View contacts = fragment.getView().findViewById(R.id.search_contacts);

        // The lowercase keyword "chiang" must find the remark "Chiang", so matching does not
        // depend on case.
        SearchAllFragmentTest.searchBox(fragment.getActivity().getWindow().getDecorView()).setText("chiang");
        await("contact found", () -> !results(contacts).isEmpty());
        // The hit carries the contact's pin, not the remark, which shows that the remark led to
        // the contact.
        assertEquals("quiet_fan", results(contacts).get(0).getContactsPin());
    }
}
