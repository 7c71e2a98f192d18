package com.jd.jm.react.ui;

import android.widget.EditText;

import com.jd.jm.react.R;
import com.jd.jm.react.ReactTestApp;
import com.meltatix.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        }
    }

    @Test
    public void addedModuleIsListedAgainAndLongPressRemovesIt() throws Exception {
        JMReactISVDebugActivity page = Robolectric.buildActivity(JMReactISVDebugActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit)).setText("JDTHReactSellerOrders");
        page.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Collections.singletonList("JDTHReactSellerOrders").equals(saved()));

        JMReactISVDebugActivity again = Robolectric.buildActivity(JMReactISVDebugActivity.class).setup().get();
        waitFor(() -> again.adapter.getData().contains("JDTHReactSellerOrders"));
        assertEquals(Collections.singletonList("JDTHReactSellerOrders"), again.adapter.getData());

        again.adapter.getOnItemLongClickListener().onItemLongClick(again.adapter, null, 0);
        waitFor(() -> Collections.emptyList().equals(saved()));
        assertTrue(again.adapter.getData().isEmpty());
        assertEquals(Collections.emptyList(), saved());
    }
}
