/*
 * Tests the message list's filter overlay built directly in a plain activity. One test checks that
 * the list's height follows the number of types. The other makes two picks on two overlays over
 * different lists through the adapter's item-click listener, and reads each list's selected flags
 * back.
 */
package com.jm.message.widget;

import android.app.Activity;
import android.app.Application;

import com.jd.jm.util.DisplayUtil;
import com.jm.message.entity.SmessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message list's filter overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgFilterSelectViewTest {

    /** The overlay opens with its list as tall as the types' rows. */
    @Test
    public void listIsAsTallAsItsTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgFilterSelectView view = new MsgFilterSelectView(activity, Arrays.asList(new SmessageType(), new SmessageType()), 1);
        // The expected height is the number of types times 50 dp converted to pixels: 2 rows here.
        assertEquals(2 * DisplayUtil.dp2px(activity, 50F), view.recyclerView.getLayoutParams().height);
    }

    /** A pick on another tab's shorter list clears the flag in that list only. */
    @Test
    public void pickClearsTheFlagInItsOwnList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SmessageType> orders = Arrays.asList(new SmessageType(), new SmessageType(), new SmessageType());
        List<SmessageType> afterSales = Arrays.asList(new SmessageType());
        // selectedPosition is static, so every overlay shares it and it keeps its value between
        // tests; it is reset to -1 before the picks.
        MsgFilterSelectView.selectedPosition = -1;
        pick(activity, orders, 2);
        // The second list has only index 0, while the shared position was last set to 2 by the
        // pick on the first list; both lists must keep their own picked flags.
        pick(activity, afterSales, 0);
        assertTrue(orders.get(2).isFilterSelected);
        assertTrue(afterSales.get(0).isFilterSelected);
    }

    private static void pick(Activity activity, List<SmessageType> types, int position) {
        MsgFilterSelectView view = new MsgFilterSelectView(activity, types, 1);
        // Sets a listener that does nothing, so the click handler has one to call.
        view.setOnFilterSelectListener((name, value) -> { });
        // Drives the adapter's item-click listener directly with a null view, without laying out
        // the overlay.
        view.adapter.getOnItemClickListener().onItemClick(view.adapter, null, position);
    }
}
