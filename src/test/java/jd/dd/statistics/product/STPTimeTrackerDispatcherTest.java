/*
 * Adds two time trackers to the shared dispatcher, calls sendTracker twice, and checks that the
 * HTTP server got exactly one new report naming both.
 */
package jd.dd.statistics.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import jd.dd.network.ImStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STPTimeTrackerDispatcherTest {

    /** Collected time trackers are reported once, in one request, to the IM service. */
    @Test
    public void trackersAreReportedOnce() throws Exception {
        List<String> reports = ImStandIn.http().getTrackerReports();
        // The report list is shared across the run, so only growth past this count is checked.
        int before = reports.size();
        STPTimeTrackerDispatcher dispatcher = STPTimeTrackerDispatcher.instance();
        dispatcher.addTimeTracker("connect", "127.0.0.1", 120, 1);
        dispatcher.addTimeTracker("auth", "127.0.0.1", 80, 1);
        dispatcher.sendTracker(null);
        dispatcher.sendTracker(null);

        long deadline = System.currentTimeMillis() + 10000;
        while (reports.size() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // After the first report arrives, a further 300 ms gives a second report time to arrive if
        // the repeated sendTracker sent one, so the count of one is meaningful.
        Thread.sleep(300);
        assertEquals(before + 1, reports.size());
        String report = reports.get(before);
        assertTrue(report, report.contains("connect") && report.contains("auth"));
    }
}
