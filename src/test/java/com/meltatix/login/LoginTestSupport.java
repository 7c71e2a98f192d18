package com.meltatix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jm.sdk.login.R;
import com.obdanor.app.JmApplication;
import com.meltatix.application.AppLifeManager;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.tcp.TcpCore;
import com.meltatix.utils.AppUtils2;
import com.obdanor.standin.LoginCommands;
import com.obdanor.standin.LoginServer;
import com.obdanor.standin.TcpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the login tests: the application without its modules, the router, and the
 * sign-in and TCP stand-in servers with the account seller / seller123.
 */
public final class LoginTestSupport {
    public static final String PIN = "seller";
    public static final String PASSWORD = "seller123";

    /** The app's application with its router but without the modules (push among them). */
    public static class App extends JmApplication {
        @Override
        public void onCreate() {
            appLifeManager = new AppLifeManager();
            initRouter();
        }

        @Override
        public void checkPush(Context context) {
        }
    }

    /** Base of the test classes that run against the stand-in servers, started once per class. */
    public abstract static class ServerTest {
        @BeforeClass
        public static void startServersOnce() throws Exception {
            startServers();
        }

        @AfterClass
        public static void stopServersOnce() {
            stopServers();
        }
    }

    public static TcpServer tcp;
    public static LoginServer passport;
    private static LoginCommands loginCommands;

    private LoginTestSupport() {
    }

    /** Starts the stand-in servers once per test class. */
    public static void startServers() throws Exception {
        tcp = new TcpServer();
        System.setProperty(TcpServer.PORT_KEY, String.valueOf(tcp.start(0)));
        tcp.getState().addAccount(PIN, PASSWORD, "10001", "20001", "Seller Shop");
        loginCommands = new LoginCommands();
        loginCommands.register(tcp);
        passport = new LoginServer();
        passport.addAccount(PIN, PASSWORD);
        System.setProperty("standin.login.port", String.valueOf(passport.start(0)));
    }

    /** The login commands the TCP stand-in answers with, and their state. */
    public static LoginCommands loginCommands() {
        return loginCommands;
    }

    public static void stopServers() {
        tcp.stop();
        passport.stop();
    }

    /** Server key and a fresh connection, before each test. */
    public static void setUpApp() {
        AppUtils2.setRsaPublicKey(tcp.getPublicKey());
        // A connection left from an earlier test class goes to a stopped server.
        TcpCore.getInstance().reconnect();
        LoginModelManager.getInstance().setLoginStatus(0);
    }

    /** Runs the main looper until the condition holds or 20 seconds passed. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Types the account and password on the login screen and presses login. */
    public static JMLoginActivity submit(String pin, String password) {
        JMLoginActivity activity = Robolectric.buildActivity(JMLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.cet_username)).setText(pin);
        TextView passwordView = activity.findViewById(R.id.et_password);
        passwordView.setText(password);
        if (!password.equals(passwordView.getText().toString())) {
            // A saved account fills the field with a mask, which the first edit clears.
            passwordView.setText(password);
        }
        activity.onClick(activity.findViewById(R.id.btn_login));
        return activity;
    }

    /** Logs in with the stand-in account through the login screen; returns the next screen. */
    public static Intent login() throws InterruptedException {
        submit(PIN, PASSWORD);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the toast shown last, "" if none. */
    public static String lastToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        collect(toast.getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
