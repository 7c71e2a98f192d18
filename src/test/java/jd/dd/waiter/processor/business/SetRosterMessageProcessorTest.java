/*
 * Logs in against the test IM server and opens the contact remarks guide for buyer_c. It taps
 * through to the remarks screen, hands the guide a result carrying the remark, then taps the
 * guide's button. It waits for the guide to finish and checks that the contact stored under
 * buyer_c and the target app has the remark as its note. Finally it waits until label 1 has a
 * name.
 */
package jd.dd.waiter.processor.business;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.ActivityContactRemarks;
import jd.dd.waiter.ui.ActivityContactRemarksGuide;

/**
 * Adding a contact with a remark: the server's answers store the contact with its remark and
 * close the screen, and the contacts list gets the contact's group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class SetRosterMessageProcessorTest {

    @Test
    public void contactIsStoredWithItsRemark() throws Exception {
        DDTestApp.online();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ActivityContactRemarksGuide.class)
                .putExtra(ActivityContactRemarksGuide.USER_PIN, "buyer_c")
                .putExtra(ActivityContactRemarksGuide.APP_ID, ConfigCenter.getTargetApp())
                .putExtra("key_mypin", DDTestApp.PIN);
        ActivityContactRemarksGuide guide = Robolectric.buildActivity(ActivityContactRemarksGuide.class, intent)
                .setup().get();
        guide.findViewById(dd.ddui.R.id.gotoremarks).performClick();
        // Delivers the remarks screen's answer, RESULT_OK with the REMARK extra, for the activity
        // the click started.
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ActivityContactRemarks.REMARK, "Bulk buyer"));
        guide.findViewById(dd.ddui.R.id.guideButton).performClick();

        // Finishing marks that the server's answers were handled, so the note is read only after
        // it.
        await("screen closed", guide::isFinishing);
        assertEquals("Bulk buyer", UserService.queryByAppPin(app, DDTestApp.PIN,
                CommonUtil.formatAppPin("buyer_c", ConfigCenter.getTargetApp())).getNote());
        await("its group for the contacts list", () -> LabelService.getLabelById(app, DDTestApp.PIN, "1").getName() != null);
    }
}
