/*
 * Checks the album path of the chat's extension panel. A small file is written to the chat's cache
 * and storage permissions are granted. The extension button and the plugin entry are then tapped,
 * and the album activity the chat starts is answered with that file as picked media. The test then
 * polls the adapter's items until an image message with state 3 appears.
 */
package jd.dd.waiter.ui.chat;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.activity.PhotoAlbumActivity;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jm.dd.DDTestApp;
import com.jm.dd.ui.act.DDChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * The single chat's bottom panel: a picture picked in the album of the extension panel is
 * uploaded and sent to the customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ChattingFragmentTest {

    @Test
    public void pictureFromTheAlbumIsSent() throws Exception {
        DDTestApp.online();
        DDChatActivity chat = DDTestApp.openChat("buyer_pick");
        File image = new File(chat.getCacheDir(), "pick.jpg");
        // The picked media below points at this file's path, so the file is created before the
        // picker result is delivered.
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});

        // Both permissions are granted before the plugin tap, whose started activity is checked a
        // few lines down.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        chat.findViewById(R.id.chatting_bar_ext_ib).performClick();
        View plugins = chat.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
        // The plugin entries are not there straight away, so the test waits for a view with the
        // content id inside the list. It then taps the first such view findViewById returns.
        await("plugins listed", () -> plugins.findViewById(R.id.content) != null);
        plugins.findViewById(R.id.content).performClick();
        // Robolectric records started activities instead of running them, so the intent is read
        // from the activity's shadow and must name the album activity.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoAlbumActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), 0L, true, "image/jpeg"));
        picked.get(0).setPicture(true);
        // Delivers the picker's answer as if the album had returned RESULT_OK, with the picked
        // list under the extra key selcteMedias as it stands.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selcteMedias", picked));

        // Each poll looks the list up anew and scans all adapter items; the wait ends at the first
        // image message whose state is 3.
        await("image sent", () -> {
            RecyclerView list = chat.findViewById(R.id.chatting_list);
            for (TbChatMessages m : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
                if ("image".equals(m.type) && m.state == 3) {
                    return true;
                }
            }
            return false;
        });
    }
}
