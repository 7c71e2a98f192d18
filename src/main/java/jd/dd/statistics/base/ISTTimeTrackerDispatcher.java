package jd.dd.statistics.base;

import android.util.SparseArray;

/**
 * Keeps the running time trackers by id and sends the finished ones.
 */
public abstract class ISTTimeTrackerDispatcher {
    protected final SparseArray<STTimeTracker> mTrackers = new SparseArray<>();

    public synchronized void dispatchTimeTrackStart(int id) {
        mTrackers.put(id, new STTimeTracker(id));
    }

    /** Ends the tracker of the id and sends what has been collected. */
    public synchronized void dispatchTimeTrackEnd(int id) {
        STTimeTracker tracker = mTrackers.get(id);
        if (tracker != null) {
            tracker.finish();
            sendTracker(mTrackers);
            mTrackers.remove(id);
        }
    }

    /** Forgets the tracker of the id without sending it. */
    public synchronized void dispatchTimeTrackDiscarded(int id) {
        mTrackers.remove(id);
    }

    public abstract void sendTracker(SparseArray<STTimeTracker> dispatcher);
}
