package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.standin.ImState;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * An image sent in a chat opened from the app is uploaded to the IM server, which keeps it, and
 * then goes to the customer as a message with its url; the message shows as sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatImageTest {

    @Test
    public void imageIsUploadedAndSent() throws Exception {
        ImState state = ImStandIn.im().getState();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, DDTestApp.PIN, "buyer_2", null, false);
        DDChatActivity chat = Robolectric.buildActivity(DDChatActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        File image = new File(app.getCacheDir(), "photo.jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});

        ((ChattingFragment) chat.getSupportFragmentManager().findFragmentByTag("ChattingFragment"))
                .getPresenter().sendImgMessage(image.getPath(), false, false);
        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        await("image sent", () -> !state.history(DDTestApp.PIN, "buyer_2", 0, 1).isEmpty() && sent(list));
        String url = state.history(DDTestApp.PIN, "buyer_2", 0, 1).get(0).packet.getAsJsonObject("body")
                .get("url").getAsString();
        assertEquals(5, ImStandIn.http().getFiles().get(url.substring(url.lastIndexOf('/') + 1)).length);
    }

    private static boolean sent(RecyclerView list) {
        for (TbChatMessages m : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
            if ("image".equals(m.type) && m.state == 3) {
                return true;
            }
        }
        return false;
    }
}
