/*
 * Seeds notice type 2 into the test IM server's state, logs in and waits until the app's in-memory
 * type map holds it. It then opens the system notice list through the UI helper and taps the
 * notice preference item to start the detail screen. There it turns the reminder switch off and
 * takes the screen through pause, stop and destroy. Afterwards the first stored notice type must
 * have notify false.
 */
package jd.dd.waiter.processor.business;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import jd.dd.network.ImStandIn;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.ActivityNoticeDetail;
import jd.dd.waiter.ui.ActivityNoticeList;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.WiperSwitch;

/**
 * After the IM login the server's notice types are known and stored: the notice list opens a
 * type's detail, and the reminder switch turned off there is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class NoticeTypeProcessorTest {

    @Test
    public void noticeTypeDetailOpensAndKeepsItsSwitch() throws Exception {
        // Cleared first, so the wait below passes only on types loaded by this login.
        AppConfig.getInst().mNoticeTypes.clear();
        ImStandIn.im().getState().putNoticeType(2, "Order messages", "New and changed orders", null);
        DDTestApp.online();
        await("notice types", () -> AppConfig.getInst().mNoticeTypes.containsKey(2));

        Application app = RuntimeEnvironment.getApplication();
        DDUIHelper.openSystemNoticeActivity(app, DDTestApp.PIN);
        ActivityNoticeList list = Robolectric.buildActivity(ActivityNoticeList.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        list.onNavigationItemClick(new me.tangke.navigationbar.NavigationBarItem(dd.ddui.R.id.noticePreference, null, 0, 5));
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityController<ActivityNoticeDetail> detail = Robolectric.buildActivity(ActivityNoticeDetail.class, open).setup();
        ((WiperSwitch) detail.get().findViewById(dd.ddui.R.id.messageToggle)).setChecked(false);
        // The stored flag is read only after destroy, so the screen's closing steps are what must
        // write it.
        detail.pause().stop().destroy();

        assertFalse(NoticeDbHelper.queryNoticeTypes(DDTestApp.PIN).get(0).notify);
    }
}
