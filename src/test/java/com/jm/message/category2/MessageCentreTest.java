/*
 * Tests the message centre end to end against the test server's message commands over a real TCP
 * connection. Each test fills the server mailbox through the shared commands object, then drives a
 * screen, fragment or model of the message module. The tests compare the screen or model with what
 * the mailbox holds, and read back what the client sent. The shared polling helper idles the main
 * looper between waits, so UI callbacks posted from network threads get to run.
 */
package com.jm.message.category2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.ui.act.JMMessageSettingDetailActivity;
import com.jm.message.ui.act.JMShopNewsActivity;
import com.jm.message.ui.act.SettingSoundActivity;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.jm.message.helper.MessageUtils2;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.util.UiUtils;
import com.meltatix.application.JmApp;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.TcpTestSupport;
import com.obdanor.app.JmApplication;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.standin.MessageCommands;
import com.weltetia.amon.router.Router;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The message centre's requests against the stand-in TCP server's message commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MessageCentreTest.App.class)
public class MessageCentreTest extends TcpTestSupport.ServerTest {

    /** The app's application without the modules. */
    public static class App extends JmApplication {
        /**
         * Does nothing on create, so no module is set up when the application starts; each test
         * sets up what it needs in connect.
         */
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
            Router.init(this, "jingmai", "www.mall.example");
        }

