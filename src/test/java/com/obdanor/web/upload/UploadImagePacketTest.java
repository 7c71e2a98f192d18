/*
 * Drives the image upload from a web page end to end inside Robolectric. A local HTTP gateway is
 * started, a user is cached, the simple web activity opens a page, and the page's JavaScript
 * bridge receives a chooseImage command. The test then answers the system picker with a JPEG it
 * writes itself, and polls the web view until the callback script carries the gateway's file url.
 * The gateway url property and the cached user are set before the activity is built, and the
 * gateway is stopped whatever the outcome.
 */
package com.obdanor.web.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.jm.web.WebTestApp;
import com.jm.web.ui.JmSimpleWebActivity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.standin.HttpGatewayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page asks for an image ("chooseImage"): the picked file goes to the gateway as an
 * UploadImagePacket and the page gets the stored image's url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class UploadImagePacketTest {

    @Test
    public void pickedImageIsUploadedAndItsUrlAnswered() throws Exception {
        HttpGatewayServer gateway = new HttpGatewayServer();
        // Started before its base url is read, because the property below is built from that url.
        gateway.start(0);
        // Points the app's gateway calls at the local server's /routerjson endpoint; as a system
        // property it holds for the whole process.
        System.setProperty("standin.http.url", gateway.getBaseUrl() + "/routerjson");
        try {
            WebTestApp app = (WebTestApp) RuntimeEnvironment.getApplication();
            PinUserInfo user = new PinUserInfo();
            user.setPin("seller1");
            user.setAppKey("seller1");
            user.setDisplayName("seller1");
            // The email is the value the last assertion expects to find as venderId in the gateway
            // call.
            user.setEmail("vender7");
            PinUserCache.getInstance().saveUserInfo(user);
            PinUserCache.getInstance().saveDefaults("seller1", "", "", "seller1");
            // READ_MEDIA_IMAGES is granted alongside the older storage pair, covering both
            // permission models the platform has had for reading images.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);

            Intent intent = new Intent(app, JmSimpleWebActivity.class)
                    .putExtra("webopenurl", WebTestApp.pageUrl(app, "goods.html"))
                    .putExtra("webneedlogin", false);
            // setup() takes the activity through create, start and resume, so its web view and
            // bridge exist before they are looked up.
            JmSimpleWebActivity activity = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf(WebTestApp.findWebView(activity.getWebView()));
            JmJsBridge bridge = (JmJsBridge) web.getJavascriptInterface("androidjs");
            // The payload is a JSON array of command objects; callbackId "5" is the id the answer
            // script must carry back, as checked below.
            bridge.doCallNative("[{\"command\":\"chooseImage\",\"param\":{\"source\":0,\"maxCount\":1},\"callbackId\":\"5\"}]");
            // Runs the queued main-looper work so the picker intent has been started before it is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();

            // The picker opened; the user picks a photo.
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            File photo = new File(app.getCacheDir(), "photo.jpg");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a real 60x40 JPEG, so whatever reads the picked file gets decodable image
                // data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Delivers the picker result as a file: Uri; the request intent is passed so the
            // result matches the pending request.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            String answer = "";
            // The answer arrives asynchronously, so the loop sleeps 50 ms and drains the looper up
            // to 100 times (about 5 s), stopping once the last evaluated script mentions /files/.
            for (int i = 0; i < 100 && !answer.contains("/files/"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                answer = String.valueOf(web.getLastEvaluatedJavascript());
            }
            // The answer is passed as the assertion message, so a failure shows the script that
            // was actually evaluated.
            assertTrue(answer, answer.contains("\"5\"") && answer.contains(gateway.getBaseUrl() + "/files/"));
            // Exactly one file reached the gateway, and the first recorded call carries the cached
            // email as venderId.
            assertEquals(1, gateway.getState().files.size());
            assertEquals("vender7", gateway.getState().calls.get(0).get("venderId"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            gateway.stop();
        }
    }
}
