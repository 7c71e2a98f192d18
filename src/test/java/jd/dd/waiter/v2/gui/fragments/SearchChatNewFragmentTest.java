/*
 * Robolectric test of the chat hit limit in the search page, using SearchAllFragmentTest's
 * helpers. Four customers each write a message holding "parcel", so the chat section has four hits
 * and shows its footer. The test scrolls the contacts footer into sight and checks it is visible.
 * It then taps the parent of the chat footer and awaits the second page's RecyclerView showing all
 * four.
 */
package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;

/**
 * More than three chat hits of a search show "More chat history", which opens a page listing them all;
 * "More contacts" below them is scrolled into sight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class SearchChatNewFragmentTest {

    @Test
    public void fourChatHitsShowMoreWhichOpensTheirPage() throws Exception {
        // Four hits is one more than the three the section shows before its footer appears.
        for (String buyer : new String[]{"parcel_a", "parcel_b", "parcel_c", "parcel_d"}) {
            DDTestApp.customerWrites(buyer, "Where is my parcel?");
        }
        SearchAllFragment fragment = SearchAllFragmentTest.openSearch();
        View chats = fragment.getView().findViewById(R.id.search_chat_message);
        SearchAllFragmentTest.searchBox(fragment.getActivity().getWindow().getDecorView()).setText("parcel");
        // The wait ends when four hits are tagged in the chat section.
        await("chats found", () -> SearchAllFragmentTest.results(chats).size() == 4);
        View moreContacts = fragment.getView().findViewById(R.id.search_contacts).findViewById(R.id.widget_limit_footer_center_text);
        await("contacts found", moreContacts::isShown);
        // With immediate set to true, the scrolling parent brings the footer into view at once;
        // getGlobalVisibleRect returns true only if part of the footer is on screen.
        moreContacts.requestRectangleOnScreen(new Rect(0, 0, moreContacts.getWidth(), moreContacts.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(moreContacts.getGlobalVisibleRect(new Rect()));

        View more = chats.findViewById(R.id.widget_limit_footer_center_text);
        assertTrue(more.isShown());
        ((View) more.getParent()).performClick();
        await("page lists the chats", () -> {
            RecyclerView list = fragment.getActivity().findViewById(R.id.search_second_rv);
            // The list may not exist right after the tap, hence the null check; four laid-out
            // children means every hit is listed.
            return list != null && list.getChildCount() == 4;
        });
    }
}
