/*
 * ShopFragment fills in JMBaseFragment's hooks: presenter, layout view, nav bar, title and
 * findViews. The tests start it through the intent UiUtils builds for JMSimpleFragmentActivity and
 * look it up by its class name as tag. The presenter writes its lifecycle calls into the shared
 * EVENTS list. The second test recreates the activity to see the fragment come back with its
 * views.
 */
package com.meltatix.base.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jm.sdk.R;
import com.meltatix.application.AppOnJvm;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Base screens: a fragment shown by the fragment container screen gets the navigation bar with
 * its title, its layout, and a presenter that follows its lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
public class JMSimpleFragmentActivityTest {

    /**
     * Static so the presenter, created inside the fragment, and the test share one list. It
     * outlives each test, so a test that reads it clears it first.
     */
    static final List<String> EVENTS = new ArrayList<>();

    public static class Presenter implements IPresenter {
        @Override
        public void onCreate(LifecycleOwner owner) {
            EVENTS.add("create");
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            EVENTS.add("destroy");
        }
    }

    public static class ShopFragment extends JMBaseFragment<Presenter> {
        View found;

        @Override
        protected Presenter setPresenter() {
            return new Presenter();
        }

        @Override
        protected View getLayoutView() {
            TextView text = new TextView(getContext());
            // Gives the code-built view an id so findViews can find it again.
            text.setId(R.id.message);
            text.setText("shop closed");
            return text;
        }

        @Override
        protected boolean needNavBar() {
            return true;
        }

        @Override
        protected String getTitleName() {
            return "My shop";
        }

        @Override
        protected void findViews(View view) {
            // Kept in a field so the tests can see findViews ran on the layout view.
            found = view.findViewById(R.id.message);
        }
    }

    @Test
    public void fragmentScreenShowsBarLayoutAndRunsPresenter() {
        EVENTS.clear();
        // The intent's title "Shop" differs from the fragment's "My shop", so the bar's text below
        // shows the fragment's title is the one used.
        Intent intent = UiUtils.newFragmentIntentWithBar(JmApp.getAppContext(), ShopFragment.class.getName(), "Shop", false);
        ActivityController<JMSimpleFragmentActivity> controller =
                Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).create().start();
        JMSimpleFragmentActivity activity = controller.get();
        ShopFragment fragment = (ShopFragment) activity.getSupportFragmentManager().findFragmentByTag(ShopFragment.class.getName());

        assertNotNull(fragment.found);
        assertEquals("My shop", fragment.getNavBar().getTitleView().getText().toString());
        assertEquals("create", EVENTS.get(0));

        // stop comes before destroy, as the lifecycle requires; after destroy the presenter has
        // recorded "destroy".
        controller.stop().destroy();
        assertTrue(EVENTS.contains("destroy"));
    }

    @Test
    public void fragmentScreenSurvivesRotation() {
        Intent intent = UiUtils.newFragmentIntentWithBar(JmApp.getAppContext(), ShopFragment.class.getName(), "Shop", false);
        ActivityController<JMSimpleFragmentActivity> controller =
                Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        // recreate tears the activity down and builds a new one from its saved state. The fragment
        // looked up next is therefore the restored one, and isShown proves its view is attached
        // and visible.
        controller.recreate();
        ShopFragment fragment = (ShopFragment) controller.get().getSupportFragmentManager().findFragmentByTag(ShopFragment.class.getName());

        assertTrue(fragment.found.isShown());
    }
}
