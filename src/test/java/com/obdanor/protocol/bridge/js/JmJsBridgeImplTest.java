/*
 * Drives the JS bridge end to end with a recording page and the QR scan handler. A call from the
 * page is parsed and sent by its command to the registered handler, which starts the scan screen
 * for a result. The test then feeds the result back through the bridge's onActivityResult and
 * checks the script the bridge evaluates in the page. Both tests register the scan route first, so
 * the started intent names ScanPage.
 */
package com.obdanor.protocol.bridge.js;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.handler.QrScanHandler;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JmJsBridgeImplTest {

    /** Stands for the scan screen the route names. */
    public static class ScanPage extends Activity {
    }

    /** A page: records the scripts the bridge runs in it. */
    static class Page implements JsContext {
        /**
         * A set-up Robolectric activity, so that the handler's startActivityForResult is recorded
         * on its shadow.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> scripts = new ArrayList<>();

        public Activity getActivity() { return activity; }
        public Context getContext() { return activity; }
        public String getUrl() { return "https://page.example/"; }
        public void reload() { }
        public boolean canGoBack() { return false; }
        public void goBack() { }
        /**
         * The bridge's answers reach the page only through evaluate; scripts keeps them in order,
         * so index 0 is the first answer.
         */
        public void evaluate(String javascript) { scripts.add(javascript); }
        public void callJs(String method, String params, NativeCallback callback) { }
    }

    @Test
    public void pageCallReachesItsHandlerAndResultGoesBackToPage() {
        // Maps the route path to ScanPage so that the started intent's component can be checked.
        RouterTable.addUri(new RouteMeta("", "", "/obdanor/QRScanActivity", ScanPage.class, false));
        Page page = new Page();
        JmJsBridgeImpl bridge = new JmJsBridgeImpl(page);
        bridge.registerJsHandler(new QrScanHandler(page));

        // The payload is a JSON array of call objects; callbackId "7" is the id the answer must
        // carry.
        bridge.doCallNative("[{\"command\":\"scanQRCode\",\"param\":{},\"callbackId\":\"7\"}]");
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanPage.class.getName(), scan.getComponent().getClassName());
        assertEquals("plugin_webview", scan.getStringExtra("from"));

        // The result goes to the bridge with request code 1001, not to the handler, so the bridge
        // must pass it on to the handler that started the scan.
        bridge.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("result", "CODE-1"));
        ShadowLooper.idleMainLooper();
        String answer = page.scripts.get(0);
        // Success appears as status "0", with the scanned text as data, in an onNativeCallback
        // call for id "7".
        assertTrue(answer, answer.contains("onNativeCallback(\"7\"") && answer.contains("\"data\":\"CODE-1\"")
                && answer.contains("\"status\":\"0\""));

        // A single object without an array is accepted too; an unknown command still gets an
        // answer, status "1", on callback "8".
        bridge.doCallNative("{\"command\":\"noSuchCall\",\"callbackId\":\"8\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(page.scripts.get(1).contains("\"8\"") && page.scripts.get(1).contains("\"status\":\"1\""));
    }

    @Test
    public void bracketedTextResultStillReachesThePage() {
        RouterTable.addUri(new RouteMeta("", "", "/obdanor/QRScanActivity", ScanPage.class, false));
        Page page = new Page();
        JmJsBridgeImpl bridge = new JmJsBridgeImpl(page);
        bridge.registerJsHandler(new QrScanHandler(page));

        bridge.doCallNative("[{\"command\":\"scanQRCode\",\"param\":{},\"callbackId\":\"9\"}]");
        ShadowLooper.idleMainLooper();
        // Text that opens with a bracket must reach the page as the same string, not be read as a
        // JSON array.
        bridge.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("result", "[A-17] shelf"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.scripts.get(0), page.scripts.get(0).contains("\"data\":\"[A-17] shelf\""));
    }
}
