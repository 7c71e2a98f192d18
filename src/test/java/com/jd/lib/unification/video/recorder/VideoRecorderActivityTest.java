/*
 * Drives VideoRecorderActivity in photo mode on Robolectric's camera. One back-facing camera at 90
 * degrees is registered as id 0, and the activity is opened from the intent that AlbumConfig
 * starts from a host activity. Its surface callbacks are fired by hand so the camera code runs.
 * The shutter is found by its text and clicked, and after the looper drains the activity must
 * finish with RESULT_OK and a "picPath" extra.
 */
package com.jd.lib.unification.video.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jd.lib.unification.album.utils.AlbumConfig;
import com.jd.unalbumwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRecorderActivityTest {

    @Test
    public void photoModeTakesPictureAndReturnsItsPath() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registered as camera 0 before the activity is built, so it is in place whenever the
        // activity reads camera info.
        ShadowCamera.addCameraInfo(0, back);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The builder starts the recorder from host for a result with request code 7, and that
        // started intent is reused below to build the activity.
        AlbumConfig.from(host).recordCurrentState(0).recordFunctionControl(1).videoMaxTime(15).videoMinTime(3)
                .startCameraPageForResult(7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        VideoRecorderActivity activity = Robolectric.buildActivity(VideoRecorderActivity.class, intent).setup().get();

        SurfaceView surface = activity.findViewById(R.id.surfaceview);
        // The fake surface holder does not create a surface by itself, so each registered callback
        // is told directly that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The shutter is found by its visible label rather than by id.
        android.view.View shutter = find(activity.getWindow().getDecorView(), activity.getString(R.string.lib_recorder_take_photo));
        assertNotNull(shutter);
        shutter.performClick();
        // Draining the main looper runs the work the click posted, so the result is set before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("picPath");
        // The path is the failure message, so a mismatch shows the actual value.
        assertTrue(path, path.endsWith(".jpg") && path.contains("/album/pictures/"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; it returns
     * null when no view matches.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
