/*
 * DDUniversalUI is initialised with a JMContextProvider, and the settings screen is opened for one
 * pin. The main looper is drained so posted setup has run before the switch is read. Each click
 * flips the SwitchView and is checked at once against the value SwitchCenter stores, with no
 * looper idle in between.
 */
package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.dd.provider.JMContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.config.SwitchCenter;
import jd.dd.waiter.DDUniversalUI;

/**
 * The waiter's settings screen saves the keyboard "send" switch as it is flipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityWaiterSettingTest {

    @Test
    public void keyboardSendSwitchIsSavedBothWays() {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        ActivityWaiterSetting activity = Robolectric.buildActivity(ActivityWaiterSetting.class,
                new Intent(app, ActivityWaiterSetting.class).putExtra("key_mypin", "waiter_setting")).setup().get();
        // Runs the tasks posted while the activity was set up, so the switch shows its loaded
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        SwitchView keyboardSend = activity.findViewById(R.id.setting_keyboard_send_switch);
        // The switch starts off, so the first click turns it on.
        assertFalse(keyboardSend.isOpened());

        keyboardSend.performClick();
        assertTrue(keyboardSend.isOpened());
        assertTrue(SwitchCenter.getInstance().getKeyboardActionSendSwitch(app));

        // The second click proves the off state is stored as well, not only the on state.
        keyboardSend.performClick();
        assertFalse(keyboardSend.isOpened());
        assertFalse(SwitchCenter.getInstance().getKeyboardActionSendSwitch(app));
    }
}
