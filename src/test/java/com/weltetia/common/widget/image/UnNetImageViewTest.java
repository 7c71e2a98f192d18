/*
 * Checks the two ways UnNetImageView loads an image, chosen by the ImageLoader2 singleton's loader
 * type. Type 1 decodes a real PNG file asynchronously into the inner ImageView; type 4 hands the
 * view and url to the custom loader set on the singleton. Because the singleton outlives each
 * test, the @After method restores type 1 and clears the custom loader.
 */
package com.weltetia.common.widget.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnNetImageViewTest {

    /**
     * Holds the PNG file and deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void glideAgain() {
        ImageLoader2.getInstance().setLoaderType(1).setCustomLoader(null);
    }

    @Test
    public void loadsImageWithGlideOrTheAppLoader() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnNetImageView view = new UnNetImageView(activity, null);
        activity.setContentView(view);
        // The inner ImageView is the one that receives the drawable and the one passed to a custom
        // loader.
        ImageView inner = (ImageView) view.getOriginView();

        // Glide (loader type 1) decodes a local picture into the inner ImageView.
        File file = tmp.newFile("p.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 40x20 bitmap is written out as PNG so the loader gets a real, decodable file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(file.toPath(), bytes.toByteArray());
        view.setImage(file.getAbsolutePath());
        // The load completes asynchronously, so the loop sleeps 20 ms and drains the looper up to
        // 100 times (about 2 s) until a drawable appears.
        for (int i = 0; i < 100 && inner.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(inner.getDrawable());

        // Any other type hands the load to the app's own loader.
        final Object[] call = new Object[2];
        ImageLoader2.getInstance().setLoaderType(4).setCustomLoader(new CustomImageLoader() {
            @Override
            public void onLoad(Context context, ImageView imageView, String urlSource) {
                call[0] = imageView;
                call[1] = urlSource;
            }
        });
        // The assertions follow with no looper step, so the custom loader must be called
        // synchronously from setImage.
        view.setImage("https://img.example/a.jpg");
        assertSame(inner, call[0]);
        assertEquals("https://img.example/a.jpg", call[1]);
    }
}
