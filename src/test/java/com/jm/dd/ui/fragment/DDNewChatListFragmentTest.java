package com.jm.dd.ui.fragment;

import static com.jm.dd.DDTestApp.await;

import androidx.fragment.app.Fragment;

import com.jm.dd.DDTestApp;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.util.UiUtils;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat tab from its route lists the conversation of a customer who wrote to the waiter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDNewChatListFragmentTest {

    @Test
    public void chatTabListsTheConversations() throws Exception {
        DDTestApp.customerWrites("buyer_2", "where is my parcel?");

        Fragment tab = Router.getService(Fragment.class, "/ddmodule/DDChatListFragment");
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), tab.getClass().getName(), "chat"))
                .setup().get();
        await("conversation listed", () -> DDTestApp.texts(activity.getWindow().getDecorView()).contains("buyer_2"));
    }
}
