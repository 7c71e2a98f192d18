package com.meltatix.compat.util;

import com.jd.jm.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures how long named start-up steps take (written to the log).
 */
public class InitTimeUtil {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void startTiming(String name) {
        STARTS.put(name, System.currentTimeMillis());
    }

    /**
     * Ends the step; returns its duration in ms, -1 when it was not started.
     */
    public static long endTiming(String name) {
        Long start = STARTS.remove(name);
        if (start == null) {
            return -1;
        }
        long took = System.currentTimeMillis() - start;
        Logger.d("InitTime", name + " took " + took + "ms");
        return took;
    }
}
