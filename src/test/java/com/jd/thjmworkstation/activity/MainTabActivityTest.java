package com.jd.thjmworkstation.activity;

import androidx.fragment.app.Fragment;

import com.facebook.soloader.SoLoader;
import com.jd.jm.react.JMReactNativeModule;
import com.jd.thjmworkstation.tools.JMToolsModule;
import com.jd.thjmworkstation.tools.ToolsFragment;
import com.melredor.fragment.MeMainFragment;
import com.meltatix.login.LoginTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen: the tools module's tab and the me tab from their routes, switched by key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class MainTabActivityTest {

    @BeforeClass
    public static void noNativeLibraries() {
        SoLoader.setInTestMode();
    }

    @Test
    public void showsTabsFromTheirRoutesAndSwitches() {
        // The modules the tools tab rests on: the React host and the tools module.
        new JMReactNativeModule().onCreate(RuntimeEnvironment.getApplication());
        new JMToolsModule().onCreate(RuntimeEnvironment.getApplication());
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.getTabs().size());
        assertEquals("tools", activity.getCurrentTabKey());
        assertTrue(fragment(activity, "tools") instanceof ToolsFragment);
        assertTrue(fragment(activity, "tools").isVisible());

        activity.selectTab("me");
        assertEquals("me", activity.getCurrentTabKey());
        assertTrue(fragment(activity, "me") instanceof MeMainFragment);
        assertTrue(fragment(activity, "me").isVisible());
        assertTrue(fragment(activity, "tools").isHidden());
    }

    private static Fragment fragment(MainTabActivity activity, String key) {
        return activity.getSupportFragmentManager().findFragmentByTag(key);
    }
}
