/*
 * Checks that a banner pager page kept from an earlier set of banners can still be tapped after
 * the banners are replaced with none. The view is shown in a plain activity, and the main looper
 * is idled after each change so the pager rebuilds its pages.
 */
package com.jd.jm.workbench.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.jd.jm.workbench.view.data.HomeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The workbench's banner pager when its banners are replaced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeBannerViewTest {

    @Test
    public void tappingAPageAfterTheBannersWereClearedDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeBannerView banner = new HomeBannerView(activity, null);
        activity.setContentView(banner);
        ArrayList<HomeBanner> banners = new ArrayList<>();
        banners.add(new HomeBanner("http://127.0.0.1/a.png", null));
        banners.add(new HomeBanner("http://127.0.0.1/b.png", null));
        banner.setBanners(banners);
        // Runs the posted work, so the pager has built its pages before one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        View page = banner.getViewPager().getChildAt(0);

        banner.setBanners(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        // The page taken before clearing is no longer in the pager. Tapping it must not throw, and
        // the pager is left with no children.
        page.performClick();
        assertEquals(0, banner.getViewPager().getChildCount());
    }
}
