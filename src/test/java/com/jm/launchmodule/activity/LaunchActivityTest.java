/*
 * Tests the launch screen's routing and the guide and splash helpers it uses. The launch helper
 * starts the launch screen and polls the application for the screen it opens after its countdown.
 * Because both launches in the first test share one application, the guide is shown on the first
 * launch and the login screen on the second. Further tests page the guide past its last page and
 * read a cached splash image path twice.
 */
package com.jm.launchmodule.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.launchmodule.R;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login.view.JMLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch screen: the guide on the first run, then the login screen while no session is
 * stored; the guide leaves for the login screen after its last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class LaunchActivityTest {

    /** Starts the launch screen and waits for its countdown; returns the screen it opened. */
    private static Intent launch() throws InterruptedException {
        // Each poll sleeps 100 ms of real time and advances the main looper by one second of
        // clock, so a countdown timer can fire; 40 rounds allow up to about 4 seconds of real
        // time.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        return next;
    }

    @Test
    public void firstRunShowsGuideThenLoginWithoutSession() throws Exception {
        // The two launches share one application, so the guide that the first launch marks as seen
        // is not offered again on the second, and with no session stored the second opens the
        // login screen.
        assertEquals(NewGuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(JMLoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideOpensLoginAfterLastPage() {
        NewGuideActivity guide = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        RecyclerView pages = findRecycler(guide);
        // The guide has 4 pages, numbered 0 to 3.
        assertEquals(4, pages.getAdapter().getItemCount());
        com.jm.launchmodule.customview.banner.RecyclerVieBannerView banner = guide.findViewById(R.id.bv);
        // Page 3 is the last page, so the guide must still be open there.
        banner.setCurrentItem(3);
        assertTrue(!guide.isFinishing());
        // Moving to index 4, one past the last page, must finish the guide; the main looper is
        // idled so the posted finish and start can run.
        banner.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());
        assertEquals(JMLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cached splash image is shown on a launch, and not again within the next 30 minutes. */
    @Test
    public void splashImageKeepsItsInterval() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String url = "https://img.example/splash.png";
        // Stores the splash URL and writes a one-byte file at the cache path for that URL, so the
        // helper finds a cached image.
        com.meltatix.utils.PreferenceUtils.saveDataStr(app, "startup_image_url", url);
        String path = com.meltatix.compat.util.ImageCache.getCacheFilePath(app, url, 1);
        java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[]{1});
        // The activity is only built, not created, since the helper needs it only as a context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(path, StartupImageHelper.getStartupImagePath(activity));
        // The second call comes straight after the first, within the interval, so it returns an
        // empty path.
        assertEquals("", StartupImageHelper.getStartupImagePath(activity));
    }

    private static RecyclerView findRecycler(Activity activity) {
        com.jm.launchmodule.customview.banner.RecyclerVieBannerView banner = activity.findViewById(R.id.bv);
        // The banner view's first child is the RecyclerView that holds the pages.
        return (RecyclerView) banner.getChildAt(0);
    }
}
