package com.meltatix.imagebrowse.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jm.sdk.R;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image browser opens at the given picture, pages through the list (a GIF gets the GIF view)
 * and closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class JMImageBrowserActivityTest {

    @Test
    public void opensAtStartPicturePagesAndClosesOnTap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseManager.openBrowser(host, new ArrayList<>(Arrays.asList(
                new ImageContent("file:///pictures/a.png", ImageContent.TYPE_IMAGE),
                new ImageContent("file:///pictures/b.gif", ImageContent.TYPE_IMAGE))), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();

        JMImageBrowserActivity browser = Robolectric.buildActivity(JMImageBrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = browser.findViewById(R.id.brower_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View gif = imageView(pager, JMGifImageView.class);
        View zoom = imageView(pager, ZoomImageView.class);
        assertTrue(gif != null && zoom != null);

        pager.setCurrentItem(0, false);
        zoom.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(browser.isFinishing());
    }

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
