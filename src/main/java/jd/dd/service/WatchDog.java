/*
 * watch starts one single-thread scheduler whose task reads the dispatcher from WorkBenchCenter on
 * each run, so it always checks the current dispatcher.
 */
package jd.dd.service;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jd.dd.network.tcp.Dispatcher;
import jd.dd.waiter.util.LogUtils;

/**
 * Checks every 30 s that the core's income thread still runs, and starts it again if it died.
 */
public class WatchDog {
    private static final WatchDog INSTANCE = new WatchDog();
    private ScheduledExecutorService mExecutor;

    public static WatchDog getInstance() {
        return INSTANCE;
    }

    public synchronized void watch() {
        // Once started, later calls do nothing, so there is never a second checker.
        if (mExecutor != null) {
            return;
        }
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, the first check is 30 s after watch and each next one 30 s after the
        // previous check ended.
        mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Dispatcher dispatcher = WorkBenchCenter.getInstance().getDispatcher();
                // A null dispatcher is skipped and looked up again on the next run.
                if (dispatcher != null && !dispatcher.isIncomeMsgProcesserAlive()) {
                    LogUtils.e("WatchDog", "income thread died, restarting it");
                    dispatcher.startIncomeMsgProcesser();
                }
            }
        }, 30, 30, TimeUnit.SECONDS);
    }
}
