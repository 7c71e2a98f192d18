/*
 * Base for the picture master models, supplying one background Handler and two file helpers. The
 * Handler's thread is created lazily and shared by every subclass instance. saveImage copies a
 * stream into a new file, points the Image at it, asks the media scanner to index it and reports
 * the outcome through the callback.
 */
package com.jd.picturemaster.base;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.HandlerThread;

import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.model.SdkProcessModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the picture master models: a background thread for file work and media-store updates.
 */
public class BaseMvpModel {

    /**
     * Static, so a single thread serves all models once created.
     */
    private static HandlerThread sBackgroundThread;
    private static Handler sBackgroundHandler;

    /**
     * Synchronized so concurrent first calls create only one thread and Handler.
     */
    protected static synchronized Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            sBackgroundThread = new HandlerThread("PictureMasterModel");
            sBackgroundThread.start();
            sBackgroundHandler = new Handler(sBackgroundThread.getLooper());
        }
        return sBackgroundHandler;
    }

    /**
     * Tells the media store that the file was added, changed or removed.
     */
    protected void notifyImage(Context context, File file) {
        // Missing context or file makes the call do nothing.
        if (context == null || file == null) {
            return;
        }
        // Null MIME types and null listener: the scan is requested without waiting for or
        // reporting its result.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Writes the stream to a new file in savePath and reports it.
     */
    protected void saveImage(Context context, InputStream inputStream, String savePath, Image image,
                             SdkProcessModel.ImageDownLoadCallBack callBack) {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names use the millisecond clock, with the extension taken from the image's PNG flag.
        File file = new File(dir, "picture_" + System.currentTimeMillis() + (image.isPng() ? ".png" : ".jpg"));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            // The Image is only repointed after the whole stream has been written and flushed.
            image.setPath(file.getAbsolutePath());
            image.setName(file.getName());
            notifyImage(context, file);
            callBack.onDownLoadSuccess(true, image);
        } catch (IOException e) {
            // On a read or write error the Image keeps its old path and name.
            callBack.onDownLoadError();
        } finally {
            // This method closes the caller's input stream as well as its own output; close errors
            // are ignored.
            try {
                inputStream.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
