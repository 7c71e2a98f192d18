package com.meltatix.login.view;

import android.content.Intent;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login2.LoginModelManager;
import com.obdanor.login.db.PinUserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Login with account and password through the sign-in and TCP stand-ins, and the errors of an
 * empty account and a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class JMLoginActivityTest extends LoginTestSupport.ServerTest {

    @Before
    public void setUp() {
        LoginTestSupport.setUpApp();
    }

    @Test
    public void loginStoresSessionAndOpensMainTabs() throws Exception {
        Intent next = LoginTestSupport.login();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginModelManager.getInstance().isLoggedIn());
        assertEquals(LoginTestSupport.PIN, PinUserCache.getInstance().getDefaultPin());
        assertEquals("10001", PinUserCache.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void emptyAccountAndWrongPasswordShowTheirErrors() throws Exception {
        LoginTestSupport.submit("", "secret");
        assertEquals("Enter your account", LoginTestSupport.lastToastText());
        LoginTestSupport.submit(LoginTestSupport.PIN, "wrong-password");
        assertTrue(LoginTestSupport.await(() -> "wrong account or password".equals(LoginTestSupport.lastToastText())));
        assertTrue(!LoginModelManager.getInstance().isLoggedIn());
    }
}
