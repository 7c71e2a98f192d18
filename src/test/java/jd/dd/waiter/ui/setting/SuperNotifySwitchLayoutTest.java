/*
 * The layout is built twice for one pin. The first time, the newly added waiter has not been set
 * online. The second time, its state has been updated to STATUS_ONLINE. After each click on the
 * messageReminder SwitchView, the test checks both the switch's state and the flag SwitchCenter
 * stores for the pin.
 */
package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.jd.jmworkstation.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;

/**
 * The strong reminder switch turns the reminder on only while the waiter is online; offline it
 * springs back and stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperNotifySwitchLayoutTest {

    @Test
    public void reminderTurnsOnOnlyWhileOnline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDApp.init(activity.getApplication());
        String pin = "remind_waiter";
        // A newly added waiter has not been set online, which makes the first build the offline
        // case.
        WaiterManager.getInstance().addWaiter(pin);

        SwitchView offline = new SuperNotifySwitchLayout(activity, pin).findViewById(R.id.messageReminder);
        offline.performClick();
        // The click while offline leaves the switch closed.
        assertFalse(offline.isOpened());
        assertFalse(SwitchCenter.getInstance().isAllowStrongReminder(pin));

        WaiterManager.getInstance().getWaiter(pin).getState().updateStatus(State.STATUS_ONLINE);
        // A new layout is built after the status change instead of reusing the first one.
        SwitchView online = new SuperNotifySwitchLayout(activity, pin).findViewById(R.id.messageReminder);
        online.performClick();
        assertTrue(online.isOpened());
        assertTrue(SwitchCenter.getInstance().isAllowStrongReminder(pin));
        // A second click turns the reminder off again and clears the stored flag.
        online.performClick();
        assertFalse(SwitchCenter.getInstance().isAllowStrongReminder(pin));
    }
}
