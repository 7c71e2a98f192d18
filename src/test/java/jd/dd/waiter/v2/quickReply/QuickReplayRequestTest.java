/*
 * Robolectric test of QuickReplayRequest.addTeamGroup. It calls ImStandIn.http(), starts DDApp,
 * registers the waiter, asks for a team group named "Shipping" and records the callback's outcome
 * in an AtomicReference. It then waits for an answer and expects success.
 */
package jd.dd.waiter.v2.quickReply;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import jd.dd.DDApp;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.account.WaiterManager;

/**
 * A team quick reply group is made on the colour gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplayRequestTest {

    @Test
    public void teamGroupIsMade() throws Exception {
        ImStandIn.http();
        DDApp.init(RuntimeEnvironment.getApplication());
        WaiterManager.getInstance().addWaiter("waiter_team");
        // Stays null until a callback runs, so the await can tell "no answer yet" apart from a
        // failure, which sets false.
        AtomicReference<Boolean> made = new AtomicReference<>();
        QuickReplayRequest.addTeamGroup("waiter_team", "Shipping", new QuickReplayRequest.CallBack() {
            @Override
            public void onSucceed(Object... objects) {
                made.set(true);
            }

            @Override
            public void onFailed(Object... objects) {
                made.set(false);
            }
        });
        // The callback may run on another thread; AtomicReference makes its value visible to the
        // polling thread.
        await("answer", () -> made.get() != null);
        assertTrue(made.get());
    }
}
