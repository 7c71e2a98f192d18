/*
 * Drives the chat screen end to end. It goes online, opens a chat and sends a typed text through
 * the send button. It waits until the text is listed, then long-presses the row view showing it
 * and expects a showing popup whose texts include Copy.
 */
package jd.dd.waiter.ui.chat;

import static com.jm.dd.DDTestApp.await;
import static com.jm.dd.DDTestApp.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.dd.DDTestApp;
import com.jm.dd.ui.act.DDChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;

/**
 * The single chat's message clicks: a long press on a message shows the chat menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChattingFragmentClickTest {

    @Test
    public void longPressShowsTheChatMenu() throws Exception {
        DDTestApp.online();
        DDChatActivity chat = DDTestApp.openChat("buyer_menu");
        ((TextView) chat.findViewById(R.id.chatting_custom_et)).setText("menu please");
        chat.findViewById(R.id.chatting_bar_send_ib).performClick();
        await("text shown", () -> DDTestApp.shows(chat, "menu please"));

        View row = chat.findViewById(R.id.chatting_list);
        await("row laid out", () -> withText(row, "menu please") != null);
        withText(row, "menu please").performLongClick();
        // The long click only posts its work, so the main looper is run until idle before looking
        // for the popup.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the last popup window shown in the application, so the menu is found
        // without any reference from the chat.
        PopupWindow menu = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(DDTestApp.texts(menu.getContentView()).contains("Copy"));
    }
}
