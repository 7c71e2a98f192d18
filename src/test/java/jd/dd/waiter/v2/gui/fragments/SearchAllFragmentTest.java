package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.DDTestApp;
import com.jm.dd.login.DDConnectCore;
import com.obdanor.login.usercenter.manager.UserManager;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * The search page asks the server for a keyword and lists the conversations whose messages hold
 * it and the customers whose pin holds it; an empty keyword shows the keyword history instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class SearchAllFragmentTest {

    private static List<SearchResultPojo> results(View view) {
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

    @Test
    public void keywordFindsChatsAndCustomersEmptyShowsHistory() throws Exception {
        ImStandIn.im();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());
        DDTestApp.customerWrites("jacket_fan", "Is the red jacket in stock?");
        DDTestApp.customerWrites("sock_fan", "Any socks left?");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchAllFragment fragment = SearchAllFragment.newInstance(DDTestApp.PIN);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View chats = fragment.getView().findViewById(R.id.search_chat_message);
        View contacts = fragment.getView().findViewById(R.id.search_contacts);

        fragment.searchChange("jacket");
        await("chats found", () -> !results(chats).isEmpty());
        List<SearchResultPojo> chat = results(chats);
        assertEquals(1, chat.size());
        assertEquals("jacket_fan", chat.get(0).getContactsPin());
        assertEquals("Is the red jacket in stock?", chat.get(0).getMsgContent());
        await("customers found", () -> !results(contacts).isEmpty());
        assertEquals("jacket_fan", results(contacts).get(0).getContactsPin());

        fragment.searchChange("");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.dd_search_history_layout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.search_content_layout).getVisibility());
    }
}
