/*
 * Each test stores two local groups for one pin through QuickReplyDBHelper, starts the add screen
 * with -1 for both "param" and "child", and drives it by clicks. The two server tests first
 * register the waiter with WaiterManager and set it online. They then fill or read the quick-reply
 * groups held by ImStandIn.http(). A new reply or group travels from the screen to that store, and
 * results that arrive later are polled with await. The local group 1 "Orders" matches the server
 * group with the same id and name.
 */
package jd.dd.waiter.ui.quickreplay;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdanor.standin.ColorQuickReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.QuickReplyDBHelper;

/**
 * The add-a-quick-reply screen offers the account's groups, the first one picked, takes another
 * from its group list, creates a new group on the server once and picks it, and sends a new reply of
 * the picked group to the server and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityQuickReplayAddTest {
    /**
     * One pin keys the local rows, the server groups and the waiter entry in all three tests.
     */
    private static final String PIN = "waiter_quick_add";

    /**
     * Gives each group a fresh reply list with one child per text. group(2, "Returns") therefore
     * gets an empty list rather than null.
     */
    private static DDMallShortCutsGroup group(int id, String name, String... replies) {
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = id;
        group.groupName = name;
        group.sps = new ArrayList<>();
        for (String text : replies) {
            DDMallShortCutsChild child = new DDMallShortCutsChild();
            child.content = text;
            group.sps.add(child);
        }
        return group;
    }

    private static ActivityQuickReplayAdd open() {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        // Writes Orders and then Returns for PIN before the screen starts. That order is why
        // Orders shows as picked and Returns is the second row.
        QuickReplyDBHelper.getInstance().setQuickReply(PIN, Arrays.asList(
                group(1, "Orders", "Your parcel ships today"), group(2, "Returns")));
        Intent intent = new Intent(app, ActivityQuickReplayAdd.class).putExtra("key_mypin", PIN)
                .putExtra("param", -1).putExtra("child", -1);
        return Robolectric.buildActivity(ActivityQuickReplayAdd.class, intent).setup().get();
    }

    @Test
    public void addOffersGroupsAndTakesThePickedOne() {
        ActivityQuickReplayAdd activity = open();
        TextView group = activity.findViewById(R.id.title);
        assertEquals("Orders", group.getText().toString());

        activity.findViewById(R.id.div_top).performClick();
        // The group picker opens as a dialog, and findList searches its window for the first
        // RecyclerView.
        RecyclerView groups = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog's list is measured and laid out at 800 by 800 by hand so the RecyclerView
        // creates its row views, which getChildAt needs.
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        groups.measure(spec, spec);
        groups.layout(0, 0, 800, 800);
        assertEquals(2, groups.getAdapter().getItemCount());
        // Child 1 is the second row, Returns. Picking it should change the title and close the
        // picker.
        groups.getChildAt(1).performClick();

        assertEquals("Returns", group.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addedReplyIsSentToTheServerAndKept() throws Exception {
        ColorQuickReplies server = ImStandIn.http().getQuickReplies();
        ColorQuickReplies.Group orders = new ColorQuickReplies.Group();
        orders.id = 1;
        orders.name = "Orders";
        // The server starts with group 1 "Orders", matching the local group the screen opens with,
        // so the new reply has a server group to land in.
        server.groups(PIN).add(orders);
        WaiterManager.getInstance().addWaiter(PIN);
        // The waiter is registered and set online before open(), as in the group-creation test.
        WaiterManager.getInstance().getWaiter(PIN).getState().updateStatus(State.STATUS_ONLINE);
        ActivityQuickReplayAdd activity = open();

        ((EditText) activity.findViewById(R.id.input)).setText("Thanks for waiting");
        // The click on tv_right submits the text. The screen finishes once the save is done, which
        // is what await waits for.
        activity.findViewById(R.id.tv_right).performClick();
        await("reply saved", activity::isFinishing);
        // The reply is checked on the server's group object itself and then in the first locally
        // stored group.
        assertEquals("Thanks for waiting", orders.replies.get(0).content);
        DDMallShortCutsGroup saved = QuickReplyDBHelper.queryAllPhases(PIN, 0).get(0);
        assertEquals("Thanks for waiting", saved.sps.get(0).content);
    }

    @Test
    public void addedGroupIsCreatedAndPicked() throws Exception {
        ColorQuickReplies server = ImStandIn.http().getQuickReplies();
        WaiterManager.getInstance().addWaiter(PIN);
        WaiterManager.getInstance().getWaiter(PIN).getState().updateStatus(State.STATUS_ONLINE);
        ActivityQuickReplayAdd activity = open();

        // The add button opens a dialog that takes the new group's name.
        activity.findViewById(R.id.quick_reply_add_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Holidays");
        dialog.findViewById(R.id.confirm).performClick();
        TextView group = activity.findViewById(R.id.title);
        // The title switches to the new name once the group exists, which shows it was also
        // picked.
        await("group created", () -> "Holidays".equals(group.getText().toString()));
        // Matching server groups are counted before they are removed. A duplicate creation
        // therefore shows as a count of 2, and later runs start without "Holidays".
        long created = server.groups(PIN).stream().filter(g -> "Holidays".equals(g.name)).count();
        server.groups(PIN).removeIf(g -> "Holidays".equals(g.name));
        assertEquals(1, created);
    }

    /**
     * Searches depth-first: the view itself first, then the children in index order. It returns
     * the first RecyclerView it finds, or null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
