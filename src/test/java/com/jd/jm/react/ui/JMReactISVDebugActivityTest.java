package com.jd.jm.react.ui;

import android.os.Looper;
import android.widget.EditText;

import com.jd.jm.react.R;
import com.jd.jm.react.ReactTestApp;
import com.meltatix.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The React debug page: a module name added is saved and listed when the page opens again; a long
 * press removes it from the list and the saved names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReactTestApp.class)
public class JMReactISVDebugActivityTest {

    /** The saved module names (null while none are saved or being written). */
    private static Object saved() {
        return FileUtil.loadObject(RuntimeEnvironment.getApplication(), "RN_READ_KEY");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void addedModuleIsListedAgainAndLongPressRemovesIt() throws Exception {
        JMReactISVDebugActivity page = Robolectric.buildActivity(JMReactISVDebugActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit)).setText("JDTHReactSellerOrders");
        page.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Collections.singletonList("JDTHReactSellerOrders").equals(saved()));

        ActivityController<JMReactISVDebugActivity> controller = Robolectric.buildActivity(JMReactISVDebugActivity.class).create();
        JMReactISVDebugActivity again = controller.get();
        Thread.sleep(300);
        // The saved names are read on a worker and listed on the main thread only.
        assertTrue(again.adapter.getData().isEmpty());
        controller.start().resume().visible();
        waitFor(() -> again.adapter.getData().contains("JDTHReactSellerOrders"));
        assertEquals(Collections.singletonList("JDTHReactSellerOrders"), again.adapter.getData());

        again.adapter.getOnItemLongClickListener().onItemLongClick(again.adapter, null, 0);
        waitFor(() -> Collections.emptyList().equals(saved()));
        assertTrue(again.adapter.getData().isEmpty());
        assertEquals(Collections.emptyList(), saved());
    }
}
