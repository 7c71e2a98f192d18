/*
 * Starts the workbench module on a bare application. It checks that the module adds its home tab
 * to the main tab service, records itself as the shared instance, and sets up dp scaling from the
 * device's density.
 */
package com.jd.jm.workbench;

import com.jd.thjmworkstation.service.TabService;
import com.jd.thjmworkstation.tab.TabItem;
import com.jm.th.sdk.util.DisplayUtils2;
import com.meltatix.application.JmApp;
import com.obdanor.protocol.tab.TabPageService;
import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = WorkbenchAppTest.App.class)
public class WorkbenchAppTest {

    /** The base application of the app, without the app's own set-up. */
    public static class App extends JmApp {
        /**
         * Left empty so the base application sets up no routes of its own; the test registers the
         * one service it needs itself.
         */
        @Override
        protected void initRouter() {
        }
    }

    @Test
    public void addsWorkbenchTabOpeningTheShell() {
        // As the app host's route table registers it.
        RouterTable.addService(new RouteMeta("", "", "/app/MainTabService", TabService.class, true, "", TabPageService.class));

        WorkbenchApp app = new WorkbenchApp();
        app.onCreate(RuntimeEnvironment.getApplication());

        TabService tabs = (TabService) Router.getService(TabPageService.class, "/app/MainTabService");
        TabItem work = tabs.findTab(WorkbenchApp.tabId);
        assertEquals("/JmWorkbenchModule/WorkbenchMainFragment", work.getTag());
        assertEquals("Home", work.getTitle(RuntimeEnvironment.getApplication()));
        assertTrue(work.isShown());
        assertSame(app, WorkbenchApp.instance);
        // The workbench's dp sizes follow the device's scale from the start on.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // dpToPx rounds to the nearest pixel. At density 2.625, 12 dp is 31.5; adding 0.5 gives
        // 32.0, which truncates to 32.
        assertEquals((int) (12 * density + 0.5f), DisplayUtils2.dpToPx(12f));
    }
}
