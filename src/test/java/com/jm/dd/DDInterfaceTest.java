package com.jm.dd;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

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

/**
 * The app's chat search (/DDModule/DDInterface) finds a stored customer message, and its result
 * opens the chat through the app's context provider.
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
        await("message found", () -> {
            found.set(null);
            search.searchChat(app, DDTestApp.PIN, "blue one", (pin, list) -> found.set(list));
            long end = System.currentTimeMillis() + 2000;
            while (found.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(10);
            }
            return found.get() != null && found.get().size() == 1;
        });
        DDSearchResultEntity result = found.get().get(0);
        assertEquals("buyer_5", result.getContactsPin());
        assertEquals("is the blue one in stock?", result.getMsgContent());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        search.searchToChattingActivity(host, DDTestApp.PIN, "blue one", result);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer_5", chat.getStringExtra("UID"));
    }
}
