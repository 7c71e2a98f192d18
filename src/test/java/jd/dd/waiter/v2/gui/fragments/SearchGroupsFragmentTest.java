/*
 * Robolectric test of SearchGroupsFragment. It stores two groups for the account through
 * GroupInfoService and opens the fragment with the keyword "buyers". It waits for the RecyclerView
 * adapter, lays the list out by hand so a row view exists, then checks the row's name and taps it.
 * Only "Wholesale buyers" holds the keyword, so one item is expected, and the tap's intent carries
 * that group's gid and name.
 */
package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.db.GroupInfoService;

/**
 * The group search lists the stored group chats whose name holds the keyword, and a tap opens the
 * group chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchGroupsFragmentTest {
    private static final String PIN = "waiter_group_search";

    /**
     * Builds a group record with only gid and name set.
     */
    private static TbGroupInfo group(String gid, String name) {
        TbGroupInfo info = new TbGroupInfo();
        info.gid = gid;
        info.name = name;
        return info;
    }

    @Test
    public void findsGroupsByNameAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        // Both groups are stored in one call for PIN; "Staff room" is the one the keyword must
        // filter out.
        GroupInfoService.saveOrUpdateAllGroupInfoByColumn(PIN,
                Arrays.asList(group("g1", "Wholesale buyers"), group("g2", "Staff room")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchGroupsFragment fragment = SearchGroupsFragment.newInstance(PIN, "buyers");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.search_second_rv);
        // The search runs asynchronously, so the test polls the adapter count.
        await("groups found", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 480 by 800 pixels makes the list create and bind its rows;
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Wholesale buyers", ((TextView) row.findViewById(R.id.search_item_name)).getText().toString());

        row.performClick();
        // The started intent carries the group id under GID and its name under group_name.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("g1", chat.getStringExtra("GID"));
        assertEquals("Wholesale buyers", chat.getStringExtra("group_name"));
    }
}
