package com.meltatix.util;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a photo: the camera gets a content uri of the photo file from the app's file provider,
 * under each authority the app names, and the provider tells its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class PhotoCaptureTest {

    @Test
    public void cameraGetsContentUriForEachAuthority() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String authority : new String[]{"com.jd.obdanor.fileprovider", "com.jd.jmworkstation.fileprovider"}) {
            PhotoCapture capture = PhotoCapture.create(activity).setAuthority(authority).startCapture(1);

            Uri uri = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("content", uri.getScheme());
            assertEquals(authority, uri.getAuthority());
            assertEquals(capture.getPhotoFile().getName(), uri.getLastPathSegment());
            assertEquals("image/jpeg", activity.getContentResolver().getType(uri));
        }
    }
}
