/*
 * Checks that starting a capture through ScreenCaptureManager opens GetScreenCaptureActivity, that
 * the activity then starts another activity for a result with request code 1, and that a cancelled
 * result reaches the callback's onMessage and finishes the activity. The opening intent is read
 * from the application's shadow, and the activity is built from it. The messages list is
 * synchronized so the callback can add to it from any thread.
 */
package com.meltatix.screencapture;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen capture: the capture screen asks the system for the screen (request 1) once storage
 * may be written, and a refused grant is reported to the caller and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class GetScreenCaptureActivityTest {

    @Test
    public void captureAsksForTheScreenAndReportsARefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before the capture starts, so permission checks made
        // by the capture screen already see storage as readable and writable.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> messages = Collections.synchronizedList(new ArrayList<>());
        // Started with the application context, so the activity it opens is recorded on the
        // application's shadow, which is where the next started activity is read from.
        ScreenCaptureManager.getInstance().start(app, new ScreenCaptureCallback() {
            @Override
            public void onScreenshot(Context context, Bitmap bitmap) {
            }

            @Override
            public void onMessage(Context context, String message) {
                messages.add(message);
            }

            @Override
            public boolean onCheckPermission(Activity activity) {
                return false;
            }
        });
        Intent open = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume with the captured intent.
        GetScreenCaptureActivity activity = Robolectric.buildActivity(GetScreenCaptureActivity.class, open).setup().get();

        ShadowActivity.IntentForResult ask = null;
        // Polls up to 100 rounds of 20 ms (about 2 s of real time), idling the main looper each
        // round, since the request may be posted after setup; the loop stops as soon as a request
        // appears.
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            ask = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(ask);
        assertEquals(1, ask.requestCode);

        // Delivers RESULT_CANCELED with no data to the activity for the matching request.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // A singleton-list comparison also fails if the message came twice or an extra message was
        // sent.
        assertEquals(Collections.singletonList("授权取消"), messages);
        assertTrue(activity.isFinishing());
    }
}
