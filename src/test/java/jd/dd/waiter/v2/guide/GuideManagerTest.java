/*
 * Robolectric test of GuideManager's chat list guide. It counts the views held by the shadow of
 * the activity's WindowManager, then shows the guide and expects one more. It taps the guide's
 * button and expects the count to return to where it started. A second showChatListGuide call must
 * add nothing.
 */
package jd.dd.waiter.v2.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import dd.ddui.R;

/**
 * The chat list guide is shown once: after its button is tapped it does not come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideManagerTest {

    @Test
    public void chatListGuideShowsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // Counting from the current size keeps the checks correct even if views are already
        // listed.
        int before = windows.getViews().size();

        GuideManager.getInstance().showChatListGuide(activity);
        List<View> views = windows.getViews();
        assertEquals(before + 1, views.size());
        // The guide is taken to be the last view added.
        View guide = views.get(views.size() - 1);
        // performClick returns true only when a click listener ran, so this also checks that the
        // button has one.
        assertTrue(guide.findViewById(R.id.guide_button_chat_topping).performClick());
        // The tap removes the guide, bringing the count back to where it started.
        assertEquals(before, windows.getViews().size());

        GuideManager.getInstance().showChatListGuide(activity);
        assertEquals(before, windows.getViews().size());
    }
}
