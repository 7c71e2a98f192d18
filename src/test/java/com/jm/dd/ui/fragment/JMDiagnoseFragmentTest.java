/*
 * Opens the message diagnosis in a generic fragment host and checks its results. The test waits
 * until the checks finish, then reads the problem count from the adapter and compares it with the
 * title. It hides the notification reminder through its row's left button, and expects the checks
 * to run again with one problem fewer and no notification item left.
 */
package com.jm.dd.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.jm.dd.R;
import com.jm.dd.adapter.JMDiagnoseUIAdapter;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseNotificationMode;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.jm.dd.DDTestApp.await;

/**
 * The message diagnosis opened as the chat list opens it: the checks run, each problem found is
 * listed, and a hidden reminder stays away on the next run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class JMDiagnoseFragmentTest {

    @Test
    public void checksListTheirProblemsAndHiddenOnesStayAway() {
        JMSimpleFragmentActivity activity = Robolectric.buildActivity(JMSimpleFragmentActivity.class,
                UiUtils.newFragmentIntent(RuntimeEnvironment.getApplication(), JMDiagnoseFragment.class.getName(),
                        "diagnose")).setup().get();
        JMDiagnoseFragment fragment = (JMDiagnoseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(JMDiagnoseFragment.class.getName());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        TextView title = fragment.getView().findViewById(R.id.title);
        JMDiagnoseUIAdapter adapter = (JMDiagnoseUIAdapter) list.getAdapter();
        // The checks run after setup, and the title says "found" only once they are done.
        await("checks done", () -> title.getText().toString().contains("found"));

        // Each adapter item is one problem found; the notification check is expected to come last
        // in the list.
        int found = adapter.getData().size();
        assertTrue(adapter.getData().get(found - 1) instanceof JMDiagnoseNotificationMode);
        // Worked example: 3 items must show the title "3 problems found".
        assertEquals(found + " problems found", title.getText().toString());

        // Measuring and laying out the list creates its view holders; before that, the lookup by
        // position returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(found - 1);
        holder.itemView.findViewById(R.id.bt_left).performClick();
        // With 3 problems found before, the rerun must show "2 problems found", because the hidden
        // notification reminder is no longer reported.
        await("checks rerun", () -> title.getText().toString().equals((found - 1) + " problems found"));
        for (JMBaseDiagnose item : adapter.getData()) {
            assertTrue(!(item instanceof JMDiagnoseNotificationMode));
        }
    }
}
