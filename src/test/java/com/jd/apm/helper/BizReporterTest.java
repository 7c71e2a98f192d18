/*
 * Tests, on Robolectric, how BizReporter handles buried points. Reported points are stored locally
 * until a batch is full; then they are uploaded together to a local server and removed from
 * storage. Once the heartbeat brings a switch that turns buried off, new points are dropped. setUp
 * points the upload URL at a server on a free port and empties the buried table, and tearDown
 * stops the server.
 */
package com.jd.apm.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jd.apm.ApmManager;
import com.jd.apm.db.greendao.GreenDaoManager;
import com.jd.apm.entity.BuriedBiz;
import com.jd.apm.entity.ClientInfo;
import com.jd.apm.crypto.RequestUtils;
import com.obdanor.standin.ApmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BizReporterTest {
    private ApmServer server;
    private Context context;
    private ClientInfo client;

    @Before
    public void setUp() throws Exception {
        server = new ApmServer();
        // start(0) lets the system pick a free port, and the property is set before any report so
        // that uploads go to this server.
        System.setProperty(RequestUtils.APM_URL_KEY, "http://127.0.0.1:" + server.start(0));
        context = RuntimeEnvironment.getApplication();
        client = new ClientInfo();
        client.pin = "seller01";
        GreenDaoManager.clear(context, ApmType.ModuleType.BURIED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BuriedBiz point(String name) {
        // Only the point name varies between points; every other field except the time is null.
        return new BuriedBiz(null, name, "2026-12-17 10:00:00", null, null, null, null, null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, then asserts, so a timeout fails the
        // test instead of hanging it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void buriedPointsAreBatchedUploadedAndSwitchedOffByTheHeartbeat() throws Exception {
        for (int i = 1; i <= 5; i++) {
            BizReporter.reportBuried(context, client, point("tab_click_" + i));
        }
        // Five points are stored and none is sent, so the batch is not yet full at five.
        waitFor(() -> GreenDaoManager.count(context, ApmType.ModuleType.BURIED) == 5);
        assertTrue(server.getRecords("buried").isEmpty());

        BizReporter.reportBuried(context, client, point("tab_click_6"));
        // The sixth point makes all six go out, in the order they were reported, so the last
        // record is the sixth point.
        waitFor(() -> server.getRecords("buried").size() == 6);
        List<JSONObject> records = server.getRecords("buried");
        assertEquals("tab_click_6", records.get(5).getString("buriedPoint"));
        assertEquals("seller01", records.get(0).getJSONObject("clientInfo").getString("pin"));
        waitFor(() -> GreenDaoManager.count(context, ApmType.ModuleType.BURIED) == 0);

        // The heartbeat brings the server's switches: with "buried" off, nothing is recorded.
        server.setFunc("buried", false);
        // Starting the manager begins the heartbeat, which fetches the server's switch list.
        ApmManager.getInstance().start();
        waitFor(() -> !FuncChecker.isFuncEnabled(ApmManager.getInstance().getFuncList(), "buried"));

        BizReporter.reportBuried(context, client, point("ignored"));
        // This is a fixed sleep rather than waitFor, because the expected outcome is that nothing
        // happens.
        Thread.sleep(300);
        assertEquals(0, GreenDaoManager.count(context, ApmType.ModuleType.BURIED));
    }
}
