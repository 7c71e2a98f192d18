/*
 * Compresses a list of images, a single image or a bitmap on the shared worker pool, and posts the
 * result to the main thread. The builder setters fill fields, and launch then runs the job. Each
 * image is decoded with a power-of-two sample, optionally rotated by EXIF and cut to a height
 * ratio. It is then scaled so its longer side is at most MAX_SIDE and written as JPEG or PNG under
 * a nanosecond-named file in the target directory. Results and errors go to whichever callback is
 * set.
 */
package com.jd.picturemaster.utils.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Compresses pictures on a worker thread: the longer side is brought down to at most
 * {@link #MAX_SIDE} pixels and the result is written as JPEG (quality {@link #QUALITY}), or PNG for
 * PNG pictures, into the target directory.
 * <pre>
 * CompressImgUtil.build().loadList(images).setTargetDir(dir).setCompressListener(callback).launch(true, false);
 * </pre>
 */
public class CompressImgUtil {

    static final int MAX_SIDE = 1280;
    /**
     * PNG encoding is lossless, so the quality only affects JPEG output.
     */
    static final int QUALITY = 80;

    /**
     * Callbacks are posted here so they always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The worker reads these fields when it runs, so they should not change after launch.
     */
    private List<Image> images;
    private Image image;
    private Bitmap bitmap;
    private String targetDir;
    private boolean cropHeight;
    private BatchCompressCallback batchCallback;
    private SignleCompressCallBack singleCallback;

    public static CompressImgUtil build() {
        return new CompressImgUtil();
    }

    public CompressImgUtil loadList(List<Image> images) {
        this.images = images;
        return this;
    }

    public CompressImgUtil loadSingle(Image image) {
        this.image = image;
        return this;
    }

    public CompressImgUtil loadSingle(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public CompressImgUtil setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /**
     * @param cropHeight cut the picture to its {@link Image#getHeightScale()} (single picture only)
     */
    public CompressImgUtil cropBitmapHeight(boolean cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public CompressImgUtil setCompressListener(BatchCompressCallback callback) {
        this.batchCallback = callback;
        return this;
    }

    public CompressImgUtil setCompressListener(SignleCompressCallBack callback) {
        this.singleCallback = callback;
        return this;
    }

    /**
     * Starts the work.
     *
     * @param toTempPath  batch only: keep each result as the picture's temporary copy (process
     *                    status 277) instead of making it the picture's path
     * @param fixRotation turn the picture upright by its EXIF orientation (camera pictures)
     */
    public void launch(final boolean toTempPath, final boolean fixRotation) {
        // onStart runs on the calling thread, before the work is queued.
        if (batchCallback != null) {
            batchCallback.onStart();
        }
        if (singleCallback != null) {
            singleCallback.onStart();
        }
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A loaded list wins over a loaded bitmap, and a bitmap wins over a single
                    // image.
                    if (images != null) {
                        for (Image item : images) {
                            String source = !TextUtils.isEmpty(item.getCropPath()) ? item.getCropPath() : item.getPath();
                            // Batch items pass height scale 0, so cropBitmapHeight has no effect
                            // on lists.
                            File out = compressFile(source, item.isPng(), 0f, fixRotation);
                            if (toTempPath) {
                                item.setTempPath(out.getAbsolutePath());
                                item.setProcessStatus(277);
                            } else {
                                item.setPath(out.getAbsolutePath());
                                item.setName(out.getName());
                            }
                        }
                        // The same Image objects and list passed in are handed back, now changed
                        // in place.
                        postBatchSuccess(images);
                    } else {
                        File out;
                        if (bitmap != null) {
                            // A bitmap is always written as JPEG and is neither rotated nor cut.
                            out = write(scale(bitmap), false);
                        } else if (image != null) {
                            out = compressFile(image.getPath(), image.isPng(),
                                    cropHeight ? image.getHeightScale() : 0f, fixRotation);
                        } else {
                            throw new IllegalStateException("nothing to compress");
                        }
                        postSingleSuccess(out);
                    }
                } catch (final Throwable e) {
                    postError(e);
                }
            }
        });
    }

    private File compressFile(String path, boolean png, float heightScale, boolean fixRotation) throws IOException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IOException("file not found: " + path);
        }
        // The file is read once and decoded twice from the same bytes: first for bounds, then for
        // pixels.
        byte[] bytes = readAll(new File(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        if (fixRotation) {
            // EXIF is read from the source file path, so rotation applies only to file input.
            source = rotate(source, readDegree(path));
        }
        // Keeps the top part: width 1000 at scale 0.78 gives height 780, capped at the picture's
        // real height.
        if (heightScale > 0) {
            int height = Math.min(source.getHeight(), Math.round(source.getWidth() * heightScale));
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
        }
        return write(scale(source), png);
    }

    /**
     * Largest power of two that keeps the decoded longer side at least MAX_SIDE (the rest is
     * scaled down exactly afterwards).
     */
    static int sampleSize(int width, int height) {
        // Example 4000x3000: 4000/2 = 2000 ≥ 1280 so the sample becomes 2, 4000/4 = 1000 < 1280
        // stops, so the 2000 px decode is then scaled to 1280. Sizes under 2560, or unknown
        // negative sizes, give 1.
        int sample = 1;
        int longSide = Math.max(width, height);
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scale(Bitmap source) {
        int longSide = Math.max(source.getWidth(), source.getHeight());
        if (longSide <= MAX_SIDE) {
            return source;
        }
        // Example 2000x1500: ratio 0.64 gives 1280x960.
        float ratio = (float) MAX_SIDE / longSide;
        // Dimensions never drop below 1 px for very thin pictures.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * ratio)),
                Math.max(1, Math.round(source.getHeight() * ratio)), true);
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flip and transpose orientations return 0, as does an unreadable file.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap source, int degree) {
        if (degree == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private File write(Bitmap bitmap, boolean png) throws IOException {
        File dir = new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        // Nanosecond names keep files from one run apart.
        File out = new File(dir, "compress_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        // The bitmap is encoded in memory first, so the file is only created once encoding is
        // done.
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, encoded);
        OutputStream os = new FileOutputStream(out);
        try {
            encoded.writeTo(os);
        } finally {
            os.close();
        }
        return out;
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // Sized to the file length (at least 32 bytes) to avoid regrowing.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private void postBatchSuccess(final List<Image> data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (batchCallback != null) {
                    batchCallback.onSuccess(data);
                }
            }
        });
    }

    private void postSingleSuccess(final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (singleCallback != null) {
                    singleCallback.onSuccess(file);
                }
            }
        });
    }

    private void postError(final Throwable e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // If both callbacks are set, both receive the error.
                if (batchCallback != null) {
                    batchCallback.onError(e);
                }
                if (singleCallback != null) {
                    singleCallback.onError(e);
                }
            }
        });
    }
}
