package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat list an account opens (from the chat tab's account click) lists the conversation of a
 * customer who wrote to that account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatListActivityTest {

    @Test
    public void accountChatListListsItsConversations() throws Exception {
        DDTestApp.customerWrites("buyer_3", "can I change the size?");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DDChatListActivity.startActivity(host, DDTestApp.PIN);
        DDChatListActivity list = Robolectric.buildActivity(DDChatListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await("conversation listed", () -> DDTestApp.texts(list.getWindow().getDecorView()).contains("buyer_3"));
    }
}
