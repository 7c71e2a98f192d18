/*
 * Has a customer message arrive, opens its chat and waits for the row, then asks TranslateUtils to
 * translate that row's own adapter object to en_US. The test passes once the list's visible texts
 * include the translation line.
 */
package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;

/**
 * A customer's text translated on request (as the message menu asks) shows its translation line
 * under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatTranslateTest {

    @Test
    public void translationShowsUnderTheMessage() throws Exception {
        DDTestApp.customerWrites("buyer_t", "is it waterproof?");
        DDChatActivity chat = DDTestApp.openChat("buyer_t");
        await("message shown", () -> DDTestApp.shows(chat, "is it waterproof?"));
        RecyclerView list = chat.findViewById(com.jm.dd.R.id.chatting_list);
        // The adapter's own row object is used, so the translation attaches to the message as it
        // is listed.
        TbChatMessages msg = ((AbsChattingMessageAdapter) list.getAdapter()).items().stream()
                .filter(m -> "is it waterproof?".equals(m.content)).findFirst().get();

        TranslateUtils.doChatTranslate(DDTestApp.PIN, msg, "en_US", true);
        // The expected line is the language tag in brackets followed by the original text.
        await("translation shown", () -> DDTestApp.texts(list).contains("[en_US] is it waterproof?"));
    }
}
