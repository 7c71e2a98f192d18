/*
 * Tests picture compression two ways: the batch path through SdkSelectPictureModel.compressImages
 * with a CompressListener, and the single path through CompressImgUtil's builder with a
 * SignleCompressCallBack. Input JPEGs are created in a temporary folder. Results arrive
 * asynchronously, so each test stores the callback value in an AtomicReference and polls it while
 * draining the main looper. Output sizes are read back with a bounds-only decode.
 */
package com.jd.picturemaster.utils.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.model.CompressListener;
import com.jd.picturemaster.model.SdkSelectPictureModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompressImgUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates a blank JPEG of w by h pixels in the temporary folder.
     */
    private File picture(String name, int w, int h) throws Exception {
        File file = tmp.newFile(name);
        // Written with the JVM's encoder, so the test runs in any graphics mode.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Polls up to 200 times at 20 ms, about four seconds, draining the main looper each time so
     * callbacks posted there can run. On timeout it returns quietly and leaves the caller's
     * assertNotNull to fail.
     */
    private static void waitForMain(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void batchCompressShrinksEachPictureThroughTheSelectModel() throws Exception {
        List<Image> images = new ArrayList<>();
        // Two inputs: a 3000 by 2000 picture, larger than the output limit the test checks, and a
        // 400 by 300 one that is smaller.
        images.add(new Image(picture("big.jpg", 3000, 2000).getAbsolutePath(), false));
        images.add(new Image(picture("small.jpg", 400, 300).getAbsolutePath(), false));
        final String target = tmp.newFolder("out").getAbsolutePath();
        final AtomicReference<List<Image>> done = new AtomicReference<>();

        new SdkSelectPictureModel().compressImages(images, target, new CompressListener() {
            @Override
            public void onSuccess(List<Image> data) {
                done.set(data);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitForMain(done);

        assertNotNull(done.get());
        BitmapFactory.Options big = bounds(done.get().get(0).getPath());
        assertTrue(done.get().get(0).getPath().startsWith(target));
        // The long side of the 3000 by 2000 input comes out at 1280, and the file lies under the
        // target folder.
        assertEquals(1280, Math.max(big.outWidth, big.outHeight));
        BitmapFactory.Options small = bounds(done.get().get(1).getPath());
        // The 400 by 300 input keeps its width of 400, so a picture under the limit is not
        // rescaled.
        assertEquals(400, small.outWidth);
    }

    @Test
    public void singlePictureWithMissingFileReportsError() throws Exception {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        // This file is never created, so the only acceptable outcome is onError.
        Image image = new Image(new File(tmp.getRoot(), "none.jpg").getAbsolutePath(), false);
        CompressImgUtil.build().loadSingle(image).setTargetDir(tmp.getRoot().getAbsolutePath())
                .setCompressListener(new SignleCompressCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File resultFile) {
                        throw new AssertionError("no file to compress");
                    }

                    @Override
                    public void onError(Throwable e) {
                        error.set(e);
                    }
                }).launch(false, false);
        waitForMain(error);
        assertNotNull(error.get());
    }

    /**
     * Reads the file into bytes and decodes with inJustDecodeBounds, which fills outWidth and
     * outHeight without decoding pixels.
     */
    private static BitmapFactory.Options bounds(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options;
    }
}
