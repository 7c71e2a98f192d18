/*
 * Each screen is reached the same way: navigate its router path with a bundle of extras, read the
 * started intent off the application's shadow, and build that activity with it. The page helper
 * makes extras for a freshly written local page. The route helper turns a path and extras into the
 * intent, and loaded reads what the engine last loaded.
 */
package com.jm.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jm.web.WebTestApp;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screens of plugins, articles and the shop's chat open from their routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class WebActivityRoutesTest {

    /**
     * Uses the application context, hence FLAG_ACTIVITY_NEW_TASK; returns null if navigation
     * started nothing.
     */
    private Intent route(String path, Bundle extras) {
        WebTestApp app = (WebTestApp) RuntimeEnvironment.getApplication();
        Router.build(app, path).with(extras).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Writes the named page into the cache dir and returns the URL and login extras the web
     * screens read; callers add their screen's own keys.
     */
    private Bundle page(String name) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("webopenurl", WebTestApp.pageUrl(RuntimeEnvironment.getApplication(), name));
        extras.putBoolean("webneedlogin", false);
        return extras;
    }

    /**
     * Its parameter type is JmSimpleWebActivity, so passing the screens below to it means each is
     * a JmSimpleWebActivity.
     */
    private static String loaded(JmSimpleWebActivity activity) {
        return shadowOf(WebTestApp.findWebView(activity.getWebView())).getLastLoadedUrl();
    }

    @Test
    public void webScreensOpenFromTheirRoutes() throws Exception {
        Bundle plugin = page("plugin.html");
        plugin.putString("customerPin", "buyer1");
        plugin.putString("waiterPin", "waiter1");
        ImPluginWebActivity im = Robolectric.buildActivity(ImPluginWebActivity.class,
                route("/JmWorkbenchModule/ImPluginWebActivity", plugin)).setup().get();
        assertEquals(plugin.getString("webopenurl"), loaded(im));
        // The waiter pin extra is read back from the screen; the customer pin is passed but not
        // checked here.
        assertEquals("waiter1", im.getWaiterPin());

        Bundle article = page("article.html");
        article.putLong("sourceId", 42L);
        JMMqDetailActivity detail = Robolectric.buildActivity(JMMqDetailActivity.class,
                route("/JmWebview/JMMqDetailActivity", article)).setup().get();
        assertEquals(article.getString("webopenurl"), loaded(detail));
        // The long sourceId 42 comes back from getPageParam as the string "42".
        assertEquals("42", detail.getPageParam());

        Bundle chat = page("chat.html");
        chat.putString("JMMySno", "JMMYSNO_WHITELIST");
        JMMqSnoChatWebActivity sno = Robolectric.buildActivity(JMMqSnoChatWebActivity.class,
                route("/JmWebview/JMMqSnoChatWebActivity", chat)).setup().get();
        // With JMMySno set to this value, the whitelist layout is visible and the URL field holds
        // the page URL.
        assertEquals(View.VISIBLE, sno.whitelistLayout.getVisibility());
        assertEquals(chat.getString("webopenurl"), sno.urlText.getText().toString());

        Bundle authorize = new Bundle();
        authorize.putString("pluginCode", "shopdata");
        authorize.putString("pluginVersionCode", "000000");
        // Plugin code and version are the same extras the authorize screen reads in its own test.
        Activity auth = Robolectric.buildActivity(PluginAuthorizeActivity.class,
                route("/JmWorkbenchModule/PluginAuthorizeActivity", authorize)).setup().get();
        // The authorization page stays hidden until the server asks for it.
        assertEquals(View.GONE, WebTestApp.findWebView(auth.findViewById(com.jm.web.R.id.commonWebview)).getVisibility());
    }
}
