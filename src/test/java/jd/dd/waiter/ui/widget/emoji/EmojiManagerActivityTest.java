/*
 * Stores two custom emoji for one pin in group 3, opens EmojiManagerActivity with that pin, group
 * id and group name as extras, and checks the list and the edit controls. The adapter count is the
 * signal here. Outside editing it is 3, the add button plus two emoji. Inside editing it is 2, the
 * emoji only. await polls until the title shows the loaded count, because the group loads after
 * setup returns.
 */
package jd.dd.waiter.ui.widget.emoji;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.waiter.db.EmojiDbHelper;

/**
 * The custom emoji manager lists the group's stored emoji after its add button; in editing the
 * add button goes, a tap marks an emoji, and deleting the marked ones asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiManagerActivityTest {
    /**
     * The same pin goes into the stored rows and into the intent, so the activity reads back
     * exactly these rows.
     */
    private static final String PIN = "emoji_waiter";

    /**
     * Every stored emoji goes to group 3, matching the group id extra, which is passed as the
     * string "3". The order argument sets its position.
     */
    private static void store(long id, int order) {
        TbEmoji emoji = new TbEmoji();
        emoji.myPin = PIN;
        emoji.emojiId = id;
        emoji.groupId = 3;
        emoji.order = order;
        emoji.url = "http://localhost/emoji/" + id + ".png";
        EmojiDbHelper.saveOrUpdateEmoji(PIN, emoji);
    }

    private static void layout(RecyclerView list) {
        // Idling the main looper first applies any adapter updates posted by the edit toggle
        // before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void listsGroupAndMarksEmojiInEditing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        store(1, 0);
        store(2, 1);

        Intent intent = new Intent(app, EmojiManagerActivity.class)
                .putExtra(EmojiManagerActivity.EMOJI_PIN_KEY, PIN)
                .putExtra(EmojiManagerActivity.EMOJI_GROUP_ID_KEY, "3")
                .putExtra(EmojiManagerActivity.EMOJI_GROUP_NAME_KEY, "Work");
        EmojiManagerActivity activity = Robolectric.buildActivity(EmojiManagerActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.emoji_manager_title);
        // The title is the group name followed by the stored count in parentheses: two rows give
        // "Work(2)".
        await("group loaded", () -> "Work(2)".contentEquals(title.getText()));
        RecyclerView list = activity.findViewById(R.id.manager_emoji_list);
        // Two emoji plus the add button make 3.
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(R.id.emoji_manager_func_editor_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emoji_manager_func_finish_btn).getVisibility());
        layout(list);
        // With editing on, the add button is gone and only the 2 emoji remain.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.emoji_manager_image).performClick();
        // Tapping the image marks its row, which shows as the row's button being selected.
        assertTrue(first.findViewById(R.id.emoji_manager_btn).isSelected());
        activity.findViewById(R.id.emoji_manager_delete_btn).performClick();
        // With one emoji marked, delete shows a dialog instead of deleting at once. The test only
        // checks that the dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.emoji_manager_func_finish_btn).performClick();
        // Finish brings the add button back. The dialog was never confirmed, so both emoji are
        // still there and the count is 3 again.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
