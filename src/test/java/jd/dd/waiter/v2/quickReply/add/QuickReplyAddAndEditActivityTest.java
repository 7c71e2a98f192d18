package jd.dd.waiter.v2.quickReply.add;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdanor.standin.ColorQuickReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
 * Editing a personal quick reply shows its text, sends the new text to the server, keeps it and
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyAddAndEditActivityTest {
    private static final String PIN = "waiter_qr_edit";

    @Test
    public void editedReplyIsSentAndKept() throws Exception {
        ColorQuickReplies server = ImStandIn.http().getQuickReplies();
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
        assertEquals("Ships tomorrow", content.getText().toString());

        content.setText("Ships today");
        activity.findViewById(R.id.edit_quick_reply_save).performClick();
        await("reply saved", activity::isFinishing);
        assertEquals("Ships today", serverReply.content);
        assertEquals("Ships today", QuickReplyDBHelper.getInstance().getQuickReply(PIN, true).get(0).sps.get(0).content);
    }
}
