/*
 * Robolectric test of OrganizationFragment. It writes two groups and one group membership through
 * the content provider, and the member's user row through UserDao. It then attaches the fragment
 * and drives the main looper until the list loads. The idle helper sleeps and then drains the main
 * looper; each wait loop calls it up to 50 times, about 2.5 seconds, while the adapter is still
 * empty. The checks cover the department row with its member count, the colleague's name and the
 * chat intent a child click starts.
 */
package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.provider.JMContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.DDUniversalUI;

/**
 * The organisation page lists the departments under the account's company with their staff, and
 * a tap on a colleague opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrganizationFragmentTest {
    private static final String PIN = "waiter_org";

    /**
     * Inserts one group row keyed by PIN; parent holds the id of the group a row sits under, so id
     * "11" with parent "10" sits under "Shop".
     */
    private static void group(Application app, String id, String parent, String name) {
        ContentValues v = new ContentValues();
        v.put("contact_group_pin", PIN);
        v.put("contact_group_id", id);
        v.put("contact_parent_group_id", parent);
        v.put("contact_group_name", name);
        app.getContentResolver().insert(DD.Group.contentUri(LogicUtils.databaseOwner(PIN)), v);
    }

    /**
     * The short sleep gives background loading time to post its results before idle runs what has
     * reached the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDepartmentStaffAndOpensChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        // Only "Sales" is expected as a group row below, so "Shop" itself does not appear as a
        // group.
        group(app, "10", "1", "Shop");
        group(app, "11", "10", "Sales");
        UserEntity ann = new UserEntity(PIN, "ann", "staff.app");
        ann.setNickname("Ann Lee");
        UserDao.insert(app, ann);
        // The membership row ties ann to group "11" through her user pin, her app type and the app
        // pin her UserEntity holds.
        ContentValues member = new ContentValues();
        member.put("contact_group_user_my_pin", PIN);
        member.put("contact_group_user_gid", "11");
        member.put("contact_group_user_app_pin", ann.getAppPin());
        member.put("contact_group_user_user_pin", "ann");
        member.put("contact_group_user_app_type", "staff.app");
        app.getContentResolver().insert(DD.GroupUser.contentUri(LogicUtils.databaseOwner(PIN)), member);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrganizationFragment fragment = OrganizationFragment.newInstance(0, PIN, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView list = fragment.getView().findViewById(R.id.contacts_elv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Stops as soon as a group appears or after 50 rounds; if nothing loads, the assertion
        // below reports a group count of 0.
        for (int i = 0; i < 50 && adapter.getGroupCount() == 0; i++) {
            idle();
        }
        assertEquals(1, adapter.getGroupCount());
        // A second wait follows the expansion, because the group's children are counted only after
        // it.
        list.expandGroup(0);
        for (int i = 0; i < 50 && adapter.getChildrenCount(0) == 0; i++) {
            idle();
        }
        View group = adapter.getGroupView(0, true, null, list);
        // The label is the name, the member count in parentheses and a trailing space: one member
        // in group 11 gives "Sales (1) ".
        assertEquals("Sales (1) ", ((TextView) group.findViewById(R.id.contact_item_group_name)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, list);
        assertEquals("Ann Lee", ((TextView) child.findViewById(R.id.nickname)).getText().toString());

        // The intent the click starts carries ann's user pin as UID.
        fragment.onChildClick(list, child, 0, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("ann", chat.getStringExtra("UID"));
    }
}
