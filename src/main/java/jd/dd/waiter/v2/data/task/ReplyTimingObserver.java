package jd.dd.waiter.v2.data.task;

/**
 * Told on every tick of the reply timing, so the list can redraw the times.
 */
public interface ReplyTimingObserver {
    void notifyTiming();
}
