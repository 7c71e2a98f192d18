package lorvivia.smart.refresh.layout.headers;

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

import dd.ddui.R;
import lorvivia.smart.refresh.layout.SmartRefreshLayout;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorviViaHeaderTest {

    @Test
    public void headersSpinWhileRefreshingThenShowTheResultBriefly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // As the chat list sets up its refresh layout.
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity));
        LorviViaHeader header = new LorviViaHeader(activity);
        layout.a(header);
        View circle = header.findViewById(R.id.dd_refresh_circle_iv);
        assertEquals(View.GONE, circle.getVisibility());

        layout.autoRefresh();
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertNotNull(circle.getAnimation());

        layout.g(false);
        assertEquals(View.GONE, circle.getVisibility());
        View fail = header.findViewById(R.id.dd_refresh_fail_iv);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.dd_refresh_success_iv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(View.GONE, fail.getVisibility());

        // The chatting header labels its states instead.
        SmartRefreshLayout chat = new SmartRefreshLayout(activity);
        chat.addView(new View(activity));
        LorviViaChattingHeader chatting = new LorviViaChattingHeader(activity);
        chat.a(chatting);
        TextView label = chatting.findViewById(R.id.dd_refresh_success_tv);
        chat.autoRefresh();
        assertEquals(activity.getString(R.string.dd_chat_loading_id), label.getText().toString());
        chat.b();
        assertEquals(activity.getString(R.string.dd_chat_loaded_id), label.getText().toString());
        assertEquals(View.GONE, chatting.findViewById(R.id.dd_refresh_circle_iv).getVisibility());
    }

    @Test
    public void chattingHeaderShowsOnlyTheFailureLabelWhenARefreshFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout chat = new SmartRefreshLayout(activity);
        chat.addView(new View(activity));
        LorviViaChattingHeader chatting = new LorviViaChattingHeader(activity);
        chat.a(chatting);
        chat.autoRefresh();

        chat.g(false);
        assertEquals(View.VISIBLE, chatting.findViewById(R.id.dd_refresh_fail_tv).getVisibility());
        assertEquals(View.GONE, chatting.findViewById(R.id.dd_refresh_success_tv).getVisibility());
    }
}
