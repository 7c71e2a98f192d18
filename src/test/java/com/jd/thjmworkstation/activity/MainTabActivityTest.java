package com.jd.thjmworkstation.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.Fragment;

import com.facebook.soloader.SoLoader;
import com.jd.jm.react.JMReactNativeModule;
import com.jd.jm.react.ui.JMReactActivity;
import com.jd.thjmworkstation.R;
import com.jd.thjmworkstation.service.TabService;
import com.jd.thjmworkstation.tools.JMToolsModule;
import com.jd.thjmworkstation.tools.ToolsFragment;
import com.melredor.fragment.MeMainFragment;
import com.jm.message.presenter.MessageBoxHeaderPresenter;
import com.jm.th.sdk.util.RouteUtils;
import com.meltatix.event.EventBus2;
import com.meltatix.login.LoginTestSupport;
import com.obdanor.protocol.tab.TabPageService;
import com.weltetia.amon.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the tools module's tab and the me tab from their routes, switched by key; the
 * app's openjdths:// links come to it and open their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class MainTabActivityTest {

    @BeforeClass
    public static void noNativeLibraries() {
        // Runs once before any test, so classes that use SoLoader can load without native
        // libraries.
        SoLoader.setInTestMode();
    }

    @Test
    public void showsTabsFromTheirRoutesAndSwitches() {
        // The modules the tools tab rests on: the React host and the tools module.
        new JMReactNativeModule().onCreate(RuntimeEnvironment.getApplication());
        new JMToolsModule().onCreate(RuntimeEnvironment.getApplication());
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Draining the main looper commits pending fragment transactions before the tabs are
        // inspected.
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.getTabs().size());
        // The tools tab is the one selected at start.
        assertEquals("tools", activity.getCurrentTabKey());
        assertTrue(fragment(activity, "tools") instanceof ToolsFragment);
        assertTrue(fragment(activity, "tools").isVisible());

        activity.selectTab("me");
        assertEquals("me", activity.getCurrentTabKey());
        assertTrue(fragment(activity, "me") instanceof MeMainFragment);
        assertTrue(fragment(activity, "me").isVisible());
        // The previous tab's fragment is hidden rather than removed, so it can still be found by
        // its tag.
        assertTrue(fragment(activity, "tools").isHidden());
    }

    @Test
    public void openjdthsLinkOpensItsReactPage() {
        new JMReactNativeModule().onCreate(RuntimeEnvironment.getApplication());
        new JMToolsModule().onCreate(RuntimeEnvironment.getApplication());
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = controller.get();
        // The link the message centre builds for after-sales orders.
        RouteUtils.openUrl(activity, "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\","
                + "\"modulename\":\"JDTHReactSellerOrderCenter\",\"param\":{\"isAfterSale\":\"1\"}}");
        // openUrl only starts an intent for the link; the page opens once that intent reaches an
        // activity.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(),
                activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // Delivering the link as a new intent lets the activity parse its params and start the
        // target page.
        controller.newIntent(link);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JMReactActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("JDTHReactSellerOrderCenter", page.getStringExtra("modulename"));
        // The nested "param" object arrives as a Bundle extra with its string values intact.
        assertEquals("1", page.getBundleExtra("param").getString("isAfterSale"));
    }

    /** Choosing the message tab again has its header reload the unread counts. */
    @Test
    public void choosingMessageTabReloadsUnreadCounts() {
        new JMReactNativeModule().onCreate(RuntimeEnvironment.getApplication());
        new JMToolsModule().onCreate(RuntimeEnvironment.getApplication());
        // The tab service is fetched from Router by interface and path and cast, since the test
        // calls addTab and removeTab on it.
        TabService tabs = (TabService) Router.getService(TabPageService.class, "/app/MainTabService");
        // The message tab, here on the me tab's route.
        tabs.addTab("message", R.string.me_tab_name, 5, new ColorDrawable(0), new ColorDrawable(0), new ColorDrawable(0),
                0, 0, false, 0, MainTabActivity.ME_ROUTE, true, true, 1);
        int[] reloads = {0};
        // The anonymous subclass only counts refreshUnreadCount calls.
        MessageBoxHeaderPresenter header = new MessageBoxHeaderPresenter(null) {
            @Override
            public void refreshUnreadCount() {
                reloads[0]++;
            }
        };
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        activity.selectTab("message");
        ShadowLooper.idleMainLooper();
        // The header is unregistered from EventBus2 and the extra tab removed before the
        // assertion, so neither carries over into other tests.
        EventBus2.getInstance().unregister(header);
        tabs.removeTab("message");
        // Selecting the tab and draining the looper is expected to cause exactly one reload.
        assertEquals(1, reloads[0]);
    }

    private static Fragment fragment(MainTabActivity activity, String key) {
        return activity.getSupportFragmentManager().findFragmentByTag(key);
    }
}
