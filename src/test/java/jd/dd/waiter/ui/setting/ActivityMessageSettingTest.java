/*
 * A newly registered waiter whose stored vibrate reminder is on has the message settings screen
 * opened for it. The test turns the vibrate switch off and takes the activity through pause, stop
 * and destroy. The save is not read synchronously, so the stored setting is polled afterwards.
 */
package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.widget.WiperSwitch;

/**
 * A reminder switch turned off on the message settings screen is saved when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityMessageSettingTest {

    @Test
    public void vibrateSwitchIsSavedOnClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        String pin = "setting_waiter";
        WaiterManager.getInstance().addWaiter(pin);
        // This precondition matters because if vibrate already started off, the final false would
        // prove nothing.
        assertTrue(SettingDbHelper.getMySetting(pin).msg_notify_vibrate);

        Intent intent = new Intent(app, ActivityMessageSetting.class).putExtra("key_mypin", pin);
        ActivityController<ActivityMessageSetting> controller =
                Robolectric.buildActivity(ActivityMessageSetting.class, intent).setup();
        WiperSwitch vibrate = controller.get().findViewById(R.id.notifyByVibrate);
        vibrate.setChecked(false);
        // Only the switch change is made. The stored value is expected to change as a result of
        // the close lifecycle.
        controller.pause().stop().destroy();

        boolean saved = true;
        // Polls up to 50 times at 100 ms, about five seconds, and stops at the first false read.
        for (int i = 0; i < 50 && saved; i++) {
            Thread.sleep(100);
            saved = SettingDbHelper.getMySetting(pin).msg_notify_vibrate;
        }
        assertFalse(saved);
    }
}
