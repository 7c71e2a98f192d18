/*
 * The stored switch value is read first and the pop-up's switch is set to its opposite, so the
 * check works whichever value a run starts with. Showing the pop-up over the decor view dims the
 * activity window, which the test reads back through the window attributes.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;

/**
 * The quick reply shortcut pop-up stores its switch, and closing it undims the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortCutsSettingTest {

    @Test
    public void switchIsStoredAndCloseUndims() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDApp.init(activity.getApplication());
        boolean before = SwitchCenter.getInstance().gutInputAssociationSwitch(activity);

        ShortCutsSetting setting = new ShortCutsSetting(activity);
        setting.show(activity.getWindow().getDecorView());
        Switch shortSwitch = setting.getContentView().findViewById(R.id.shortSwitch);
        // Setting the widget is expected to write to SwitchCenter straight away, with no separate
        // save step.
        shortSwitch.setChecked(!before);
        assertEquals(!before, SwitchCenter.getInstance().gutInputAssociationSwitch(activity));
        // With a delta of 0, any alpha other than exactly 1 counts as dimmed.
        assertNotEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        setting.getContentView().findViewById(R.id.ivClose).performClick();
        // After the close button, the window alpha must be exactly 1 again.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
