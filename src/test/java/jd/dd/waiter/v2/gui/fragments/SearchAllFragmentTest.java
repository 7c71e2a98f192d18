/*
 * Robolectric test of the chat list search page, plus helpers that the other search tests reuse.
 * openSearch starts the search the way the chat list does, replays that intent into SearchActivity
 * and returns its first fragment. searchBox finds the first EditText in a depth-first walk.
 * results collects every SearchResultPojo tagged on a view tree. The test writes two customer
 * messages through DDTestApp, types keywords and awaits each change, because hits arrive
 * asynchronously.
 */
package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.waiter.ui.chat.SearchActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * The chat list's search page asks the server for a keyword and lists the conversations whose messages hold
 * it and the customers whose pin holds it; an empty keyword shows the keyword history instead, and
 * neither it nor a keyword without hits shows the earlier hits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class SearchAllFragmentTest {

    /**
     * Depth-first: the view's own tag comes before its children, taken in order, so hits keep
     * layout order; a tree with no tagged rows gives an empty list.
     */
    static List<SearchResultPojo> results(View view) {
        List<SearchResultPojo> found = new ArrayList<>();
        Object tag = view.getTag(R.id.expand_linear_layout_item_pojo);
        if (tag instanceof SearchResultPojo) {
            found.add((SearchResultPojo) tag);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(results(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Checks a view before its children and returns the first EditText found, or null when the
     * tree holds none.
     */
    static EditText searchBox(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText box = searchBox(((ViewGroup) view).getChildAt(i));
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    /** The search page as the chat list's search opens it. */
    static SearchAllFragment openSearch() {
        Activity chatList = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper only starts the activity. The intent is taken from the shadow and used to
        // build SearchActivity, so the page receives the same extras.
        DDUIHelper.openChatListSearchActivity(chatList, DDTestApp.PIN);
        Intent intent = shadowOf(chatList).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Idling lets the fragment transaction run before getFragments is read; the first fragment
        // is cast to SearchAllFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void keywordFindsChatsAndCustomersEmptyShowsHistory() throws Exception {
        // Only the first message holds "jacket", so exactly one chat hit is expected.
        DDTestApp.customerWrites("jacket_fan", "Is the red jacket in stock?");
        DDTestApp.customerWrites("sock_fan", "Any socks left?");

        SearchAllFragment fragment = openSearch();
        EditText box = searchBox(fragment.getActivity().getWindow().getDecorView());
        View chats = fragment.getView().findViewById(R.id.search_chat_message);
        View contacts = fragment.getView().findViewById(R.id.search_contacts);

        // Typing starts the search; the awaits poll until hits are tagged in each section.
        box.setText("jacket");
        await("chats found", () -> !results(chats).isEmpty());
        List<SearchResultPojo> chat = results(chats);
        assertEquals(1, chat.size());
        assertEquals("jacket_fan", chat.get(0).getContactsPin());
        assertEquals("Is the red jacket in stock?", chat.get(0).getMsgContent());
        await("customers found", () -> !results(contacts).isEmpty());
        // The customer section also finds jacket_fan, whose pin holds the keyword.
        assertEquals("jacket_fan", results(contacts).get(0).getContactsPin());

        // Clearing the box switches at once, with no await, to the history layout and hides the
        // result layout, so the chat section is no longer shown.
        box.setText("");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.dd_search_history_layout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.search_content_layout).getVisibility());
        assertFalse(chats.isShown());

        // A keyword with no hits must drop the chat hits left from "jacket"; the await ends when
        // none are tagged.
        box.setText("zzznothing");
        await("earlier hits dropped", () -> results(chats).isEmpty());
    }
}
