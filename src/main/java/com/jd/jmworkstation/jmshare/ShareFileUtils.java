package com.jd.jmworkstation.jmshare;

import android.graphics.Bitmap;

import com.meltatix.application.JmApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of shared images, in the app's external (else internal) files folder "share".
 */
public class ShareFileUtils {

    /**
     * Saves the bitmap as a JPEG file; returns its path.
     */
    public static String saveBitmapToFile(Bitmap bitmap) throws IOException {
        File base = JmApp.getAppContext().getExternalFilesDir(null);
        File dir = new File(base != null ? base : JmApp.getAppContext().getFilesDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file.getAbsolutePath();
    }
}
