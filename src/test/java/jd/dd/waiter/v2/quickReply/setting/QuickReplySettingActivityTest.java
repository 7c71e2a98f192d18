/*
 * Opens QuickReplySettingActivity for a waiter pin that WaiterManager holds as online, after
 * calling ImStandIn.http(), and checks what the screen shows. One test adds no groups for its pin
 * and looks for the labelled controls and a visible, non-zero-width add layout. The other adds one
 * group of two replies to ImStandIn.http().getQuickReplies() for PIN and waits for three rows. It
 * then deletes the reply at row 1 through the long-press menu and the confirmation dialog. Last,
 * it checks that this same group object is left holding only reply 72.
 */
package jd.dd.waiter.v2.quickReply.setting;

import static com.jm.dd.DDTestApp.await;
import static com.jm.dd.DDTestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdanor.standin.ColorQuickReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;

/**
 * The quick reply settings show their controls and tabs with words, list the account's replies
 * from the server, and delete a reply pressed long.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplySettingActivityTest {
    private static final String PIN = "waiter_qr_setting";

    /**
     * The pin is added and set to STATUS_ONLINE before the activity is built, and the params
     * travel under the "params" extra. setup().visible() takes the activity through resume and
     * makes its window visible, so its views can be measured and isShown can become true.
     */
    private static QuickReplySettingActivity open(String pin) {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        WaiterManager.getInstance().addWaiter(pin);
        WaiterManager.getInstance().getWaiter(pin).getState().updateStatus(State.STATUS_ONLINE);
        QuickReplyParams params = new QuickReplyParams();
        params.myPin = pin;
        Intent intent = new Intent(app, QuickReplySettingActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(QuickReplySettingActivity.class, intent).setup().visible().get();
    }

    @Test
    public void controlsShowWords() throws Exception {
        // No group is added for "waiter_qr_new", so the list is expected to come back empty and
        // the add layout to show.
        ImStandIn.http();
        QuickReplySettingActivity activity = open("waiter_qr_new");
        View add = activity.findViewById(R.id.quick_reply_add_layout);
        await("empty list shown", add::isShown);
        String shown = texts(activity.getWindow().getDecorView());
        // The collected text is also the assertion message, so a failure prints everything that
        // was on screen.
        assertTrue(shown, shown.contains("Back\n") && shown.contains("Add\n") && shown.contains("Mine\n")
                && shown.contains("New quick reply\n"));
        // A width above zero shows the control was laid out with space, not merely present in the
        // view tree.
        assertTrue(activity.findViewById(R.id.setting_quick_reply_back).getWidth() > 0);
        assertTrue(add.getWidth() > 0);
    }

    @Test
    public void serverRepliesAreListedAndOneDeleted() throws Exception {
        ColorQuickReplies.Group group = new ColorQuickReplies.Group();
        group.id = 7;
        group.name = "Shipping";
        // Builds replies 71 and 72 with order values 1 and 2 (id minus 70).
        for (int id = 71; id <= 72; id++) {
            ColorQuickReplies.Reply reply = new ColorQuickReplies.Reply();
            reply.id = id;
            reply.order = id - 70;
            reply.content = "Reply " + id;
            group.replies.add(reply);
        }
        ImStandIn.http().getQuickReplies().groups(PIN).add(group);
        QuickReplySettingActivity activity = open(PIN);
        RecyclerView list = activity.findViewById(R.id.quick_reply_rv);
        // Three rows: the group at position 0 and its two replies at positions 1 and 2.
        await("replies listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Measures and lays out the list by hand, since without this no view holders exist and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Finds the long-press menu's choices by position: the dialog's content view, then its
        // first child, then that child's second child, which must hold the single Delete choice.
        ViewGroup choices = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow()
                .getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("Delete", texts(choices).trim());
        choices.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The OK button of the second, confirming dialog sends the delete. await is used because
        // the removal reaches the group only later, not during the click.
        confirm.findViewById(R.id.layout_dialog_ok).performClick();
        await("reply deleted", () -> group.replies.size() == 1);
        // Row 1 held reply 71, so 72 is the one that must remain.
        assertEquals(72, group.replies.get(0).id);
    }
}
