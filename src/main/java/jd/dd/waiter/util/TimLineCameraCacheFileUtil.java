package jd.dd.waiter.util;

import android.content.Context;

import java.io.File;

/**
 * Where the camera saves the photos taken in the IM screens: a new file in the app's camera cache
 * folder for each photo.
 */
public class TimLineCameraCacheFileUtil {

    /** A new, not yet existing photo path (camera_yyyy.jpg named by the time). */
    public static String CreateCameraPhotoPath(Context context) {
        File dir = new File(context.getCacheDir(), "dd_camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        return file.getAbsolutePath();
    }
}
