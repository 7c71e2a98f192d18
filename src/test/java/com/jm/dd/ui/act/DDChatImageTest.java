/*
 * Sends an image from an open chat through the chat fragment's presenter, after bringing the
 * waiter online. It then waits until the server's history for the buyer has a message and the chat
 * list shows an image row in state 3. Finally it takes the url from the stored packet body and
 * checks that the HTTP server kept a file of the written size.
 */
package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.obdanor.standin.ImState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        ImState state = DDTestApp.online().getState();
        DDChatActivity chat = DDTestApp.openChat("buyer_2");
        File image = new File(chat.getCacheDir(), "photo.jpg");
        // Five bytes are written; the file the server keeps must have the same length.
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});

        ((ChattingFragment) chat.getSupportFragmentManager().findFragmentByTag("ChattingFragment"))
                .getPresenter().sendImgMessage(image.getPath(), false, false);
        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        // Both conditions must hold together: the server stored the message, and the local row
        // reached state 3.
        await("image sent", () -> !state.history(DDTestApp.PIN, "buyer_2", 0, 1).isEmpty() && sent(list));
        // The file key is the url's last path segment; a url ending in /abc.jpg gives abc.jpg.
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
