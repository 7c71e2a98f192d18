package com.meltatix.maskView;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mask places its children around the hole it cuts at its anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JMMaskViewTest {

    /** A mask laid out before its anchor is given places its child below the anchor once given. */
    @Test
    public void maskLaidOutBeforeItsAnchorPlacesChildOnceAnchored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = addAnchor(root);
        JMMaskView mask = new JMMaskView(activity, null);
        TextView tip = addTip(mask);
        root.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        settle();

        mask.setAnchorView(anchor);
        settle();

        assertBelow(anchor, tip);
    }

    /** A mask given a laid-out anchor before it is shown places its child once and settles. */
    @Test
    public void anchoredMaskSettlesWithChildBelowAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = addAnchor(root);
        activity.setContentView(root);
        settle();

        JMMaskView mask = new JMMaskView(activity, null);
        TextView tip = addTip(mask);
        mask.setAnchorView(anchor);
        root.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settle();

        assertBelow(anchor, tip);
    }

    private static View addAnchor(FrameLayout root) {
        View anchor = new View(root.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 40);
        params.leftMargin = 20;
        params.topMargin = 300;
        root.addView(anchor, params);
        return anchor;
    }

    private static TextView addTip(JMMaskView mask) {
        TextView tip = new TextView(mask.getContext());
        tip.setText("Tip");
        mask.addView(tip);
        return tip;
    }

    /** Runs the main thread's due work; layout that keeps asking for itself never ends. */
    private static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    private static void assertBelow(View anchor, View tip) {
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        assertEquals(loc[1] + 40, tip.getTop());
    }
}
