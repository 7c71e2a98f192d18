/*
 * Opens the simple web screen over a local page file and drives it the way a page would. It feeds
 * JSON commands into the "androidjs" bridge, clicks the title bar's right button, and loads a
 * login URL listed in the passport filter. Each step idles the main looper before checking, so
 * posted work has run. The first test shares one engine's reload count across its steps, which is
 * why the board's refresh brings it to 2.
 */
package com.jm.web.page;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jm.th.sdk.share.entity.ShareInfo;
import com.jm.web.WebTestApp;
import com.jm.web.ui.JmSimpleWebActivity;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.web.config.WebConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page's calls through the native bridge and its "more" board, and login pages taken over by
 * the controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class WebPageControllerTest {

    /**
     * Builds the screen directly with the two extras it reads: the URL and whether login is
     * needed. setup runs create through resume, so the page has been loaded on return.
     */
    private JmSimpleWebActivity open(String url, boolean needLogin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JmSimpleWebActivity.class)
                .putExtra("webopenurl", url)
                .putExtra("webneedlogin", needLogin);
        return Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageCallsBridgeAndGetsAnswer() throws Exception {
        String url = WebTestApp.pageUrl(RuntimeEnvironment.getApplication(), "bridge.html");
        JmSimpleWebActivity activity = open(url, true);
        WebView engine = WebTestApp.findWebView(activity.getWebView());
        ShadowWebView shadow = shadowOf(engine);
        // The bridge is the object the screen registered on the engine under the name "androidjs",
        // read back from the shadow.
        JmJsBridge bridge = (JmJsBridge) shadow.getJavascriptInterface("androidjs");

        // The page asks to reload itself; the answer goes back to its callback 7.
        bridge.doCallNative("[{\"command\":\"reload\",\"param\":{},\"callbackId\":\"7\"}]");
        // Without idling, neither the reload nor the evaluated callback for this command would yet
        // be observable.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getReloadInvocations());
        // The answer goes back by evaluating JavaScript that calls onNativeCallback with the
        // request's callbackId, "7" here.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("onNativeCallback(\"7\""));

        // The share dialog call of the flavor's bridge handler opens the share screen.
        bridge.doCallNative("[{\"command\":\"showTHSellerShareDialog\",\"param\":{\"PageUrl\":\"" + url
                + "\",\"Title\":\"Sale\",\"Description\":\"Half price\"},\"callbackId\":\"8\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        // The share command starts an activity from the web screen; its ShareInfo extra carries
        // PageUrl as the URL and Description as the text.
        Intent share = shadowOf(activity).getNextStartedActivity();
        ShareInfo info = (ShareInfo) share.getExtras().get("shareInfo");
        assertEquals(url, info.getUrl());
        assertEquals("Half price", info.getText());

        // The page's "more" button (the right one of a page that needs login) opens the board;
        // its refresh item reloads the page and closes the board.
        activity.findViewById(com.jm.sdk.R.id.jm_title_right1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The board is found by its refresh item's title. The click is sent to the label's parent,
        // the view the test treats as the clickable item.
        View refresh = findText(activity.getWindow().getDecorView(),
                activity.getString(com.jm.web.R.string.componemodule_help_refresh_title));
        ((View) refresh.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two reloads: one from the bridge command above and one from the board's refresh item.
        assertEquals(2, shadow.getReloadInvocations());
        // findText only matches shown views, so null here means the refresh item is no longer
        // visible.
        assertNull(findText(activity.getWindow().getDecorView(),
                activity.getString(com.jm.web.R.string.componemodule_help_refresh_title)));
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given string. Returns the
     * first match in child order, or null when none is found.
     */
    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; isShown
        // also requires every ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loginPageLoadsItsReturnPage() throws Exception {
        String target = WebTestApp.pageUrl(RuntimeEnvironment.getApplication(), "orders.html");
        // Lists the login URL as a passport page so the controller takes it over. The finally
        // block resets this static field so later tests in the same process are not affected.
        WebConfig.passportFilterUrls = "https://passport.mall.example/login";
        try {
            // The target page travels encoded in ReturnUrl; the test expects the controller to
            // load that page instead of the login page.
            JmSimpleWebActivity activity = open("https://passport.mall.example/login?ReturnUrl="
                    + android.net.Uri.encode(target), true);
            ShadowWebView shadow = shadowOf(WebTestApp.findWebView(activity.getWebView()));
            // Polls up to 50 times at 100 ms, running the main looper each time, until the
            // engine's last loaded URL is the return page.
            for (int i = 0; i < 50 && !target.equals(shadow.getLastLoadedUrl()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(target, shadow.getLastLoadedUrl());
        } finally {
            WebConfig.passportFilterUrls = null;
        }
    }
}
