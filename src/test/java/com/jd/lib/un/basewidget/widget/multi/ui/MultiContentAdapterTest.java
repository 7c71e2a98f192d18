/*
 * Builds a RecyclerView inside a Robolectric activity and gives MultiContentAdapter two entries
 * with "Blue" as the selection. It then checks the row text, the text colors and the click
 * callback. Data and listener are set before the adapter is attached, and the main looper is
 * drained so the rows exist before they are read.
 */
package com.jd.lib.un.basewidget.widget.multi.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.un.basewidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list shows its entries with the selected one highlighted, and reports a tapped entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiContentAdapterTest {

    @Test
    public void entriesShowSelectionAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiContentAdapter adapter = new MultiContentAdapter();
        List<String> clicked = new ArrayList<>();
        adapter.setData(Arrays.asList("Red", "Blue"), "Blue");
        adapter.setOnItemClickListener((i, item) -> clicked.add(i + ":" + item));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Draining the main looper runs the pending layout pass; without it the list has no child
        // views yet.
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.content_tv);
        TextView second = list.getChildAt(1).findViewById(R.id.content_tv);
        assertEquals("Red", first.getText().toString());
        // The unselected entry stays black, while "Blue", the second argument to setData, marks
        // index 1, which is drawn red.
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        assertEquals(Color.RED, second.getCurrentTextColor());
        // Clicking the row view reaches the listener with the position and the item, recorded here
        // as "0:Red".
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("0:Red"), clicked);
    }
}
