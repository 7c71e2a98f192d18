/*
 * Checks the message settings page reached through its route: two switches show the stored values,
 * and a click on each stores the flipped value for the test account. The routed fragment instance
 * is used only for its class name, which a generic fragment host turns back into a fragment. The
 * test then polls the settings database and the helper's getters for the stored values.
 */
package com.jm.dd.ui.fragment;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.dd.DDTestApp;
import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.util.UiUtils;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.waiter.db.SettingDbHelper;

/**
 * The chat's message settings page from its route: each switch shows the stored setting and a
 * click stores the new one for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDMessageSetFragmentTest {

    @Test
    public void switchesShowAndStoreTheSettings() {
        // Only the class of the routed fragment is used: the host activity creates its own
        // instance from the class name in the intent.
        Fragment routed = Router.getService(Fragment.class, "/DDModule/DDMessageSetFragment");
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), routed.getClass().getName(),
                        "settings")).setup().get();
        // The host adds the fragment under a tag equal to its class name, which is how it is found
        // here.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(routed.getClass().getName());
        SwitchView translate = fragment.getView().findViewById(R.id.dd_msg_sv);
        SwitchView associate = fragment.getView().findViewById(R.id.dd_msg_associate_sv);
        // The settings load after setup, so the test polls until the associate switch reads on; by
        // then translate must read off.
        await("settings shown", () -> associate.isOpened());
        assertEquals(false, translate.isOpened());

        // Each click is followed by a poll of the stored setting, because the write is not done by
        // the time the click returns: translate goes from off to true and associate from on to
        // false.
        translate.performClick();
        await("translate stored", () -> SettingDbHelper.getMySetting(DDTestApp.PIN).translate_switch);
        associate.performClick();
        await("associate stored", () -> !SettingDbHelper.getMySetting(DDTestApp.PIN).associate_switch);
        // The helper's getters must agree with what the database now holds.
        assertEquals(true, DDHelper.getTranslateSetting(DDTestApp.PIN));
        assertEquals(false, DDHelper.getAssociateSetting(DDTestApp.PIN));
    }
}
