/*
 * Runs the plugin screen against the login test server after setting up the app and signing in.
 * The screen asks the server at start-up and acts on the answer. On the first launch it shows an
 * authorization dialog whose positive button finishes the screen. On a second launch with the same
 * intent it starts the simple web screen. Waits go through LoginTestSupport.await, because these
 * answers arrive asynchronously.
 */
package com.jm.web.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jm.web.R;
import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Opening a plugin: the stand-in's startup answer is the command the screen runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class PluginAuthorizeActivityTest extends LoginTestSupport.ServerTest {

    /** An unauthorized plugin asks for authorization; once allowed, it opens its page. */
    @Test
    public void pluginIsAuthorizedThenOpensItsPage() throws Exception {
        // The app is set up and the user logged in before the screen is built, since setup is when
        // the screen sends its start-up request.
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginAuthorizeActivity.class)
                .putExtra("pluginCode", "shopdata").putExtra("pluginVersionCode", "000000");
        PluginAuthorizeActivity first = Robolectric.buildActivity(PluginAuthorizeActivity.class, intent).setup().get();
        ArrayList<View> allow = new ArrayList<>();
        // Each pass collects views showing the allow text from every shown dialog. It then drops
        // those whose text is not exactly equal, because text search also matches labels that only
        // contain the string.
        assertTrue(LoginTestSupport.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.getWindow().getDecorView().findViewsWithText(allow,
                        first.getString(R.string.work_plugin_author_positive), View.FIND_VIEWS_WITH_TEXT);
            }
            allow.removeIf(v -> !first.getString(R.string.work_plugin_author_positive).equals(((TextView) v).getText().toString()));
            return !allow.isEmpty();
        }));
        // Clicking allow is expected to close this first screen.
        allow.get(0).performClick();
        assertTrue(LoginTestSupport.await(first::isFinishing));

        // A second launch with the same extras; now authorized, the screen is expected to start
        // the web screen.
        Robolectric.buildActivity(PluginAuthorizeActivity.class, intent).setup();
        Intent[] page = new Intent[1];
        // nextStarted may yield other intents first, so the wait repeats until one targets
        // JmSimpleWebActivity. That intent is kept in the one-element array for the check below.
        assertTrue(LoginTestSupport.await(() -> (page[0] = LoginTestSupport.nextStarted()) != null
                && JmSimpleWebActivity.class.getName().equals(page[0].getComponent().getClassName())));
        // The URL doubles as the assertion message, so a failure shows it.
        assertTrue(page[0].getStringExtra("webopenurl"), page[0].getStringExtra("webopenurl").contains("/plugin/shopdata"));
    }

    /** A chat plugin opens its page among the web host's /h5/ pages. */
    @Test
    public void chatPluginOpensItsPage() throws Exception {
        // The property is set before app setup; the expected URL below is built on this same host
        // and port.
        System.setProperty("standin.web.url", "http://127.0.0.1:18601"); // the web host, as a run with its own ports gives it
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        Robolectric.buildActivity(PluginAuthorizeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PluginAuthorizeActivity.class).putExtra("customerPin", "standin_buyer").putExtra("pluginCategory", "order")).setup();
        Intent[] page = new Intent[1];
        assertTrue(LoginTestSupport.await(() -> (page[0] = LoginTestSupport.nextStarted()) != null));
        // The page is the host plus /h5/plugin/ and the category from the extras, followed by the
        // from=jmassist query.
        assertEquals("http://127.0.0.1:18601/h5/plugin/order?from=jmassist", page[0].getStringExtra("webopenurl"));
    }
}
