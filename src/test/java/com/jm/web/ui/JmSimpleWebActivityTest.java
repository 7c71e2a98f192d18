/*
 * Walks one screen through its life. It opens via the router's path and loads the page. The
 * WebChromeClient the screen registered is called directly to set the title and progress. Then
 * back is pressed with history available, a download is handed over and a file chooser answered.
 * Every check reads the engine's shadow, found inside the screen's web view by
 * WebTestApp.findWebView.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jm.web.WebTestApp;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The simple web screen opened from its route: loads the URL, shows the page's title and
 * progress, goes back in history, hands downloads to the browser and answers the file chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class JmSimpleWebActivityTest {

    @Test
    public void opensUrlFromRouteShowsTitleProgressAndHistory() throws Exception {
        WebTestApp app = (WebTestApp) RuntimeEnvironment.getApplication();
        String url = WebTestApp.pageUrl(app, "shop.html");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("webopenurl", url);
        extras.putBoolean("webneedlogin", false);
        // Navigation starts from the application context, hence FLAG_ACTIVITY_NEW_TASK. The
        // started intent is read from the application's shadow and used to build the real
        // activity.
        Router.build(app, "/JmWebview/JmSimpleWebActivity").with(extras).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JmSimpleWebActivity.class.getName(), intent.getComponent().getClassName());

        JmSimpleWebActivity activity = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        WebView engine = WebTestApp.findWebView(activity.getWebView());
        ShadowWebView shadow = shadowOf(engine);
        // setup runs create through resume, by which point the URL from the extras has been
        // loaded.
        assertEquals(url, shadow.getLastLoadedUrl());

        WebChromeClient chrome = shadow.getWebChromeClient();
        chrome.onReceivedTitle(engine, "Shop settings");
        // The title passed to the chrome client lands in the nav bar's title view.
        assertEquals("Shop settings", activity.getNavBar().getTitleView().getText().toString());
        ProgressBar progress = findProgressBar(activity.getWebView());
        // Progress below 100 shows the bar with that value; 100 hides it, as the two following
        // checks show.
        chrome.onProgressChanged(engine, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        chrome.onProgressChanged(engine, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // With history reported, a back press is spent on one goBack and the screen does not
        // finish.
        shadow.setCanGoBack(true);
        activity.onBackPressedSupport();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // A download goes to the browser.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/report.xlsx", "ua", "", "application/octet-stream", 10);
        // The download listener starts a view intent on the app whose data is the download URL.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Uri.parse("http://127.0.0.1/report.xlsx"), view.getData());

        // The page's file input gets the files the user picked.
        final Uri[][] picked = new Uri[1][];
        // The one-slot array lets the lambda store what the page would receive.
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        chrome.onShowFileChooser(engine, callback, WebTestApp.fileChooserParams("image/*"));
        Uri image = Uri.parse("file:///sdcard/a.png");
        // The screen hands the picked URIs to the callback given to onShowFileChooser, so the two
        // calls must come in this order.
        activity.getWebView().onFileChooserResult(new Uri[]{image});
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    /**
     * Returns the first direct child that is a ProgressBar, or null; nested views are not
     * searched.
     */
    static ProgressBar findProgressBar(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ProgressBar) {
                return (ProgressBar) group.getChildAt(i);
            }
        }
        return null;
    }
}
