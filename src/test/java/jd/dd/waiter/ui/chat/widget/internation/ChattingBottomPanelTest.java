/*
 * Builds a ChattingBottomPanel directly in a FragmentActivity, or inflates the whole single-chat
 * layout, and drives it through clicks and typed text. The open helper applies chat info,
 * listeners and view state in that order and keeps the activity, panel and input box in fields for
 * each test. Quick reply tests first store one reply for the panel's pin. They then reach it
 * either through the popup shown while its quick code is typed, or through the dialog the quick
 * reply button opens.
 */
package jd.dd.waiter.ui.chat.widget.internation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.quickReply.ChattingQuickReplayDialog;
import jd.dd.waiter.v2.quickReply.setting.QuickReplySettingActivity;

/**
 * The chat input panel: what is typed, with the members mentioned, goes to the send listener; a
 * quick reply, offered for matching typed text or picked in the quick reply dialog, fills the input;
 * the panel and its input box span the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChattingBottomPanelTest {
    private FragmentActivity activity;
    private ChattingBottomPanel panel;
    private EditText input;

    /**
     * A non-null group makes the chat a group chat, which the mention test needs; the others pass
     * null for a single chat.
     */
    private void open(String group) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DDApp.init(activity.getApplication());
        // The panel is the activity's whole content, so its views are found through the panel and
        // its popups belong to this activity.
        panel = new ChattingBottomPanel(activity, null);
        activity.setContentView(panel);
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin("waiter_panel");
        info.setmAppPin("buyer_buyer.app");
        info.setGroup(group);
        panel.setChatInfo(info);
        panel.initListener(false);
        panel.initViewState(group != null);
        // The input box is looked up only after chat info and listeners are in place; tests type
        // into it and read it back.
        input = panel.findViewById(R.id.chatting_custom_et);
    }

    @Test
    public void smileyReplacesTheSelectedText() {
        open(null);
        input.setText("abcdefgh");
        // Selects the first seven characters, so the smiley replaces them and only the last
        // character is kept after it.
        input.setSelection(0, 7);
        ViewPager pager = panel.findViewById(R.id.chatting_emoji_board_vp);
        pager.setCurrentItem(1, false);
        // The ViewPager and the emoji list are measured and laid out at 1080 square by hand.
        // Without a layout pass the RecyclerView has no child views to click.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        pager.measure(spec, spec);
        pager.layout(0, 0, 1080, 1080);
        // Pages are found by tag, so after moving to page 1 the page tagged 1 holds the emoji list
        // tapped next.
        RecyclerView list = pager.findViewWithTag(1).findViewById(R.id.emoji_board_panel_list);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        list.getChildAt(0).findViewById(R.id.chatting_smily_icon).performClick();

        String smiley = SmilyParser.getInstance().getSmilyData().get(0).mText;
        assertEquals(smiley + "h", input.getText().toString());
        // The cursor must sit right after the inserted smiley. Example: for "abcdefgh" with the
        // first seven characters selected, the text becomes the smiley plus h and the cursor lands
        // at the smiley's length.
        assertEquals(smiley.length(), input.getSelectionStart());
    }

    @Test
    public void panelAndItsBoxSpanTheChatScreen() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DDApp.init(activity.getApplication());
        activity.setContentView(R.layout.dd_fragment_chatting_single);
        View root = activity.findViewById(android.R.id.content);
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        root.measure(spec, spec);
        root.layout(0, 0, 1080, 1080);
        panel = activity.findViewById(R.id.activity_chatting_bottom_panal);
        assertEquals(1080, panel.getChildAt(0).getWidth());
        // The box must take more than half of the 1080 wide screen, not merely exist, while the
        // panel's first child fills the full width.
        assertTrue(panel.findViewById(R.id.chatting_custom_et).getWidth() > 540);
    }

    @Test
    public void typedTextWithMentionGoesToSend() {
        open("group1");
        final boolean[] asked = new boolean[1];
        panel.setOnAtListener(() -> asked[0] = true);
        final List<List<TbChatMessages.AtUser>> sent = new ArrayList<>();
        panel.setSendClickListener(sent::add);

        input.append("hello ");
        // Typing @ in a group chat must call the mention listener before a member is inserted.
        input.append("@");
        assertTrue(asked[0]);
        TbChatMessages.AtUser bob = new TbChatMessages.AtUser();
        bob.pin = "bob";
        bob.nickname = "Bob";
        panel.insertAtUser(bob, null);
        panel.findViewById(R.id.chatting_bar_send_ib).performClick();

        // The inserted member is written as @ plus the nickname and a trailing space after the
        // typed text. The send listener gets a single call carrying a list with just that member.
        assertEquals("hello @Bob ", panel.getEditContent().toString());
        assertEquals(Collections.singletonList(Collections.singletonList(bob)), sent);
    }

    /**
     * Saves one group holding one reply with quick code ship for the same pin that open sets as
     * the panel's own.
     */
    private void storeReply() {
        DDMallShortCutsChild reply = new DDMallShortCutsChild();
        reply.phaseid = 11;
        reply.content = "Your parcel ships today";
        reply.quickCode = "ship";
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = 1;
        group.groupName = "orders";
        group.sps = Collections.singletonList(reply);
        QuickReplyDBHelper.saveAllPhases("waiter_panel", 0, Collections.singletonList(group));
    }

    /**
     * Waits up to 50 rounds of 50 ms, running the main looper each time, until the adapter has
     * items. It then lays the list out at 480 by 800 so holders exist for the positions clicked
     * next.
     */
    private static void idle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void typedKeyOffersQuickReplyThatFillsInput() {
        open(null);
        storeReply();

        // Typing the reply's quick code is what brings up the suggestions popup checked below.
        input.append("ship");
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tips = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        ListView list = tips.getContentView().findViewById(R.id.short_cuts_lv);
        // Clicks the first suggestion through the list's item click path, with a freshly made view
        // for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("Your parcel ships today", input.getText().toString());
    }

    @Test
    public void quickReplyPickedInDialogFillsInput() throws Exception {
        open(null);
        storeReply();

        Fragment personal = openQuickReplyDialog().getChildFragmentManager().getFragments().get(0);
        RecyclerView replies = personal.getView().findViewById(R.id.quick_reply_rv);
        idle(replies);
        // Position 0 is tapped first, and the list is waited on and laid out again before position
        // 1 is tapped. Only after both taps is the input checked.
        replies.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(replies);
        replies.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("Your parcel ships today", input.getText().toString());
    }

    @Test
    public void quickReplyDialogSettingsOpensTheSettings() {
        open(null);

        TextView settings = openQuickReplyDialog().getView().findViewById(R.id.quick_reply_setting_tv);
        assertEquals("Settings", settings.getText().toString());
        settings.performClick();

        assertEquals(QuickReplySettingActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the quick reply button; returns the dialog it opens. */
    private ChattingQuickReplayDialog openQuickReplyDialog() {
        // The dialog is added through the activity's fragment manager, so the looper is run before
        // the fragments are searched.
        panel.findViewById(R.id.chatting_bar_left_quick_reply_ib).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChattingQuickReplayDialog) {
                return (ChattingQuickReplayDialog) f;
            }
        }
        // Returns null when no quick reply dialog was added; the callers then fail on its use.
        return null;
    }
}
