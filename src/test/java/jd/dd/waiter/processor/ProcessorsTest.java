/*
 * Drives the waiter's packet processors end to end. Each test writes down packets as JSON, parses
 * them with the message factory and hands them to the work bench dispatcher. It then polls the
 * waiter's database until the expected rows appear. setUp initialises the core app and adds the
 * test waiter before any packet is fed, because every packet is addressed to that pin. Every check
 * reads through await, which also drains the main looper between reads.
 */
package jd.dd.waiter.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.db.NoticeDbHelper;

/**
 * Down packets, parsed as they come off the connection and fed to the core's dispatcher (whose
 * processors {@link Processors#registerAll} registered), end up in the waiter's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessorsTest {
    /**
     * Recipient pin of every fed packet, and the pin whose stored data every query reads.
     */
    private static final String PIN = "waiter_proc";
    /**
     * Message id put in every packet; the order notice check at the end finds the notice by this
     * value.
     */
    private static final long MID = 31;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        WaiterManager.getInstance().addWaiter(PIN);
    }

    /**
     * Sends the packet from the configured server pin.
     */
    private static void feed(String type, String body) {
        feed(type, ConfigCenter.getServer(), body);
    }

    /**
     * Builds the packet text by concatenation, so body must already be a JSON value. The id is
     * derived from the type; for example, type get_labels gives id p-get_labels. The type assert
     * stops the test early if the factory did not keep the packet's type.
     */
    private static void feed(String type, String from, String body) {
        String json = "{\"type\":\"" + type + "\",\"id\":\"p-" + type + "\",\"mid\":" + MID
                + ",\"from\":{\"pin\":\"" + from + "\",\"app\":\"im.waiter\"},\"to\":{\"pin\":\"" + PIN
                + "\",\"app\":\"im.waiter\"},\"body\":" + body + "}";
        BaseMessage packet = MessageFactory.toSocketMessage(json);
        assertEquals(type, packet.type);
        WorkBenchCenter.getInstance().getDispatcher().processPacket(packet);
    }

    /**
     * Polls up to 60 times, 50 ms apart (about 3 s), idling the main looper before each query. It
     * returns the first non-null result, or null when time runs out. Callers therefore map a
     * condition that is not yet met to null.
     */
    private static <T> T await(Callable<T> query) throws Exception {
        T value = null;
        for (int i = 0; i < 60 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            value = query.call();
        }
        return value;
    }

    @Test
    public void contactPacketsStoreLabelsRostersStarAndOrderState() throws Exception {
        // The star packet's result is read from this chat row, so the row is saved before any
        // packet is fed.
        ChatListEntity chat = new ChatListEntity(PIN);
        chat.setTargetUserAppPin("carol_buyer.app");
        ChatListService.saveOneChat(app, chat);

        // get_labels comes from the waiter's own pin, unlike the server-sent packets around it.
        feed("get_labels", PIN, "{\"labels\":[{\"labelId\":7,\"name\":\"VIP\",\"seq\":1}]}");
        feed("set_label", "{\"labelId\":8,\"name\":\"Wholesale\"}");
        feed("get_rosters", "{\"labelId\":7,\"rosters\":[{\"pin\":\"dave\",\"app\":\"buyer.app\","
                + "\"note\":\"big buyer\"}]}");
        feed("set_customer_starred_flag", PIN, "{\"act\":1,\"status\":2,\"pin\":\"carol\",\"appId\":\"buyer.app\"}");
        feed("unified_notice_message", "{\"title\":\"order_state_inform\","
                + "\"extend\":{\"appId\":\"buyer.app\",\"pin\":\"erin\",\"status\":\"1\"}}");

        // Waits until the label from set_label is stored too, so both labels are read in one pass.
        // The expected order, VIP then Wholesale, is the query's row order.
        String names = await(() -> {
            Cursor c = LabelDao.query(app, PIN, null, null, null);
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) {
                sb.append(c.getString(c.getColumnIndexOrThrow("contact_label_name"))).append(';');
            }
            c.close();
            return sb.length() > 0 && sb.indexOf("Wholesale") >= 0 ? sb.toString() : null;
        });
        assertEquals("VIP;Wholesale;", names);
        // Roster entries are found by pin and app joined with an underscore, here dave_buyer.app.
        // They carry the roster's labelId, 7.
        UserEntity dave = await(() -> UserDao.query(app, PIN, "dave_buyer.app"));
        assertEquals("big buyer", dave.getNote());
        assertEquals("7", dave.getLabelId());
        // A filter of 0 counts as not yet written, so the wait ends when the star packet's status
        // 2 is stored.
        assertEquals(Integer.valueOf(2), await(() -> {
            int filter = ChatListService.queryByAppPin(app, PIN, "carol_buyer.app").getFilter();
            return filter == 0 ? null : filter;
        }));
        // The order notice's extend block sets order status 1 (sent as the string "1") on the user
        // row for erin_buyer.app.
        assertEquals(1, await(() -> UserDao.query(app, PIN, "erin_buyer.app")).getOrderStatus());
    }

    @Test
    public void groupPacketsStoreHistoryMembersAndRoles() throws Exception {
        // The pulled history for group g9 holds one message, h1, from frank.
        feed("pull_result", "{\"gid\":\"g9\",\"uid\":{\"pin\":\"" + PIN + "\"},\"msgs\":[{\"id\":\"h1\","
                + "\"gid\":\"g9\",\"mid\":5,\"from\":{\"pin\":\"frank\",\"app\":\"im.waiter\"},"
                + "\"body\":{\"type\":\"text\",\"content\":\"old news\"}}]}");
        feed("group_member_in", "{\"group\":{\"gid\":\"g9\"},\"invitees\":["
                + "{\"pin\":\"gina\",\"nickName\":\"Gina\"},{\"pin\":\"hank\",\"nickName\":\"Hank\"}]}");
        // Group member rows are keyed by pin joined with the waiter's target app.
        String app = ConfigCenter.getTargetApp(PIN);
        String gina = CommonUtil.formatAppPin("gina", app);
        // Waits for gina's row before the admin packet, so the role change has a stored member to
        // land on.
        await(() -> GroupUserService.queryGroupUser(PIN, "g9", gina));
        feed("group_admin_set", "{\"gid\":\"g9\",\"action\":\"ADD_ADMIN\","
                + "\"uid\":{\"pin\":\"gina\",\"app\":\"" + app + "\",\"nickName\":\"Gina\"}}");
        feed("group_member_delete", "{\"gid\":\"g9\",\"members\":[{\"pin\":\"hank\"}]}");

        assertEquals("old news", await(() -> {
            TbChatMessages m = GroupMessageDbService.getChatMessageByMsgId(PIN, "h1");
            return m == null ? null : m.content;
        }));
        // Role "1" is what the ADD_ADMIN action is expected to store; any other value keeps the
        // wait going.
        assertEquals("1", await(() -> {
            TbGroupUserInfo u = GroupUserService.queryGroupUser(PIN, "g9", gina);
            return "1".equals(u.role) ? u.role : null;
        }));
        // Waits until hank's deletion leaves one member, then checks that his row is gone.
        await(() -> GroupUserService.queryGroupUsers(PIN, "g9").size() == 1 ? true : null);
        assertNull(GroupUserService.queryGroupUser(PIN, "g9", CommonUtil.formatAppPin("hank", app)));
    }

    @Test
    public void accountPacketsStoreProfileShopAndOrderNotice() throws Exception {
        feed("get_user_info", "{\"pin\":\"" + PIN + "\",\"profile\":{\"nickname\":\"Ivy\","
                + "\"signature\":\"At your service\"}}");
        feed("get_waiter_info", "{\"pin\":\"" + PIN + "\",\"mallName\":\"Corner Shop\",\"venderId\":\"v1\"}");
        feed("vender_order_msg", "{\"message_id\":\"o1\",\"content\":\"Order 55 paid\","
                + "\"time\":\"2026-12-01 10:00:00\"}");

        // The profile packet and the waiter info packet write the same account row. The wait
        // therefore needs both the nickname and the mall name.
        TbAccountInfo account = await(() -> {
            TbAccountInfo a = AccountDbHelper.queryAccountInfo(PIN, PIN);
            return a != null && "Ivy".equals(a.nickname) && a.mallName != null ? a : null;
        });
        assertEquals("At your service", account.signature);
        assertEquals("Corner Shop", account.mallName);
        // The order message is stored as a notice from the server pin and found by the packet mid,
        // 31.
        assertNotNull(await(() -> NoticeDbHelper.findNotice(PIN, ConfigCenter.getServer(), MID, PIN)));
    }
}
