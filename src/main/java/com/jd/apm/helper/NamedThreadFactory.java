/*
 * Makes pool threads named by the prefix plus a running counter, such as apm-thread-pool-0 and
 * then -1.
 */
package com.jd.apm.helper;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger();
    private final String namePrefix;
    private final int priority;

    public NamedThreadFactory(String name, int priority) {
        namePrefix = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + "-" + counter.getAndIncrement()) {
            @Override
            public void run() {
                // The priority is set inside run because Process.setThreadPriority changes the
                // calling thread. Any Throwable from the task is printed here instead of reaching
                // the uncaught handler.
                Process.setThreadPriority(priority);
                try {
                    super.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

}
