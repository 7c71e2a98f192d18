/*
 * Writes a 20 by 10 PNG to a temporary file and checks that MessageImageUtil.getBitmapOption
 * reports those sizes in outWidth and outHeight. Native graphics mode makes Robolectric encode and
 * decode real image bytes.
 */
package jd.dd.waiter.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * A chat picture's size is read from its file, with the app's graphics as the start runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageImageUtilTest {

    @Test
    public void pictureSizeIsReadFromItsFile() throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Width and height differ, so swapped dimensions would fail the test. PNG is lossless,
            // so the quality value 100 does not change the pixels.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BitmapFactory.Options options = MessageImageUtil.getBitmapOption(file.getPath());

        assertEquals(20, options.outWidth);
        assertEquals(10, options.outHeight);
    }
}
