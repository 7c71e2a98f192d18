/*
 * Checks the chat tab reached through its route. In one test the tab lists a conversation written
 * by a customer, and in the other the tab's header redraws its theme icon when the theme is
 * announced after the tab is built. Each test hosts a new instance of the routed fragment's class
 * in a generic fragment activity and polls the view tree.
 */
package com.jm.dd.ui.fragment;

import static com.jm.dd.DDTestApp.await;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jm.dd.DDTestApp;
import com.jm.dd.R;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.skinresourcecenter.SkinResourceManager;
import com.meltatix.util.UiUtils;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat tab from its route lists the conversation of a customer who wrote to the waiter, and a
 * theme that becomes ready after the tab is built shows in its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDNewChatListFragmentTest {

    @Test
    public void chatTabListsTheConversations() throws Exception {
        // Creates the incoming conversation before the tab is built, so the first load of the list
        // can include it.
        DDTestApp.customerWrites("buyer_2", "where is my parcel?");

        Fragment tab = Router.getService(Fragment.class, "/ddmodule/DDChatListFragment");
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), tab.getClass().getName(), "chat"))
                .setup().get();
        // Searches every text in the window, since which view shows the customer's name is left
        // open.
        await("conversation listed", () -> DDTestApp.texts(activity.getWindow().getDecorView()).contains("buyer_2"));
    }

    @Test
    public void themeReadyAfterTheTabIsBuiltReachesItsHeader() {
        Fragment tab = Router.getService(Fragment.class, "/ddmodule/DDChatListFragment");
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), tab.getClass().getName(), "chat"))
                .setup().get();
        // Waits until the header icon exists and has a drawable from the first theming.
        await("header themed", () -> activity.findViewById(R.id.themeIconView) != null
                && ((ImageView) activity.findViewById(R.id.themeIconView)).getDrawable() != null);
        ImageView header = activity.findViewById(R.id.themeIconView);
        // Clearing the drawable means the next check can pass only if the theme-ready notification
        // sets a drawable again.
        header.setImageDrawable(null);

        SkinResourceManager.getInstance().notifyThemeReady();
        await("header shows the new theme", () -> header.getDrawable() != null);
    }
}
