/*
 * Reports each named timing and its success flag to PerformanceSdk, using the application context
 * from JmApp.
 */
package com.jm.dd.provider;

import com.jm.performance.PerformanceSdk;
import com.meltatix.application.JmApp;

import jd.dd.waiter.util.TimeTracker;

public class JMTimeTrackProvider implements TimeTracker.ITimeTrackerProvider {
    @Override
    public void collectTimeElapse(String name, boolean succ) {
        PerformanceSdk.trackTiming(JmApp.getAppContext(), name, succ);
    }
}
