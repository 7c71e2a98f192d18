package jd.dd.waiter.util;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Measures how long chat steps take (session open, contact lists, keyboard) and hands each
 * finished step to the host's provider.
 */
public class TimeTracker {

    /** The steps that are timed. */
    public enum TrackEvent {
        TS_SESSION,
        TS_KEYBOARD,
        TS_CONTACT_LIST,
        TS_GET_CONTACT_LABELS,
        TS_GET_CONTACT_ROSTERS
    }

    /** Implemented by the host app, which reports the timings. */
    public interface ITimeTrackerProvider {
        void collectTimeElapse(String name, boolean succ);
    }

    private static final Map<TrackEvent, Long> STARTS = new EnumMap<>(TrackEvent.class);
    private static volatile ITimeTrackerProvider sProvider;

    public static void setProvider(ITimeTrackerProvider provider) {
        sProvider = provider;
    }

    public static synchronized void start(TrackEvent event) {
        STARTS.put(event, SystemClock.elapsedRealtime());
    }

    /** Ends the step started last for the event; an end without a start is ignored. */
    public static void end(TrackEvent event) {
        Long start;
        synchronized (TimeTracker.class) {
            start = STARTS.remove(event);
        }
        if (start == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - start;
        LogUtils.d("TimeTracker", event + " took " + elapsed + " ms");
        ITimeTrackerProvider provider = sProvider;
        if (provider != null) {
            provider.collectTimeElapse(event.name(), true);
        }
    }
}
