/*
 * Stores 25 group messages, opens the group chat through UIHelper, then builds ChatGroupActivity
 * from the captured Intent and finds the fragment, tagged with its class's simple name. The first
 * load is expected to hold 20 messages. Dragging down on the PullToTopLoadListView while the list
 * is at its top should bring in the other 5. idleUntil polls the adapter count because loading
 * finishes asynchronously.
 */
package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v2.gui.activities.ChatGroupActivity;

/**
 * A group chat opened from the chat list shows the group's newest stored messages under its name,
 * with the app's chat plugins behind the input's extension button; pulling the list down at its
 * top loads the earlier ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChatGroupFragmentTest {
    private static final String PIN = DDTestApp.PIN;
    private static final String GID = "group_42";

    /**
     * Polls up to 100 rounds of 30 ms, about three seconds. It returns without failing when time
     * runs out, so the assertion that follows reports the count.
     */
    private static void idleUntil(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends down, move and up at x 50, 50 ms apart. A larger toY than fromY is a downward drag;
     * from 10 to 300 is a 290-pixel pull.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void showsStoredHistoryAndPullLoadsEarlier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<TbGroupChatMessage> stored = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            TbGroupChatMessage msg = new TbGroupChatMessage();
            msg.msgid = "m" + i;
            msg.mypin = PIN;
            msg.gid = GID;
            // Senders rotate among three members by i % 3.
            msg.from2 = "member" + (i % 3);
            msg.type = "text";
            msg.content = "line " + i;
            // The minute is i, zero-padded, so the datetime grows with i and the highest i is the
            // newest message.
            msg.datetime = String.format("2026-01-02 10:%02d:00", i);
            stored.add(msg);
        }
        GroupMessageDbService.saveChatMessageList(PIN, GID, stored);

        UIHelper.showGroupChatActivity(app, PIN, GID, "Night shift", null, false);
        // showGroupChatActivity starts the activity from the application. The shadow captures that
        // Intent so the activity can be built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChatGroupActivity activity = Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
        ChatGroupFragment fragment = (ChatGroupFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChatGroupFragment.class.getSimpleName());

        TextView title = fragment.findViewById(R.id.layout_chatting_title_name);
        assertEquals("Night shift", title.getText().toString());
        PullToTopLoadListView host = fragment.findViewById(R.id.activity_chatting_lv);
        RecyclerView list = host.getListView();
        idleUntil(list, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // The extension button opens the plugin panel. The album plugin's label is expected among
        // its texts.
        fragment.findViewById(R.id.chatting_bar_ext_ib).performClick();
        DDTestApp.await("plugins shown", () -> DDTestApp.texts(fragment.findViewById(R.id.chatting_bottom_ext_file_ext_ll))
                .contains(app.getString(R.string.dd_default_plugin_album)));

        // The list must be at its top for a pull to load earlier messages. Idling applies the
        // scroll before the drag.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(host, 10, 300);
        idleUntil(list, 25);
        // The 20 already shown plus the 5 earlier ones make all 25 stored messages.
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
