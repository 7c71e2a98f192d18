/*
 * Exercises the round trip between a page's file input and the system picker. The chrome client's
 * onShowFileChooser starts an ACTION_GET_CONTENT request for a result, and the test answers it
 * through the activity's shadow. The page's callback then receives the URIs. choose wraps one such
 * round trip and collects whatever the callback gets into a list.
 */
package com.jm.web.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.jm.web.WebTestApp;
import com.jm.web.ui.JmSimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page's file input opens the app's picker; the page gets the picked files, or null on a cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class FileChooserHandlerTest {

    /** Opens the page's file input, answers the picker with the result and returns what the page got. */
    private static List<Uri[]> choose(JmSimpleWebActivity activity, int result, Intent data) {
        WebView web = WebTestApp.findWebView(activity.getWebView());
        List<Uri[]> got = new ArrayList<>();
        // got::add acts as the page's callback; each answer adds one entry, so one round trip
        // leaves exactly one element.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::add, WebTestApp.fileChooserParams("image/*"));
        // Idling runs any posted work of the chooser before the started request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // receiveResult delivers the result as if the picker returned; the screen passes it on to
        // the page's callback.
        shadowOf(activity).receiveResult(picker.intent, result, data);
        return got;
    }

    @Test
    public void fileInputGetsPickedFilesOrNullOnCancel() throws Exception {
        WebTestApp app = (WebTestApp) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, JmSimpleWebActivity.class)
                .putExtra("webopenurl", WebTestApp.pageUrl(app, "form.html"))
                .putExtra("webneedlogin", false);
        JmSimpleWebActivity activity = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        Uri a = Uri.fromFile(new File(app.getCacheDir(), "a.jpg"));
        Uri b = Uri.fromFile(new File(app.getCacheDir(), "b.jpg"));
        Intent two = new Intent();
        // The two files are ClipData items, the form a multiple-selection picker returns. The
        // clip's label is empty and its type list has no entries.
        two.setClipData(new ClipData("", new String[0], new ClipData.Item(a)));
        two.getClipData().addItem(new ClipData.Item(b));

        List<Uri[]> picked = choose(activity, Activity.RESULT_OK, two);
        // Order is kept: a then b, joined by a space so one assertion checks both.
        assertEquals(a + " " + b, picked.get(0)[0] + " " + picked.get(0)[1]);
        // A cancel with no data gives the callback null, not an empty array.
        assertNull(choose(activity, Activity.RESULT_CANCELED, null).get(0));
    }

    /** The picker offers the types the input accepts. */
    @Test
    public void pickerOffersTheAcceptedTypes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JmSimpleWebActivity.class)
                .putExtra("webopenurl", WebTestApp.pageUrl(RuntimeEnvironment.getApplication(), "form.html"))
                .putExtra("webneedlogin", false);
        JmSimpleWebActivity activity = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        WebView web = WebTestApp.findWebView(activity.getWebView());
        // The callback is ignored; only the request's EXTRA_MIME_TYPES is checked against the
        // accepted types.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, WebTestApp.fileChooserParams("application/pdf"));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"application/pdf"},
                shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }
}
