/*
 * The base class calls sendTracker from dispatchTimeTrackEnd under its lock, after finishing the
 * tracker and before removing it, so the just-ended step is still in the array.
 */
package jd.dd.statistics.dev;

import android.util.SparseArray;

import jd.dd.statistics.base.ISTTimeTrackerDispatcher;
import jd.dd.statistics.base.STTimeTracker;
import jd.dd.waiter.util.LogUtils;

/**
 * Development time trackers: finished steps are written to the log.
 */
public class STDTimeTrackerDispatcher extends ISTTimeTrackerDispatcher {
    private static final STDTimeTrackerDispatcher INSTANCE = new STDTimeTrackerDispatcher();

    public static STDTimeTrackerDispatcher instance() {
        return INSTANCE;
    }

    @Override
    public void sendTracker(SparseArray<STTimeTracker> dispatcher) {
        // Every tracker in the array is walked, not only the one just ended; running ones are
        // skipped. Example: ending step 3 while step 5 runs logs only step 3, and its duration is
        // never -1.
        for (int i = 0; i < dispatcher.size(); i++) {
            STTimeTracker tracker = dispatcher.valueAt(i);
            if (tracker.isFinished()) {
                LogUtils.d("STDTimeTracker", "step " + tracker.id + " took " + tracker.duration() + " ms");
            }
        }
    }
}
