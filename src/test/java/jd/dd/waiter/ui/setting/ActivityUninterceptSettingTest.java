/*
 * The quiet hours screen is opened through the intent that DDUIHelper starts, and then its switch
 * and time rows are worked. pick() clicks a row and confirms the TimePickerDialog it shows.
 * leave() presses back, drives the rest of the lifecycle and polls the stored TbMySetting until
 * its enable flag matches. Both visits use the same waiter, so the second starts from what the
 * first stored.
 */
package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.WiperSwitch;

/**
 * The quiet hours screen turns quiet time on, takes a start time from its picker, and keeps both
 * once it is left; a period that starts when it ends turns quiet time off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityUninterceptSettingTest {

    /**
     * Captures the intent DDUIHelper starts, so the screen gets the same extras the app would
     * pass.
     */
    private static ActivityController<ActivityUninterceptSetting> open(Application app, String pin) {
        DDUIHelper.openUninterceptSettingActivity(app, pin);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityUninterceptSetting.class, intent).setup();
    }

    /**
     * Returns the last setting read. If the flag does not reach the expected value within 50 tries
     * 100 ms apart, the mismatching row comes back and the caller's assertion fails.
     */
    private static TbMySetting leave(ActivityController<ActivityUninterceptSetting> controller, String pin,
                                     boolean enabled) throws InterruptedException {
        controller.get().onBackPressed();
        // Back must finish the screen before the lifecycle is driven to destroy.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        TbMySetting saved = SettingDbHelper.getMySetting(pin);
        for (int i = 0; i < 50 && saved.uninterceptTimeEnable != enabled; i++) {
            Thread.sleep(100);
            saved = SettingDbHelper.getMySetting(pin);
        }
        return saved;
    }

    /**
     * updateTime sets the picker, and the positive button delivers the hour and minute to the
     * screen.
     */
    private static void pick(ActivityUninterceptSetting screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void quietTimeIsKeptAndEmptyPeriodTurnsItOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        String pin = "quiet_waiter";
        WaiterManager.getInstance().addWaiter(pin);

        ActivityController<ActivityUninterceptSetting> controller = open(app, pin);
        ActivityUninterceptSetting screen = controller.get();
        // While quiet time is off the start row is disabled, so the switch is turned on before
        // picking.
        assertFalse(screen.findViewById(R.id.start_time_ll).isEnabled());
        ((WiperSwitch) screen.findViewById(R.id.unintercept_ws)).setChecked(true);
        pick(screen, R.id.start_time_ll, 23, 5);
        // Hour 23 and minute 5 are shown zero-padded as "23:05".
        assertEquals("23:05", ((TextView) screen.findViewById(R.id.start_time_tv)).getText().toString());
        TbMySetting saved = leave(controller, pin, true);
        assertTrue(saved.uninterceptTimeEnable);
        assertEquals("23:05", saved.uninterceptStartTime);
        // The end time was never picked, so it keeps "08:00".
        assertEquals("08:00", saved.uninterceptEndTime);

        controller = open(app, pin);
        // An end of 23:05, equal to the stored start, gives a zero-length period, so leave() waits
        // for the flag to turn false.
        pick(controller.get(), R.id.end_time_ll, 23, 5);
        assertFalse(leave(controller, pin, false).uninterceptTimeEnable);
    }
}
