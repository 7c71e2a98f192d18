package com.meltatix.login.view;

import android.content.Intent;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login2.LoginModelManager;
import com.obdanor.login.db.PinUserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        // login returns the intent started after a successful sign-in, which names the next
        // screen.
        Intent next = LoginTestSupport.login();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginModelManager.getInstance().isLoggedIn());
        assertEquals(LoginTestSupport.PIN, PinUserCache.getInstance().getDefaultPin());
        assertEquals("10001", PinUserCache.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void emptyAccountAndWrongPasswordShowTheirErrors() throws Exception {
        // The empty account is refused before any request is made, so its toast is read at once
        // without waiting.
        LoginTestSupport.submit("", "secret");
        assertEquals("Enter your account", LoginTestSupport.lastToastText());
        LoginTestSupport.submit(LoginTestSupport.PIN, "wrong-password");
        // The wrong password is refused only when the server answers, so the toast is polled for.
        assertTrue(LoginTestSupport.await(() -> "wrong account or password".equals(LoginTestSupport.lastToastText())));
        assertTrue(!LoginModelManager.getInstance().isLoggedIn());
    }

    @Test
    public void typeFourPressesLoginOnResume() throws Exception {
        // No account is filled in, so the press the screen makes by itself ends in the empty
        // account toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginActivity.class)
                .putExtra("LOGIN_FROME_TYPE", 4);
        JMLoginActivity activity = Robolectric.buildActivity(JMLoginActivity.class, intent).setup().get();
        assertTrue(LoginTestSupport.await(() -> "Enter your account".equals(LoginTestSupport.lastToastText())));
        // The press ran on the main thread, where the login's loading dialog can be made.
        Field loading = JMSimpleActivity.class.getDeclaredField("mDialogSquare");
        loading.setAccessible(true);
        assertNotNull(loading.get(activity));
    }
}
