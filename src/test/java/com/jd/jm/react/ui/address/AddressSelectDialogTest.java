/*
 * Shows the address picker dialog on a plain activity and checks how it handles its levels being
 * replaced, cleared and added again. Picks are captured through the select listener, and the group
 * helper builds one level from a list of option titles.
 */
package com.jd.jm.react.ui.address;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.jd.jmworkstation.view.msl.SelectGroup;
import com.jd.jmworkstation.view.msl.SelectItem;
import com.jm.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The address picker shows the levels it is given and answers a pick with the chosen items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressSelectDialogTest {

    /**
     * Cleared levels leave no options to tap, and a level added again is shown and its pick is
     * answered.
     */
    @Test
    public void levelAddedAfterClearingIsShownAndPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSelectDialog dialog = new AddressSelectDialog(activity, "Area");
        List<SelectItem[]> picks = new ArrayList<>();
        dialog.setOnSelectListener(items -> picks.add(items));
        dialog.show();
        SelectGroup first = group("North", "South");
        first.selectedIndex = 0;
        // Two levels are given, the first with its first option selected, before everything is
        // cleared. The level added later therefore starts from a dialog that once held a
        // selection.
        dialog.setItems(new ArrayList<>(Arrays.asList(first, group("Alpha", "Beta"))));
        dialog.setItems(Collections.emptyList());
        ListView list = dialog.findViewById(R.id.listView_1);
        // After setItems with an empty list, the first level's list has nothing to tap.
        assertEquals(0, list.getCount());
        dialog.addItem(group("East", "West"));
        // Runs the work the dialog posts to the main looper, so the list shows the level just
        // added.
        ShadowLooper.idleMainLooper();

        assertEquals("East", ((SelectItem) list.getAdapter().getItem(0)).title);
        list.performItemClick(list.getChildAt(0), 0, 0);

        // One tap on the only level gives exactly one answer, holding one item: the tapped option.
        assertEquals(1, picks.size());
        assertEquals(1, picks.get(0).length);
        assertEquals("East", picks.get(0)[0].title);
    }

    /**
     * The new group keeps its default selectedIndex; only its option titles are set.
     */
    private static SelectGroup group(String... titles) {
        SelectGroup group = new SelectGroup();
        group.options = new ArrayList<>();
        for (String title : titles) {
            SelectItem item = new SelectItem();
            item.title = title;
            group.options.add(item);
        }
        return group;
    }
}
