/*
 * Robolectric tests of QuickReplyAddAndEditActivity, each opened the way
 * DDUIHelper.openAddQuickReplayActivity starts it: the started intent is taken from the
 * application shadow and replayed into Robolectric.buildActivity.
 * ImStandIn.http().getQuickReplies() returns a ColorQuickReplies object, which the tests fill
 * before opening the screen or read afterwards. QuickReplyDBHelper holds the local copy of the
 * groups and replies. The tests that save register the waiter and set it online first. A save ends
 * with the activity finishing, which the awaits poll for.
 */
package jd.dd.waiter.v2.quickReply.add;

import static com.jm.dd.DDTestApp.await;
import static com.jm.dd.DDTestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdanor.standin.ColorQuickReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * A new group is made on the server and chosen, an empty reply is refused and a typed one saved;
 * editing a personal quick reply shows its text, sends the new text to the server, keeps it and
 * closes the screen; the counter follows the typed text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyAddAndEditActivityTest {
    /**
     * Only the edit test uses PIN; the other tests use pin strings of their own, so their groups
     * stay apart.
     */
    private static final String PIN = "waiter_qr_edit";

    @Test
    public void newGroupIsMadeAndAnEmptyReplyRefusedBeforeOneIsSaved() throws Exception {
        String pin = "waiter_qr_add";
        // server.groups(pin) is read after the taps to check what was stored there.
        ColorQuickReplies server = ImStandIn.http().getQuickReplies();
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        WaiterManager.getInstance().addWaiter(pin);
        // The waiter is set online before the screen opens.
        WaiterManager.getInstance().getWaiter(pin).getState().updateStatus(State.STATUS_ONLINE);
        // The last two arguments are a group id and a reply id. The edit test passes 4 and 41,
        // matching its stored group and reply, while -1, -1 here open the screen with no reply
        // loaded.
        DDUIHelper.openAddQuickReplayActivity(app, pin, 0, -1, -1);
        QuickReplyAddAndEditActivity activity = Robolectric.buildActivity(QuickReplyAddAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.edit_quick_reply_add_group_tv).performClick();
        // The latest dialog is the one the add-group tap just showed; its input and confirm views
        // are found by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Shipping");
        dialog.findViewById(R.id.confirm).performClick();
        TextView group = activity.findViewById(R.id.edit_quick_reply_select_group_tv);
        // The group label changes only after the request is answered, so the test polls.
        await("group made", () -> "Shipping".contentEquals(group.getText()));
        assertEquals("Shipping", server.groups(pin).get(0).name);

        // Saving with an empty content box shows a toast and keeps the screen open; idling lets
        // the toast post.
        activity.findViewById(R.id.edit_quick_reply_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The reply cannot be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_quick_reply_content_et)).setText("Ships within 24 hours");
        activity.findViewById(R.id.edit_quick_reply_save).performClick();
        // isFinishing turns true once the save is done.
        await("reply saved", activity::isFinishing);
        assertEquals("Ships within 24 hours", server.groups(pin).get(0).replies.get(0).content);
    }

    @Test
    public void editedReplyIsSentAndKept() throws Exception {
        ColorQuickReplies server = ImStandIn.http().getQuickReplies();
        // The server list holds group 4 with reply 41 before the screen opens, so the edit has an
        // existing entry to update.
        ColorQuickReplies.Group serverGroup = new ColorQuickReplies.Group();
        serverGroup.id = 4;
        serverGroup.name = "Shipping";
        ColorQuickReplies.Reply serverReply = new ColorQuickReplies.Reply();
        serverReply.id = 41;
        serverReply.content = "Ships tomorrow";
        serverGroup.replies.add(serverReply);
        server.groups(PIN).add(serverGroup);
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        WaiterManager.getInstance().addWaiter(PIN);
        WaiterManager.getInstance().getWaiter(PIN).getState().updateStatus(State.STATUS_ONLINE);
        // The local copy uses the same ids: phaseid 41 and groupid 4 match the server entries and
        // the ids passed when the screen opens.
        DDMallShortCutsChild reply = new DDMallShortCutsChild();
        reply.phaseid = 41;
        reply.content = "Ships tomorrow";
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = 4;
        group.groupName = "Shipping";
        group.sps = new ArrayList<>(Collections.singletonList(reply));
        QuickReplyDBHelper.saveAllPhases(PIN, 0, Collections.singletonList(group));

        DDUIHelper.openAddQuickReplayActivity(app, PIN, 0, 4, 41);
        Intent intent = shadowOf(app).getNextStartedActivity();
        QuickReplyAddAndEditActivity activity =
                Robolectric.buildActivity(QuickReplyAddAndEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText content = activity.findViewById(R.id.edit_quick_reply_content_et);
        // The screen loads the stored text into the box.
        assertEquals("Ships tomorrow", content.getText().toString());

        content.setText("Ships today");
        activity.findViewById(R.id.edit_quick_reply_save).performClick();
        await("reply saved", activity::isFinishing);
        // serverReply is the same object that was placed in the server group, so its content shows
        // that the new text reached the server list.
        assertEquals("Ships today", serverReply.content);
        // getQuickReply(PIN, true) reads back the local copy; the first reply of its first group
        // must hold the new text.
        assertEquals("Ships today", QuickReplyDBHelper.getInstance().getQuickReply(PIN, true).get(0).sps.get(0).content);
    }

    @Test
    public void counterFollowsTypedText() throws Exception {
        ImStandIn.http();
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        DDUIHelper.openAddQuickReplayActivity(app, "waiter_qr_count", 0, -1, -1);
        QuickReplyAddAndEditActivity activity = Robolectric.buildActivity(QuickReplyAddAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.edit_quick_reply_content_et)).setText("Ships today");
        // "Ships today" has 11 characters, so the counter reads 11 out of 1000; it updates on
        // setText with no idling.
        assertEquals("11/1000", ((TextView) activity.findViewById(R.id.edit_quick_reply_content_count)).getText().toString());
    }

    @Test
    public void confirmingTheGroupPickerWithoutATapKeepsTheGroupShown() throws Exception {
        String pin = "waiter_qr_pick";
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        DDMallShortCutsGroup returns = new DDMallShortCutsGroup();
        returns.groupid = 5;
        returns.groupName = "Returns";
        returns.sps = new ArrayList<>();
        // A single stored group, "Returns", with no replies.
        QuickReplyDBHelper.saveAllPhases(pin, 0, Collections.singletonList(returns));
        DDUIHelper.openAddQuickReplayActivity(app, pin, 0, -1, -1);
        QuickReplyAddAndEditActivity activity = Robolectric.buildActivity(QuickReplyAddAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView group = activity.findViewById(R.id.edit_quick_reply_select_group_tv);
        // With one stored group, a new reply screen starts with that group shown.
        assertEquals("Returns", group.getText().toString());

        group.performClick();
        // withText finds the view showing the confirm string in the picker dialog. Confirming
        // without tapping a row must keep "Returns" rather than clearing the label.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm)).performClick();
        assertEquals("Returns", group.getText().toString());
    }
}
