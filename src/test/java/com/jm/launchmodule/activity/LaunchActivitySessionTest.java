package com.jm.launchmodule.activity;

import android.content.Intent;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.meltatix.config.ConfigStore;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login2.LoginModelManager;
import com.obdanor.login.db.PinUserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launch screen with a stored session: it auto-logs in and opens the main tabs. A class of
 * its own, as the session stays in the process for every test of a class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class LaunchActivitySessionTest extends LoginTestSupport.ServerTest {

    @Test
    public void storedSessionOpensMainTabs() throws Exception {
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        // As a new process: the session only in storage, the guide already seen.
        LoginModelManager.getInstance().setLoginStatus(0);
        PinUserCache.getInstance().reset();
        ConfigStore.shouldShowGuide(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue("the launch screen opened nothing",
                LoginTestSupport.await(() -> (next[0] = LoginTestSupport.nextStarted()) != null));
        assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(LoginTestSupport.await(() -> LoginModelManager.getInstance().isLoggedIn()));
    }
}
