/*
 * Each test opens a plain host activity and calls ImageBrowseManager.openBrowser. It takes the
 * intent recorded on the host and builds the browser activity from it by hand. It then idles the
 * main looper before inspecting the pager. imageView finds page views by the shared
 * browser_imageview id and tells GIF and zoom views apart by class. The QR test writes a real QR
 * bitmap to the cache folder and runs with native graphics so it can be drawn and decoded.
 */
package com.meltatix.imagebrowse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jm.sdk.R;
import com.meltatix.event.EventBus2;
import com.meltatix.imagebrowse.cache.ImageBrowseManager;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.view.JMGifImageView;
import com.meltatix.imagebrowse.view.ZoomImageView;
import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image browser opens at the given picture, pages through the list (a GIF gets the GIF view)
 * and closes on a tap; a long press on a picture holding a QR code offers the code's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class JMImageBrowserActivityTest {

    @Test
    public void opensAtStartPicturePagesAndClosesOnTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 selects the second entry, the GIF.
        ImageBrowseManager.openBrowser(host, new ArrayList<>(Arrays.asList(
                new ImageContent("file:///pictures/a.png", ImageContent.TYPE_IMAGE),
                new ImageContent("file:///pictures/b.gif", ImageContent.TYPE_IMAGE))), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();

        JMImageBrowserActivity browser = Robolectric.buildActivity(JMImageBrowserActivity.class, intent).setup().get();
        // Runs work posted to the main thread before the pager's pages are inspected.
        ShadowLooper.idleMainLooper();
        ViewPager pager = browser.findViewById(R.id.brower_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Both pages exist as children at once, because a ViewPager keeps one page on each side of
        // the current one by default.
        View gif = imageView(pager, JMGifImageView.class);
        View zoom = imageView(pager, ZoomImageView.class);
        assertTrue(gif != null && zoom != null);

        // Jumps to the first page without animation and taps its zoom view. The looper is then
        // advanced a second so delayed work runs before the finish check.
        pager.setCurrentItem(0, false);
        zoom.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void opensWithAnEmptyEntryInTheList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseManager.openBrowser(host, new ArrayList<>(Arrays.asList(
                new ImageContent("file:///pictures/a.png", ImageContent.TYPE_IMAGE), null)), 0);

        JMImageBrowserActivity browser = Robolectric.buildActivity(JMImageBrowserActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = browser.findViewById(R.id.brower_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(imageView(pager, ZoomImageView.class) != null);
    }

    /**
     * Native graphics mode makes the bitmap's pixels real, so the PNG written below holds the QR
     * code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressOnQrPictureOffersItsText() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BitMatrix qr = new QRCodeWriter().encode("https://shop.example/qr", BarcodeFormat.QR_CODE, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Copies the QR matrix pixel by pixel with x = i % 100 and y = i / 100, so i = 205 sets
        // pixel (5, 2).
        for (int i = 0; i < 100 * 100; i++) {
            bitmap.setPixel(i % 100, i / 100, qr.get(i % 100, i / 100) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(host.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBrowseManager.openBrowser(host, new ArrayList<>(Arrays.asList(new ImageContent(file.getPath(), ImageContent.TYPE_VIDEO))), 0);
        JMImageBrowserActivity browser = Robolectric.buildActivity(JMImageBrowserActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // With a single entry there is a single page, so this lookup finds that page's zoom view.
        ZoomImageView zoom = browser.findViewById(R.id.browser_imageview);
        String[] offered = new String[1];
        // The decoded text arrives through this event; the one-element array lets the lambda store
        // it.
        EventBus2.getInstance().register(this, "RXBUS_QR_IMAGE_ONLONGCLICK", (EventBus2.Listener<String>) text -> offered[0] = text);

        // Held like a finger once the picture has loaded, until the dialog with its button shows.
        boolean pressed = false;
        View recognise = null;
        // Up to 100 rounds. Each sleeps 50 ms of real time, advances the looper 100 ms and draws
        // the window so the image view lays out and renders.
        for (int i = 0; i < 100 && (recognise == null || !recognise.isShown()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            browser.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
            if (zoom.isReady() && !pressed) {
                pressed = true;
                long now = SystemClock.uptimeMillis();
                // A single ACTION_DOWN with no ACTION_UP. Advancing the looper a second while it
                // is held lets the long-press timeout fire, and pressed keeps it to one press.
                zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            }
            recognise = browser.findViewById(R.id.btn_recognitionQR);
        }
        recognise.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("https://shop.example/qr", offered[0]);
    }

    /**
     * Returns the first child whose browser_imageview is of the given type, or null. A child
     * lacking that id yields null, which isInstance rejects.
     */
    private static View imageView(ViewPager pager, Class<?> type) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(R.id.browser_imageview);
            if (type.isInstance(view)) {
                return view;
            }
        }
        return null;
    }
}
