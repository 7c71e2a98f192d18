package jd.dd.statistics.base;

import android.os.SystemClock;

/**
 * One timed step (login, connect, session load): started and ended by id, its duration in ms.
 */
public class STTimeTracker {
    public final int id;
    public final long start;
    public long end;

    public STTimeTracker(int id) {
        this.id = id;
        this.start = SystemClock.elapsedRealtime();
    }

    public void finish() {
        end = SystemClock.elapsedRealtime();
    }

    public boolean isFinished() {
        return end != 0;
    }

    public int duration() {
        return isFinished() ? (int) (end - start) : -1;
    }
}
