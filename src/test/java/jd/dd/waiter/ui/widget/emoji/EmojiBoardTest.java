/*
 * Drives the chat bottom panel's emoji board under Robolectric and reads the panel's input field
 * to see what a click produced. A helper builds a panel with chat info, puts it in the activity
 * and forces a fixed layout so that the pager and its recycler lists create child views. Pages are
 * found by the Integer tag on each pager child: the test treats tag 0 as the recent page and tag 1
 * as the classic page. Clicking the icon of cell 0 on the chosen page then writes into the input.
 */
package jd.dd.waiter.ui.widget.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.util.SmilyParser;

/**
 * A tap on a classic emoji of the chat screen's emoji board puts it into the input; the board's
 * delete button takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiBoardTest {

    /**
     * An exact 1080 by 1080 measure and layout makes a ViewPager or RecyclerView attach its child
     * views, so that getChildAt can find them right after this call.
     */
    private static void layout(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 1080, 1080);
    }

    private static ChattingBottomPanel panel(Activity activity) {
        // A null attribute set builds the panel as code would, without XML attributes.
        ChattingBottomPanel panel = new ChattingBottomPanel(activity, null);
        activity.setContentView(panel);
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin("waiter_emoji");
        info.setmAppPin("buyer_buyer.app");
        // The chat info is bound after the panel is in the activity; only the two pins are filled.
        panel.setChatInfo(info);
        return panel;
    }

    /**
     * Every call builds a new panel. Two calls therefore compare two separate boards reading the
     * same shared recent list. If no pager child carries tag 0, list stays null and the layout
     * call below throws.
     */
    private static String firstRecent(Activity activity) {
        ChattingBottomPanel panel = panel(activity);
        ViewPager pager = panel.findViewById(R.id.chatting_emoji_board_vp);
        layout(pager);
        RecyclerView list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Integer.valueOf(0).equals(tag) compares by value and is false for a null tag, so
            // untagged children are skipped.
            if (Integer.valueOf(0).equals(pager.getChildAt(i).getTag())) {
                list = pager.getChildAt(i).findViewById(R.id.emoji_board_panel_list);
            }
        }
        layout(list);
        list.getChildAt(0).findViewById(R.id.chatting_smily_icon).performClick();
        return ((EditText) panel.findViewById(R.id.chatting_custom_et)).getText().toString();
    }

    @Test
    public void recentPageShowsTheSameOrderOnEveryBoard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDApp.init(activity.getApplication());
        // mSmilyRecentList is shared global state. Clearing it and adding the first two parsed
        // smileys fixes its contents to two known entries, whatever earlier tests left in it.
        AppConfig.getInst().mSmilyRecentList.clear();
        AppConfig.getInst().mSmilyRecentList.add(SmilyParser.getInstance().getSmilyData().get(0));
        AppConfig.getInst().mSmilyRecentList.add(SmilyParser.getInstance().getSmilyData().get(1));

        // Equal strings mean both boards put the same emoji in the first recent cell.
        assertEquals(firstRecent(activity), firstRecent(activity));
    }

    @Test
    public void classicEmojiGoesIntoInputAndDeleteRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDApp.init(activity.getApplication());
        ChattingBottomPanel panel = panel(activity);
        EditText input = panel.findViewById(R.id.chatting_custom_et);

        EmojiBoard board = panel.findViewById(R.id.smily_view);
        ViewPager pager = board.findViewById(R.id.chatting_emoji_board_vp);
        // Passing false selects the classic page without smooth scrolling, so it is current before
        // the layout pass.
        pager.setCurrentItem(1, false);
        layout(pager);
        ViewGroup classic = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag())) {
                classic = (ViewGroup) pager.getChildAt(i);
            }
        }
        RecyclerView list = classic.findViewById(R.id.emoji_board_panel_list);
        layout(list);
        list.getChildAt(0).findViewById(R.id.chatting_smily_icon).performClick();

        // The expected text is entry 0 of getSmilyData, so the test relies on cell 0 of the
        // classic page being that entry.
        String smiley = SmilyParser.getInstance().getSmilyData().get(0).mText;
        assertEquals(smiley, input.getText().toString());
        classic.findViewById(R.id.emoji_delete_btn).performClick();
        // A single press of delete takes the input from the whole smiley text to empty.
        assertEquals("", input.getText().toString());
    }
}
