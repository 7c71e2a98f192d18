/*
 * Checks that data written through DbManager, ChatListService and UserService can be read back
 * after the waiter's database is closed and DDContentProvider is registered. It also checks that
 * inserting a group member through the provider notifies the group-user URI. The first test writes
 * first and reopens later, so every read goes through a fresh DbManager.ofWaiter instance. The
 * second drives the provider only through a ContentResolver and inspects what Robolectric's shadow
 * resolver recorded.
 */
package jd.dd.contentproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * A received message, its conversation in the chat list and the customer as a contact are read
 * back after the app restarts (the provider and the waiter's database opened anew).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DDContentProviderTest {
    /**
     * The owner pin that both tests share: it is the message's mypin and to2, and it scopes every
     * service call, database and URI.
     */
    private static final String PIN = "waiter_restart";

    @Test
    public void chatListMessageAndContactSurviveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        TbChatMessages msg = new TbChatMessages();
        msg.mypin = PIN;
        msg.from2 = "buyer_7";
        msg.to2 = PIN;
        msg.app = "buyer.app";
        // The app pin joins the buyer pin and the app with an underscore; the chat list and
        // contact lookups further down both search by this value.
        msg.app_pin = "buyer_7_buyer.app";
        msg.msgid = "m-7";
        msg.type = "chat_message";
        msg.content = "size 42 please";
        msg.datetime = "2026-01-01 10:00:00";
        DbManager db = DbManager.ofWaiter(app, PIN);
        db.save(msg);
        // Builds the chat-list entry from the saved message, so its content is what getMsgContent
        // returns later.
        ChatListService.updateNewChatMessage(app, PIN, msg);
        UserEntity buyer = new UserEntity(PIN, "buyer_7", "buyer.app");
        buyer.setAppPin("buyer_7_buyer.app");
        buyer.setNickname("Seven");
        UserService.saveOrUpdateUser(app, PIN, buyer);

        // Closing by name means the next ofWaiter call opens the database again, as a restart
        // would.
        DbManager.close(db.getName());
        Robolectric.setupContentProvider(DDContentProvider.class, DD.AUTHORITY);

        List<TbChatMessages> messages = DbManager.ofWaiter(app, PIN)
                .findAll(TbChatMessages.class, "msgid=?", new String[]{"m-7"}, null, null);
        assertEquals(1, messages.size());
        assertEquals("size 42 please", messages.get(0).content);
        ChatListEntity chat = ChatListService.queryByAppPin(app, PIN, "buyer_7_buyer.app");
        assertEquals("size 42 please", chat.getMsgContent());
        assertEquals("Seven", UserService.queryByAppPin(app, PIN, "buyer_7_buyer.app").getNickname());
    }

    @Test
    public void addingAGroupMemberNotifiesTheMemberList() {
        Robolectric.setupContentProvider(DDContentProvider.class, DD.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues member = new ContentValues();
        member.put("contact_group_user_my_pin", PIN);
        member.put("contact_group_user_gid", "g1");
        member.put("contact_group_user_app_pin", "mate_1_waiter.app");
        // Inserted on contentUri(PIN), but the check below looks for a notification on
        // groupUserUri(PIN).
        resolver.insert(DD.GroupUser.contentUri(PIN), member);

        boolean notified = false;
        for (ShadowContentResolver.NotifiedUri n : shadowOf(resolver).getNotifiedUris()) {
            // OR-ing over every recorded notification makes any match count, whatever the order or
            // number of notifications.
            notified |= n.uri.equals(DD.GroupUser.groupUserUri(PIN));
        }
        assertTrue(notified);
    }
}
