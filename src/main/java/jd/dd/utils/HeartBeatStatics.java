/*
 * A process-wide singleton keeps two per-host tallies, connection failures and login failures,
 * under one lock. getFailCount sums both for a host, and reportSuccess logs whatever was recorded
 * and clears both maps for every host at once.
 */
package jd.dd.utils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.waiter.util.LogUtils;

/**
 * Counts failed connections and logins per server address since the last success.
 */
public class HeartBeatStatics {
    private static final HeartBeatStatics INSTANCE = new HeartBeatStatics();
    private final Map<String, Integer> mFails = new HashMap<>();
    private final Map<String, Integer> mLoginFails = new HashMap<>();

    public static HeartBeatStatics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordFail(String host) {
        mFails.put(host, count(mFails, host) + 1);
    }

    public synchronized void recordLoginFail(String host) {
        mLoginFails.put(host, count(mLoginFails, host) + 1);
    }

    /**
     * Sum of both tallies; a host never recorded gives 0. For example, 2 connection fails and 1
     * login fail give 3.
     */
    public synchronized int getFailCount(String host) {
        return count(mFails, host) + count(mLoginFails, host);
    }

    /** Logs what failed since the last success and starts counting again. */
    public synchronized void reportSuccess() {
        if (!mFails.isEmpty() || !mLoginFails.isEmpty()) {
            LogUtils.log("HeartBeatStatics", "fails " + mFails + " login fails " + mLoginFails);
        }
        mFails.clear();
        mLoginFails.clear();
    }

    /**
     * An absent key reads as 0, so the first record for a host stores 1.
     */
    private static int count(Map<String, Integer> map, String host) {
        Integer n = map.get(host);
        return n == null ? 0 : n;
    }
}
