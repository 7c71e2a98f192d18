/*
 * Checks that the waiter settings screen, once the waiter is online, opens its quick replies for
 * the test account. The test marks the waiter online, starts the settings through the module's
 * entry point, clicks the quick reply row, and reads the account from the parameters that the next
 * screen receives.
 */
package com.jm.dd.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jm.dd.DDInterface;
import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.waiter.v2.quickReply.QuickReplyParams;

/**
 * The waiter's settings open once the waiter is online and act for the signed-in account: its
 * quick replies open from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class WaiterSettingActivityTest {

    @Test
    public void settingsOpenForTheOnlineWaiter() throws Exception {
        // Puts the waiter online before the entry point is called.
        DDTestApp.online();

        Application app = RuntimeEnvironment.getApplication();
        // The entry point starts the activity from the application context, so the intent is read
        // from the application's shadow.
        DDInterface.jumpWaiterSetting(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        WaiterSettingActivity settings = Robolectric.buildActivity(WaiterSettingActivity.class, intent).setup().get();
        // The click starts the quick reply screen from the settings activity, so that activity's
        // shadow holds the next intent.
        settings.findViewById(dd.ddui.R.id.activity_waiter_setting_quick_reply).performClick();
        Intent quickReplies = shadowOf(settings).getNextStartedActivity();
        assertEquals(DDTestApp.PIN, ((QuickReplyParams) quickReplies.getSerializableExtra("params")).myPin);
    }
}