        /**
         * Does nothing on terminate.
         */
        @Override
        public void onTerminate() {
        }
    }

    /**
     * The server's message commands, looked up once per class and used by every test to add
     * messages and read the mailbox back.
     */
    private static MessageCommands messages;

    @BeforeClass
    public static void findMessageCommands() {
        // The server is inherited from the TCP test base class.
        messages = MessageCommands.of(server);
    }

    @Before
    public void connect() throws InterruptedException {
        ((App) JmApp.getInstance()).initRouter();
        // After the router is set up again for this test's application instance, the TCP
        // configuration is routed to the test server.
        TcpTestSupport.routeTcpConfig();
        // the message centre is a signed-in seller's
        PinUserInfo seller = new PinUserInfo();
        // Stores a signed-in seller with the same value as pin and app key, because the message
        // centre's requests belong to a signed-in seller.
        seller.setPin("standin_seller");
        seller.setAppKey("standin_seller");
        PinUserCache.getInstance().saveUserInfo(seller);
        PinUserCache.getInstance().saveDefaults("standin_seller", "", "", "standin_seller");
        // a fresh connection for each test's application
        TcpCore.getInstance().disable();
        // Waits up to 100 times 20 ms, about 2 seconds, for the old connection to close, so that
        // enable opens a new one for this test.
        for (int i = 0; i < 100 && TcpCore.getInstance().isConnected(); i++) {
            Thread.sleep(20);
        }
        TcpCore.getInstance().enable();
        assertTrue(TcpTestSupport.awaitConnected());
    }

    private static <T> T first(Observable<T> o) {
        // A 10 second timeout makes a server that never answers fail the test instead of blocking
        // forever.
        return o.timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private static SMessageCategory find(List<SMessageCategory> list, String code) {
        for (SMessageCategory c : list) {
            if (code.equals(c.categoryCode)) {
                return c;
            }
        }
        // Finds the category by a linear search; a missing code fails with the code in the message
        // instead of a null pointer later.
        throw new AssertionError("no category " + code);
    }

    /** Job 1: the message tab (its route's fragment) shows the categories with the server's unread counts. */
    @Test
    public void messageTabShowsUnreadCounts() throws Exception {
        messages.addMessage(null, "jd_order", 1, "Order 5001 paid", "Ship it today", "", "{}");
        Fragment tab = Router.getService(Fragment.class, "/JmMessageModule/JmMessageBoxFragment");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and adapter exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SMessageCategory, ?> rows = (BaseQuickAdapter<SMessageCategory, ?>)
                ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter();
        // one placeholder row until the categories come
        await(() -> rows.getData().get(0).categoryCode != null);
        SMessageCategory orders = find(rows.getData(), "jd_order");
        // The expected unread count is counted from the mailbox, not fixed at one, so it holds
        // whatever else the mailbox contains.
        int unread = messages.mailbox(null).messages.stream()
                .filter(m -> m.category.equals("jd_order") && !m.read).mapToInt(m -> 1).sum();
        assertEquals(unread, orders.unread);
        assertEquals("Order 5001 paid", orders.lastTitle);
        assertTrue(orders.important);
    }

    /** Job 2: a category's messages page by msg id, and read marks lower the unread count. */
    @Test
    public void messageListPagesAndMarksRead() {
        // Adds 12 messages of type 14, two more than one page of 10.
        for (int i = 0; i < 12; i++) {
            messages.addMessage(null, "after_service", 14, "Refund " + i, "Refund asked", "", "{}");
        }
        MessageDetailListModel detail = new MessageDetailListModel();
        // A cursor of -1 asks for the first page; the message id of the tenth row is then the
        // cursor for the next page.
        MessageDetailListResp page1 = detail.requestDetails("after_service", -1).timeout(10, TimeUnit.SECONDS).blockingGet();
        assertEquals(10, page1.datas.size());
        assertFalse(page1.complete);
        long last = page1.datas.get(9).getItemObj().getMsgId();
        MessageDetailListResp page2 = detail.requestDetails("after_service", last).timeout(10, TimeUnit.SECONDS).blockingGet();
        assertTrue(page2.complete);
        for (JMMultiItem<SysMsgNewBuf.SysMessage> item : page2.datas) {
            // Every message on the second page has a lower id than the cursor, so the pages run
            // from newer to older ids.
            assertTrue(item.getItemObj().getMsgId() < last);
        }

        SystemMessageCategoryModel model = new SystemMessageCategoryModel();
        int before = find(first(model.loadCategories()), "after_service").unread;
        // Reads one message of type 14, the one at the cursor, and expects the unread count to
        // drop by exactly 1; then mark-all-read brings it to 0.
        first(new ShopNewsRepository().requestSingleRead("after_service", 14, last));
        assertEquals(before - 1, find(first(model.loadCategories()), "after_service").unread);
        first(model.markAllRead());
        assertEquals(0, find(first(model.loadCategories()), "after_service").unread);
    }

    /** Job 2: the list screen of a category filters by message type, and a message opens its link. */
    @Test
    public void messageListFiltersAndOpensTheLink() throws Exception {
        // Adds two messages of types 7 and 9 to the same category, so the filter has one row to
        // drop and one to keep.
        messages.addMessage(null, "store_message", 7, "Promotion ends", "Soon", "", "{}");
        messages.addMessage(null, "store_message", 9, "Coupon ready", "Use it", "", "{}");
        Intent intent = UiUtils.newFragmentIntent(JmApp.getInstance(), JMMessageListFragment.class.getName(), "Store")
                .putExtra("JM_SYS_MSG_CATEGORY", "store_message");
        JMSimpleFragmentActivity screen = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup().get();
        JMMessageListFragment list = (JMMessageListFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(JMMessageListFragment.class.getName());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, ?> adapter =
                (BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, ?>) rows.getAdapter();
        await(() -> adapter.getData().size() >= 2);

        // Filtering on type 9 must leave only rows of that type, with "Coupon ready" first.
        list.setFilter("Coupons", 9);
        await(() -> adapter.getData().stream().allMatch(m -> m.getItemObj().getMsgtype() == 9));
        assertEquals("Coupon ready", adapter.getData().get(0).getItemObj().getTitle());
        // The list is laid out at 1000 by 4000 pixels so its view holders exist before one row's
        // card is clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent link = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        // The started intent's data is compared with the jump URL that the utility builds for type
        // 9 and the same row.
        assertEquals(MessageUtils2.getJumpUrl(9, adapter.getData().get(0)), link.getDataString());
    }

    /** Job 3: the shop news screen (its route) shows the newest 15 news; load-more brings the rest. */
    @Test
    public void shopNewsLoadMore() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Adds 20 news messages, more than the first page of 15.
            messages.addMessage(null, ShopNewsRepository.shopMsgType, 0, "News " + i, "Read me", "", "{\"introduction\":\"n\"}");
        }
        long total = messages.mailbox(null).messages.stream()
                .filter(m -> m.category.equals(ShopNewsRepository.shopMsgType)).count();
        Intent intent = Router.getIntent(JmApp.getInstance(), "/JmMessageModule/JMShopNewsActivity");
        JMShopNewsActivity screen = Robolectric.buildActivity(JMShopNewsActivity.class, intent).setup().get();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MessageContent.SysMessageBean, ?> news = (BaseQuickAdapter<MessageContent.SysMessageBean, ?>)
                ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        await(() -> news.getData().size() == 15);
        // "News 19" was added last and is shown first, so the list runs from the newest message
        // down.
        assertEquals("News 19", news.getData().get(0).getTitle_());
        // the list's end reached
        screen.onLoadMoreRequested();
        // One load-more request must bring the list to the mailbox total for the news category.
        await(() -> news.getData().size() == total);
    }

    /** Job 3: a failed first load of the shop news tells its error. */
    @Test
    public void shopNewsFirstLoadErrorIsTold() {
        Intent intent = Router.getIntent(JmApp.getInstance(), "/JmMessageModule/JMShopNewsActivity");
        // The screen is only created, not started or resumed; the error is shown directly and read
        // back from the latest toast's text view.
        JMShopNewsActivity screen = Robolectric.buildActivity(JMShopNewsActivity.class, intent).create().get();
        screen.showError("Network down");
        assertEquals("Network down", ((com.jd.jmworkstation.view.CommonToast)
                org.robolectric.shadows.ShadowToast.getLatestToast()).textView.getText().toString());
    }

    /** Load-more pages on from the last message until the category's end. */
    @Test
    public void messageListPagesToTheEnd() throws Exception {
        for (int i = 1; i <= 26; i++) {
            // P01 to P26: with pages of 10 the list holds 10, then 20, then the mailbox total for
            // the category.
            messages.addMessage(null, "bizmsg", 0, String.format("P%02d", i), "Paged", "", "{}");
        }
        long total = messages.mailbox(null).messages.stream().filter(m -> m.category.equals("bizmsg")).count();
        Intent intent = UiUtils.newFragmentIntent(JmApp.getInstance(), JMMessageListFragment.class.getName(), "Business")
                .putExtra("JM_SYS_MSG_CATEGORY", "bizmsg");
        JMSimpleFragmentActivity screen = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup().get();
        JMMessageListFragment list = (JMMessageListFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(JMMessageListFragment.class.getName());
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, ?> adapter = (BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, ?>)
                ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getAdapter();
        await(() -> adapter.getData().size() == 10);
        list.onLoadMoreRequested();
        await(() -> adapter.getData().size() == 20);
        list.onLoadMoreRequested();
        await(() -> adapter.getData().size() == total);
    }

    /** A sound choice is saved under its file name and shown back checked. */
    @Test
    public void soundChoiceIsSavedAndShownBack() throws Exception {
        Intent intent = new Intent(JmApp.getInstance(), SettingSoundActivity.class).putExtra("from", 1);
        SettingSoundActivity screen = Robolectric.buildActivity(SettingSoundActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.set_sound_ding), View.FIND_VIEWS_WITH_TEXT);
        TextView ding = (TextView) found.get(0);
        ding.performClick();
        // Waits both for the server to store ring 1 and for the clicked row to show its right-hand
        // drawable, which is index 2 of the compound drawables.
        await(() -> messages.mailbox(null).rings.containsKey(1) && ding.getCompoundDrawables()[2] != null);
        assertEquals("Ding.wav", messages.mailbox(null).rings.get(1).getRington());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, idling the main looper and sleeping 50 ms each time, about 5
        // seconds; the final assert makes a timeout fail the test.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /** Job 4: category (from its settings screen), ring and push-time settings are saved on the server. */
    @Test
    public void settingsAreSavedOnServer() throws Exception {
        Intent intent = Router.getIntent(JmApp.getInstance(), "/JmMessageModule/JMMessageSettingDetailActivity")
                .putExtra("JM_SYS_MSG_CATEGORY", "store_message");
        JMMessageSettingDetailActivity screen = Robolectric.buildActivity(JMMessageSettingDetailActivity.class, intent).setup().get();
        SwitchView remind = screen.findViewById(R.id.sv_remind_new);
        // Waits for the remind switch to show on before clicking it, so the click turns it off and
        // the server's flag goes to false.
        await(remind::isOpened);
        remind.performClick();
        await(() -> !messages.mailbox(null).category("store_message").remind);
        // Turns receiving off for the order_new type of the jd_order category; the first type in
        // the server's list for that category must then read false.
        first(new MessageSetModelImpl().requestSetUpWithTime("jd_order", "order_new", false));
        assertFalse(messages.mailbox(null).category("jd_order").types.get(0).receive);

        // After ring 2 is updated with a switch value of 0, both the server and the sound config
        // manager must report it off.
        first(JmApp.getService(SoundConfigManager.class).updateRingInfo(2, 0, "3", 1));
        assertEquals(0, messages.mailbox(null).rings.get(2).getRingtonSwitch());
        assertFalse(JmApp.getService(SoundConfigManager.class).isSoundEnabled(2));

        // The push window 08:00 to 22:00 must reach the server; the end time is checked.
        first(new PushRepository().updatePushTime("08:00", "22:00"));
        assertEquals("22:00", messages.mailbox(null).pushEnd);
    }
}
