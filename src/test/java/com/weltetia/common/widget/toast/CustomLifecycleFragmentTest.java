/*
 * Attaches the fragment to an activity that is created but not started, then walks the activity
 * through start, resume, pause and stop. The listener must hear exactly start and then stop, in
 * that order.
 */
package com.weltetia.common.widget.toast;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener added to the fragment hears its start and stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomLifecycleFragmentTest {

    @Test
    public void addedListenerHearsStartAndStop() {
        // The activity is only created here, so the fragment is added before any start and the
        // first event it sees comes from controller.start().
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        CustomLifecycleFragment fragment = new CustomLifecycleFragment();
        final List<String> events = new ArrayList<>();
        fragment.addLifecycleListener(new LifecycleListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }
        });
        // Uses the platform FragmentManager; commitNow attaches the fragment at once, without
        // waiting for the looper.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "lifecycle").commitNow();

        controller.start().resume().pause().stop();

        // Resume and pause add no entries, so the list holds just the two events in order.
        assertEquals(List.of("start", "stop"), events);
    }
}
