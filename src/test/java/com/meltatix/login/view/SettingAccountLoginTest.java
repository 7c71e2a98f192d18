/*
 * Checks that an extra account given in the standin.accounts system property signs in through the
 * login screen. The class starts and stops its own servers rather than extending the shared server
 * base, so the property is in place when they start and cleared once they stop.
 */
package com.meltatix.login.view;

import android.content.Intent;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.meltatix.login.LoginTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An account of the stand-ins' setting standin.accounts logs in on the sign-in and TCP stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class SettingAccountLoginTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // The setting holds an account name and its password separated by a colon.
        System.setProperty("standin.accounts", "second_seller:second-pass");
        LoginTestSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        LoginTestSupport.stopServers();
        // The property is cleared after the servers stop, so later test classes start their
        // servers without this account.
        System.clearProperty("standin.accounts");
    }

    @Test
    public void accountOfTheSettingLogsIn() throws Exception {
        LoginTestSupport.setUpApp();
        LoginTestSupport.submit("second_seller", "second-pass");
        Intent[] next = new Intent[1];
        // A one-slot array holds the intent because the lambda cannot assign a local; the wait
        // ends once a started intent has been caught.
        assertTrue(LoginTestSupport.await(() -> (next[0] = LoginTestSupport.nextStarted()) != null));
        assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
