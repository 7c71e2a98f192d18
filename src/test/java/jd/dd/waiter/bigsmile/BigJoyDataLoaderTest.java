/*
 * Covers both ends of the big emoji data: fetching tabs from the HTTP server into local storage,
 * and loading a stored group into EmojiBoard groups. The first test registers a zip and a tab on
 * the server and sends the emoji request through ChattingFlavorImpl. It then waits for
 * BigJoyLocalManager to hold the tab and for the callback to fire. The second test saves a group
 * directly, writes its semantics file under the group's md5, and loads it with BigJoyDataLoader.
 */
package jd.dd.waiter.bigsmile;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.bigsmile.http.BigJoyLocalManager;
import jd.dd.waiter.bigsmile.utils.SmileUtils;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * The big emoji tabs are asked of the IM gateway's tab service and kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BigJoyDataLoaderTest {

    /** The emoji detail request (command 4) keeps the tabs and tells its callback once the package is unpacked. */
    @Test
    public void tabsAreFetchedAndKept() throws Exception {
        // Builds a zip in memory with one small entry, a.gif, which the server serves as joy.zip.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("a.gif"));
            out.write(new byte[]{'G', 'I', 'F'});
        }
        ImStandIn.http().getFiles().put("joy.zip", zip.toByteArray());
        JsonObject tab = new JsonObject();
        tab.addProperty("id", 7);
        tab.addProperty("defaultName", "Joy pack");
        tab.addProperty("md5", "d41d8cd9");
        // ImStandIn.http() above has already started the server and set dd.http.gateway, so this
        // url points at that server.
        tab.addProperty("zipUrl", System.getProperty("dd.http.gateway") + "api/file/zip/joy.zip");
        ImStandIn.http().addSmileTab(tab);
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);

        AtomicReference<Object> told = new AtomicReference<>();
        new ChattingFlavorImpl().sendEmojiRequest("joy_waiter", 4, new EmojiHandleCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                told.set(result);
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Storing the error message too ends the await on failure, and the final assertion
                // then fails on that text.
                told.set(errMessage);
            }
        });
        await("tabs kept", () -> {
            String kept = BigJoyLocalManager.getLocalEmojiData(app, "joy_waiter");
            return kept != null && kept.contains("Joy pack");
        });
        await("callback told", () -> told.get() != null);
        // Only a Boolean true passes; an error message fails here.
        assertEquals(true, told.get());
    }

    /** A kept group whose semantics file names fewer stickers than it has emojis still shows all of them. */
    @Test
    public void groupWithFewerStickersIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        BigJoyLocalManager.checkAndSaveEmojiData(app, "joy_short", "{\"success\":true,\"result\":{\"data\":{\"list\":"
                + "[{\"id\":8,\"defaultName\":\"Short pack\",\"md5\":\"short1\",\"ext\":{\"all\":"
                + "[{\"url\":\"http://localhost:1/a.gif\"},{\"url\":\"http://localhost:1/b.gif\"}]}}]}}}");
        // The path uses the group's md5, short1, so the loader finds this file for group 8.
        File semantics = new File(app.getFilesDir() + SmileUtils.SMILE_FILE + "short1" + SmileUtils.SMILE_FILE_DATA);
        // Creates any missing parent folders before the first write.
        semantics.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(semantics)) {
            writer.write("{\"stickers\":[{\"id\":\"1\",\"fileName\":\"a.gif\"}]}");
        }

        List<EmojiBoard.EmojiGroup> groups = new BigJoyDataLoader("joy_short").load();
        assertEquals(1, groups.size());
        // The semantics file names one sticker, yet both urls of the group come back as emojis.
        assertEquals(2, groups.get(0).getEmojiList().size());
    }
}
