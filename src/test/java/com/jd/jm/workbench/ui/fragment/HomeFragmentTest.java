/*
 * Runs the main tab screen against a local TCP server that answers the workbench's requests for
 * one seller. openWorkbench() signs that seller in over a fresh connection, opens the screen and
 * waits until the shop name from the server's state is shown. The tests then read the home page's
 * views, change or remove the seller's account in the server's state and pull to reload, and tap
 * items to check the intents they start. Answers arrive asynchronously, so await() advances the
 * main looper and polls.
 */
package com.jd.jm.workbench.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.soloader.SoLoader;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.thjmworkstation.activity.MainTabActivity;
import com.jd.thjmworkstation.utils.VirtualSchemeRouter;
import com.meltatix.cache.BaseCache;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.TcpTestSupport;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.standin.TcpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench tab of the main screen: the shell's home page shows the shop's page that the TCP
 * stand-in server builds for the signed-in seller, reloads on a pull and opens what is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class HomeFragmentTest extends TcpTestSupport.ServerTest {

    /**
     * One name is used as the seller's pin, app key and session pin, so the server's account map
     * and the signed-in user match.
     */
    private static final String PIN = "standin_seller";

    @BeforeClass
    public static void loadNativeCodeInTestMode() {
        // Set before any test runs, so that SoLoader does not try to load real native libraries on
        // the JVM.
        SoLoader.setInTestMode();
    }

    @Test
    public void workbenchTabShowsTheShopsHomePage() throws Exception {
        MainTabActivity activity = openWorkbench();

        // The workbench shell is added under the tab id and puts the home page in its own
        // container.
        Fragment shell = activity.getSupportFragmentManager().findFragmentByTag(WorkbenchApp.tabId);
        assertTrue(shell instanceof WorkbenchMainShellFragment);
        assertTrue(shell.getChildFragmentManager().findFragmentById(R.id.shell_container) instanceof HomeFragment);
        // The store task card shows only once the server's answer has been handled, so the test
        // waits for it before reading the rest of the page.
        assertTrue(await(() -> activity.findViewById(R.id.home_store_task_card).getVisibility() == View.VISIBLE));
        assertEquals("First listing", text(activity, R.id.tv_home_store_task_title));
        assertEquals("Orders", text(activity, R.id.tv_order_title));
        assertEquals("Products", text(activity, R.id.tv_product_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_banner_card).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_monthly_reward_card).getVisibility());
        assertEquals("Monthly order reward", text(activity.findViewById(R.id.shop_monthly_reward_card), R.id.card_container_title));
        // The shop figures: today's sales and a week of trend points.
        assertEquals("255.00", text(activity.findViewById(R.id.shop_figure_sales), R.id.item_info_content));
        LineChart chart = activity.findViewById(R.id.th_chart);
        // Seven entries, one for each day of the week's trend that the page draws.
        assertEquals(7, chart.getData().getDataSets().get(0).getEntryCount());
        // The high-potential product shows in the bottom float view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.float_view).getVisibility());
        assertEquals("12 users want this product", text(activity, R.id.text_content));
    }

    /** The conversion chart's points are the rates, today's the figure's. */
    @Test
    public void conversionChartFollowsTheRates() throws Exception {
        MainTabActivity activity = openWorkbench();
        LineChart chart = activity.findViewById(R.id.th_chart);
        // Waits until the chart has data, so the click below switches a chart that is already
        // filled.
        assertTrue(await(() -> chart.getData() != null));
        activity.findViewById(R.id.th_chart_conversion_rate).performClick();
        // Index 6 is the last of the seven points, which is today's. Locale.US keeps a dot as the
        // decimal point whatever the default locale is, so a rate of 3.5 reads "3.50%".
        Entry today = chart.getData().getDataSets().get(0).getEntryForIndex(6);
        assertEquals(text(activity.findViewById(R.id.shop_figure_conversation_rate), R.id.item_info_content),
                String.format(Locale.US, "%.2f%%", today.getY()));
    }

    @Test
    public void pullReloadsAndAFailedLoadLeavesThePageAsItWas() throws Exception {
        MainTabActivity activity = openWorkbench();
        // The server's state is changed in place, so the next request answers with the new shop
        // name.
        TcpServer.State.Account seller = server.getState().accounts.get(PIN);
        seller.shopName = "Renamed Shop";
        SwipeRefreshLayout page = activity.findViewById(R.id.swipe_refresh_layout);
        pull(page);
        assertTrue(await(() -> "Renamed Shop".equals(text(activity, R.id.tv_title))));
        // The spinner stops a second after the pull.
        assertTrue(await(() -> !page.isRefreshing()));

        // The server refuses a seller it doesn't know: the page goes on showing what it showed,
        // but for the store task.
        server.getState().accounts.remove(PIN);
        try {
            // Counts the requests with this command received so far, so the wait below can tell
            // when the pull has sent a new one.
            long asked = server.getState().received.stream().filter(h -> h.getCmd() == 900304).count();
            pull(page);
            assertTrue(await(() -> server.getState().received.stream().filter(h -> h.getCmd() == 900304).count() > asked));
            // Gives the refused answer a second of main-looper time to be handled before the page
            // is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("Renamed Shop", text(activity, R.id.tv_title));
            assertEquals("Orders", text(activity, R.id.tv_order_title));
            // The refused store task falls back to the default task (id 0), which hides its card.
            assertEquals(View.GONE, activity.findViewById(R.id.home_store_task_card).getVisibility());
        } finally {
            // Restores the account even when an assertion above fails.
            server.getState().accounts.put(PIN, seller);
        }
    }

    @Test
    public void floorItemBannerAndCardOpenTheirTargets() throws Exception {
        MainTabActivity activity = openWorkbench();
        RecyclerView orders = activity.findViewById(R.id.order_rv);
        // Waits until all four order entries are bound before tapping the first one.
        assertTrue(await(() -> orders.getChildCount() == 4));
        orders.getChildAt(0).findViewById(R.id.home_floor_item).performClick();
        // The main tabs take the link (openjdths) and open its React page.
        VirtualSchemeRouter.route(activity, next());
        assertEquals("JDTHReactSellerOrderCenter", next().getStringExtra("modulename"));

        ViewGroup banner = activity.findViewById(R.id.home_banner);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(next().getStringExtra("webopenurl").endsWith("/h5/fw/market"));

        activity.findViewById(R.id.shop_monthly_reward_card).performClick();
        Intent react = next();
        assertEquals("JDTHReactSellerMonthlyReward", react.getStringExtra("REACT_BUNDLE"));
    }

    /** Signs the seller in on the long connection and opens the main screen on the workbench tab. */
    private static MainTabActivity openWorkbench() throws Exception {
        // The module is created on each call, so it registers its tab with the new application
        // that Robolectric makes for each test.
        new WorkbenchApp().onCreate(RuntimeEnvironment.getApplication());
        // A new sign-in starts without the answers kept from the last one (as logout leaves it).
        BaseCache.clearMemoryCache();
        // Snapshots the current sessions so the loop below can wait for the new connection's
        // session to appear.
        List<TcpServer.Session> earlier = new ArrayList<>(server.getSessions());
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        // Keeps looping while every current session was already there before the reconnect. It
        // gives up after 100 × 50 ms, five seconds, and carries on.
        for (int i = 0; i < 100 && earlier.containsAll(server.getSessions()); i++) {
            Thread.sleep(50);
        }
        for (TcpServer.Session session : server.getSessions()) {
            // The server answers for the seller set on each session, so every session, old or new,
            // is bound to the pin.
            session.pin = PIN;
        }
        PinUserInfo seller = new PinUserInfo();
        seller.setPin(PIN);
        seller.setAppKey(PIN);
        // The user and the defaults are saved before the activity is built, so the screen starts
        // as signed in.
        PinUserCache.getInstance().saveUserInfo(seller);
        PinUserCache.getInstance().saveDefaults(PIN, "", "", PIN);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        String shop = server.getState().accounts.get(PIN).shopName;
        assertTrue(await(() -> shop.equals(text(activity, R.id.tv_title))));
        return activity;
    }

    /** A pull on the page: the layout calls its refresh listener once its spinner has come down. */
    private static void pull(SwipeRefreshLayout view) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so the field is
        // read by reflection and the listener is called the way a finished pull gesture would call
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first, so the spinner shows as it would after a real pull.
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /**
     * Up to 100 rounds. Each round runs the main-looper work due in the next 100 ms, checks the
     * condition, then sleeps 50 ms of real time for the server's threads. It returns false if the
     * condition never held.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
