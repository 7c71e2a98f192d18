/*
 * Drives two refresh headers through a SmartRefreshLayout inside a live Robolectric activity,
 * reading their child views' visibility and text. Each case follows the same order: attach the
 * header, call autoRefresh, let the main looper run the pull-down for a second, then finish the
 * refresh and step the looper with runUntil until the result view appears. The plain header shows
 * a spinning circle and then a success or fail icon that soon hides again. The chatting header
 * changes its label text instead.
 */
package com.scwang.smart.refresh.layout.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import dd.ddui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorviViaHeaderTest {

    @Test
    public void headersSpinWhileRefreshingThenShowTheResultBriefly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // As the chat list sets up its refresh layout.
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // Gives the layout a content child in addition to the header.
        layout.addView(new View(activity));
        LorviViaHeader header = new LorviViaHeader(activity);
        layout.setRefreshHeader(header);
        activity.setContentView(layout);
        View circle = header.findViewById(R.id.dd_refresh_circle_iv);
        // The circle stays hidden until a refresh starts.
        assertEquals(View.GONE, circle.getVisibility());

        layout.autoRefresh();
        // autoRefresh shows the circle and starts an animation on it at once, before the looper
        // has run.
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertNotNull(circle.getAnimation());
        // The layout pulls its header down on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // false marks the refresh as failed, so the fail icon is expected rather than the success
        // icon.
        layout.finishRefresh(false);
        View fail = header.findViewById(R.id.dd_refresh_fail_iv);
        // Stops at the first task after which the fail icon is visible, before later tasks close
        // the header.
        runUntil(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, circle.getVisibility());
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.dd_refresh_success_iv).getVisibility());
        // A further 450 ms of looper time hides the fail icon again, so the result shows only
        // briefly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(View.GONE, fail.getVisibility());

        // The chatting header labels its states instead.
        SmartRefreshLayout chat = new SmartRefreshLayout(activity);
        chat.addView(new View(activity));
        LorviViaChattingHeader chatting = new LorviViaChattingHeader(activity);
        chat.setRefreshHeader(chatting);
        activity.setContentView(chat);
        TextView label = chatting.findViewById(R.id.dd_refresh_success_tv);
        chat.autoRefresh();
        // The loading label is set as soon as autoRefresh is called.
        assertEquals(activity.getString(R.string.dd_chat_loading_id), label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no argument the refresh counts as a success, so the label must switch to the loaded
        // string and the circle must hide.
        chat.finishRefresh();
        // contentEquals compares the label's CharSequence with the string without converting it
        // first.
        runUntil(() -> activity.getString(R.string.dd_chat_loaded_id).contentEquals(label.getText()));
        assertEquals(activity.getString(R.string.dd_chat_loaded_id), label.getText().toString());
        assertEquals(View.GONE, chatting.findViewById(R.id.dd_refresh_circle_iv).getVisibility());
    }

    @Test
    public void chattingHeaderShowsOnlyTheFailureLabelWhenARefreshFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout chat = new SmartRefreshLayout(activity);
        chat.addView(new View(activity));
        LorviViaChattingHeader chatting = new LorviViaChattingHeader(activity);
        chat.setRefreshHeader(chatting);
        activity.setContentView(chat);
        chat.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A failed finish on the chatting header must show the fail label and hide the success
        // label.
        chat.finishRefresh(false);
        runUntil(() -> chatting.findViewById(R.id.dd_refresh_fail_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chatting.findViewById(R.id.dd_refresh_fail_tv).getVisibility());
        assertEquals(View.GONE, chatting.findViewById(R.id.dd_refresh_success_tv).getVisibility());
    }

    /**
     * Runs the main looper one task at a time until the check holds: the layout tells its header
     * a refresh ended between animation frames, and idling would run on into its closing too.
     */
    private static void runUntil(BooleanSupplier check) {
        // Runs at most 1000 single tasks; if the check never holds, the loop simply ends and the
        // assertions that follow report the failure.
        for (int i = 0; i < 1000 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
