/*
 * Each pick registers a result observer on the activity, remembered in pending, and starts either
 * the system content picker or the camera. When the result arrives, finish clears pending, decodes
 * the chosen image, scales it down if asked, writes it as a new JPEG in the cache directory and
 * calls the callback once with the path, or with false and null on cancel or any failure. Only one
 * pick is tracked at a time; a new pick replaces the remembered one.
 */
package com.jd.jm.react.bridge.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jd.jm.react.util.ActivityResultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the album or the camera for the current activity and hands back the path of
 * a JPEG copy in the app's cache (scaled to fit width x height when asked to).
 */
public class ImagePicker {

    /**
     * Request codes that tell the observer which of the two starts a result belongs to.
     */
    public static final int REQUEST_ALBUM = 0x4A01;
    public static final int REQUEST_CAMERA = 0x4A02;

    /**
     * FileProvider authority; until it is set, camera output goes through a plain file uri.
     */
    private static String fileProvider;
    private static ActivityResultObserver.ActivityResultFragment pending;

    /** Told once per pick: success and the path of the picked image. */
    public interface PickImageCallback {
        void onPickImage(boolean success, String imagePath);
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    /** A content uri of the file through the app's file provider, or a file uri without one. */
    public static Uri getUriFromFile(Context context, String filePath) {
        File file = new File(filePath);
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots, which lands in the fallback below.
        if (fileProvider != null) {
            try {
                return FileProvider.getUriForFile(context, fileProvider, file);
            } catch (IllegalArgumentException e) {
                // the provider does not serve this folder: fall back to the file itself
            }
        }
        return Uri.fromFile(file);
    }

    public static void pickFromAlbum(final Activity activity, final boolean scale, final int width, final int height,
                                     final PickImageCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        pending = ActivityResultObserver.create(activity, REQUEST_ALBUM, new ActivityResultObserver.ResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // A cancelled or empty result leaves uri null, and finish then reports failure.
                Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                finish(activity, uri, scale, width, height, callback);
            }
        });
        pending.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void pickFromCamera(final Activity activity, final boolean scale, final int width, final int height,
                                      final PickImageCallback callback) {
        // External cache when available, internal otherwise; the timestamp in the name keeps
        // successive shots apart.
        final File photo = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        final Uri output = getUriFromFile(activity, photo.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The camera app needs write access to the output uri to store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pending = ActivityResultObserver.create(activity, REQUEST_CAMERA, new ActivityResultObserver.ResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // The result intent is not read: the photo is taken from the file passed as
                // output.
                finish(activity, resultCode == Activity.RESULT_OK ? Uri.fromFile(photo) : null, scale, width, height,
                        callback);
            }
        });
        pending.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static void finish(Context context, Uri uri, boolean scale, int width, int height, PickImageCallback callback) {
        // Cleared before the copy, so pending is already empty when the callback runs.
        pending = null;
        String path = uri == null ? null : copyToCache(context, uri, scale, width, height);
        if (callback != null) {
            callback.onPickImage(path != null, path);
        }
    }

    private static String copyToCache(Context context, Uri uri, boolean scale, int width, int height) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Only shrinks, keeping aspect: a 4000 x 3000 image into 1000 x 1000 gives ratio min(0.25,
        // 0.333) = 0.25, so 1000 x 750; max(1, ...) keeps a side from rounding to 0.
        if (scale && width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 JPEG; the output is JPEG even when the source was PNG or another format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Forgets a pick still waiting for its result. */
    public static void release() {
        // Only drops the reference to the waiting observer.
        pending = null;
    }
}
