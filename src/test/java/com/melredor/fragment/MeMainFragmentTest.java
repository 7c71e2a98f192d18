/*
 * Walks the me tab's navigation as a chain, each step building on the one before. Each click's
 * intent comes back from LoginTestSupport.nextStarted and is checked for its target class. That
 * same intent then builds the next activity. The last screen's version text is compared with what
 * AppUtils reports.
 */
package com.melredor.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.jm.memodule.R;
import com.melredor.activity.JMSettingAboutActivity;
import com.melredor.activity.JMSettingActivity;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The me tab opens the settings, and the settings' about entry shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class MeMainFragmentTest {

    @Test
    public void meTabOpensSettingsAndAbout() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.selectTab("me");
        main.findViewById(R.id.rl_me_setting).performClick();
        // Under Robolectric the click only records the intent and starts nothing, so the intent is
        // read back here and the next screen is launched by hand.
        Intent settings = LoginTestSupport.nextStarted();
        assertEquals(JMSettingActivity.class.getName(), settings.getComponent().getClassName());

        JMSettingActivity setting = Robolectric.buildActivity(JMSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.rl_about_jm).performClick();
        Intent about = LoginTestSupport.nextStarted();
        assertEquals(JMSettingAboutActivity.class.getName(), about.getComponent().getClassName());

        JMSettingAboutActivity aboutPage = Robolectric.buildActivity(JMSettingAboutActivity.class, about).setup().get();
        String version = ((TextView) aboutPage.findViewById(R.id.tv_about_version)).getText().toString();
        // The text must contain the version name and end with " build" plus the version code. For
        // name 1.2 and code 34, a text such as "V1.2 build34" passes. The text itself is the
        // failure message.
        assertTrue(version, version.contains(AppUtils.getVersionName()) && version.endsWith(" build" + AppUtils.getVersionCode(aboutPage)));
    }
}
