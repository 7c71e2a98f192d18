/*
 * A DDPluginDashboard is placed in a bare activity, with ChatMsgPluginImpl set as its click
 * listener, and fed two local plugin models. A click then travels from the dashboard cell through
 * the implementation to a choice dialog, and from the dialog's list to the test's
 * ChatMsgPluginListener. The only result checked at the end is the flag that the listener's
 * cameraPluginClick callback sets.
 */
package jd.dd.waiter.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.util.ViewUtils;

/**
 * The chat's plugin panel shows the entries it is given; the camera entry offers video or photo,
 * and the photo choice goes to the screen's camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMsgPluginImplTest {

    private static DDPluginGroupModel local(String title, int code) {
        DDPluginGroupModel model = new DDPluginGroupModel();
        model.mTitle = title;
        model.isLocal = true;
        model.mSchema = Uri.parse("router://router/plugin/" + code);
        return model;
    }

    @Test
    public void cameraEntryPhotoChoiceOpensCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDApp.init(activity.getApplication());
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin("waiter_plugin");
        DDPluginDashboard board = new DDPluginDashboard(activity);
        activity.setContentView(board);
        ChatMsgPluginImpl impl = new ChatMsgPluginImpl(activity, info);
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards, since a captured local boolean cannot be reassigned.
        final boolean[] camera = new boolean[1];
        impl.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener() {
            @Override
            public void exclusiveInviteClick() {
            }

            @Override
            public void cameraPluginClick() {
                camera[0] = true;
            }
        });
        // The listener is attached to the board before the plugin list is handed over and before
        // any cell is clicked.
        board.setDDPluginClickListener(impl);
        board.onPluginFetched(Arrays.asList(local("Album", 5003), local("Camera", 5004)));

        // Cells with id R.id.content follow the order of the list passed above. Index 1 is
        // therefore the Camera model, which the title assertion confirms.
        List<View> cells = ViewUtils.getChildrenAtId(board, R.id.content);
        assertEquals("Camera", ((TextView) cells.get(1).findViewById(R.id.txt_title)).getText().toString());
        cells.get(1).performClick();
        // The camera cell's click shows a dialog whose list offers two choices. Position 1 is the
        // one expected to reach cameraPluginClick.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView choices = sheet.findViewById(R.id.function_list_view);
        assertEquals(2, choices.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter's own view for position 1 is passed
        // along with position 1 and id 1.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);

        assertTrue(camera[0]);
    }
}
