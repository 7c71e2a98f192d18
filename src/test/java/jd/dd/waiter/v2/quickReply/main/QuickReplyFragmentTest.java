/*
 * Saves one quick-reply group holding one reply through QuickReplyDBHelper under PIN, then shows
 * QuickReplyFragment for that same pin inside a bare Robolectric FragmentActivity. The test then
 * drives the fragment's RecyclerView. The group row comes first and its reply row is present but
 * hidden. A click on the group shows the reply, and a click on the reply reaches the listener the
 * test set. The helper idle must run before holders are looked up by position, since it waits for
 * rows and then lays the list out.
 */
package jd.dd.waiter.v2.quickReply.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;
import jd.dd.waiter.v2.quickReply.main.adapter.QuickReplyChildHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyChildPojo;

/**
 * The quick reply list shows the stored groups folded; a tap on a group unfolds its replies, and a
 * tap on a reply hands it on (to go into the chat input).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyFragmentTest {
    private static final String PIN = "waiter_qr";
    /**
     * Set only by onReplyClick, so it stays null until a reply row's click reaches the listener;
     * in that case the last assertion throws NullPointerException instead of comparing text.
     */
    private QuickReplyChildPojo picked;

    private static void idle(RecyclerView list) throws InterruptedException {
        // Waits at most 50 rounds of 50 ms, about 2.5 s, for the adapter to exist and hold rows,
        // and neither throws nor fails when time runs out. A list that is still empty is left for
        // the caller's assertions to catch. Once rows exist, as after the group click, the loop is
        // skipped and only the layout below runs.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            // Runs the tasks queued on the main looper, so results posted back to the UI thread
            // reach the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView with no exact measure and layout creates no view holders, and
        // findViewHolderForAdapterPosition would then return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void storedRepliesUnfoldAndArePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        DDMallShortCutsChild child = new DDMallShortCutsChild();
        child.phaseid = 11;
        child.content = "Hello, how can I help?";
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = 1;
        group.groupName = "Greetings";
        group.sps = new ArrayList<>(Collections.singletonList(child));
        // The pin set as params.myPin below is the same PIN, so the group saved here is the one
        // the fragment is expected to list.
        QuickReplyDBHelper.saveAllPhases(PIN, 0, Collections.singletonList(group));

        QuickReplyParams params = new QuickReplyParams();
        params.myPin = PIN;
        QuickReplyFragment fragment = QuickReplyFragment.newInstance(QuickReplyParams.wrapper(params, 0, false));
        // The listener is set before the fragment is attached. onReplyEditClick stays empty
        // because only a plain tap is checked.
        fragment.setOnChildClickListener(new QuickReplyChildHolder.OnChildClickListener() {
            @Override
            public void onReplyClick(QuickReplyChildPojo entity) {
                picked = entity;
            }

            @Override
            public void onReplyEditClick(QuickReplyChildPojo entity) {
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow runs the transaction at once, and setup() has already resumed the activity, so
        // getView() below returns the fragment's view.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.quick_reply_rv);
        idle(list);
        // Two adapter rows: position 0 is the group and position 1 its single reply, which is in
        // the adapter but GONE while the group is folded.
        assertEquals(2, list.getAdapter().getItemCount());
        View groupRow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Greetings", ((TextView) groupRow.findViewById(R.id.quick_reply_group_name)).getText().toString());
        View replyRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, replyRow.getVisibility());

        groupRow.performClick();
        idle(list);
        // The holder at position 1 is fetched again because the rebind after the click may put a
        // different holder at that position than the one read before.
        replyRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, replyRow.getVisibility());
        replyRow.performClick();
        assertEquals("Hello, how can I help?", picked.getContent());
    }
}
