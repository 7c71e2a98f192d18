package jd.dd.waiter.bigsmile;

import static com.jm.dd.DDTestApp.await;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.bigsmile.http.BigJoyLocalManager;

/**
 * The big emoji tabs are asked of the IM gateway's tab service and kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BigJoyDataLoaderTest {

    @Test
    public void tabsAreFetchedAndKept() throws Exception {
        JsonObject tab = new JsonObject();
        tab.addProperty("id", 7);
        tab.addProperty("defaultName", "Joy pack");
        tab.addProperty("md5", "d41d8cd9");
        tab.addProperty("zipUrl", "http://localhost:1/joy.zip");
        ImStandIn.http().addSmileTab(tab);
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);

        new BigJoyDataLoader("joy_waiter").getHttpEmoji(updated -> { });
        await("tabs kept", () -> {
            String kept = BigJoyLocalManager.getLocalEmojiData(app, "joy_waiter");
            return kept != null && kept.contains("Joy pack");
        });
    }
}
