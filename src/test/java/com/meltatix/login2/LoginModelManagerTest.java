package com.meltatix.login2;

import android.content.Intent;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.meltatix.application.AppManager;
import com.meltatix.login.LoginSession;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login.sdk.LoginServiceImpl;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.utils.RouterUtil;
import com.obdanor.login.db.PinUserCache;
import com.weltetia.amon.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The session after login: the login module's routes answer for it, the stored user's auto login
 * (an account switch) opens the main tabs, and logout through the TCP stand-in ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class LoginModelManagerTest extends LoginTestSupport.ServerTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
    }

    @Test
    public void routesAnswerForTheSession() {
        // The login session service is looked up by its route path, and the session it returns
        // must belong to the user the setup logged in.
        LoginSession session = Router.getService(LoginSession.class, "/jmLibjm/loginAccountHelper");
        assertTrue(session instanceof LoginServiceImpl);
        assertEquals(LoginTestSupport.PIN, session.getPin());
        assertTrue(session.isIsLoginSuccess());
        assertTrue(Router.getService("/LoginModule/LoginService") instanceof LoginNavigator);
        RouterUtil.openLoginActivity(RuntimeEnvironment.getApplication(), 2);
        // The screen that RouterUtil opens is known only from the intent the app recorded as
        // started next.
        assertEquals(JMLoginActivity.class.getName(), LoginTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void autoLoginOfTheStoredUserOpensMainTabs() throws Exception {
        // The status is reset before the auto login, which reports with its return value whether
        // it started.
        LoginModelManager.getInstance().setLoginStatus(0);
        assertTrue(LoginModelManager.getInstance().startAutoLogin(1));
        Intent[] next = new Intent[1];
        assertTrue(LoginTestSupport.await(() -> (next[0] = LoginTestSupport.nextStarted()) != null));
        assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        boolean[] confirmed = new boolean[1];
        // The callback's flag is kept, and the test waits until it reads true, meaning the server
        // answered the logout.
        LoginModelManager.getInstance().requestLogout(0, true, 0, server -> confirmed[0] = server);
        assertTrue(LoginTestSupport.await(() -> confirmed[0]));
        assertFalse(LoginModelManager.getInstance().isLoggedIn());
        // After logout the cache's default pin reads as an empty string rather than the logged-in
        // pin.
        assertEquals("", PinUserCache.getInstance().getDefaultPin());
    }

    @Test
    public void kickOutWithNoScreenOpenLetsTheNextKickOutThrough() throws Exception {
        // With every screen finished, the first kick-out comes when no screen is open to show its
        // dialog.
        AppManager.getInstance().finishAll();
        LoginModelManager.getInstance().showKickedOutDialog("Signed in elsewhere");
        // The main looper is run so any work the first kick-out posted is done before the app is
        // set up again.
        ShadowLooper.idleMainLooper();
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        assertTrue(LoginModelManager.getInstance().isLoggedIn());
        AppManager.getInstance().finishAll();

        // The second kick-out, again with no screen open, must still end the session, checked
        // right away without waiting.
        LoginModelManager.getInstance().showKickedOutDialog("Signed in elsewhere");

        assertFalse(LoginModelManager.getInstance().isLoggedIn());
    }
}
