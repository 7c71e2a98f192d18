/*
 * Provides a background thread pool for the APM code. The static execute sends work to one shared
 * instance.
 */
package com.jd.apm.helper;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {

    private final Executor executor;
    /**
     * Shared pool behind execute, built when the class loads; the public constructor still allows
     * separate pools.
     */
    private static final AsyncExecutor INSTANCE = createInstance();

    public AsyncExecutor() {
        ThreadFactory threadFactory = new NamedThreadFactory("apm-thread-pool",
                Process.THREAD_PRIORITY_BACKGROUND);
        // The pool keeps four core threads and allows up to six in total, and idle extra threads
        // end after four seconds. Because the deque has no bound, tasks queue behind the four core
        // threads rather than starting the extra two.
        this.executor = new ThreadPoolExecutor(
                4,
                6,
                4L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
    }

    private static AsyncExecutor createInstance() {
        return new AsyncExecutor();
    }

    public Executor getExecutor() {
        return executor;
    }

    public static void execute(Runnable runnable) {
        INSTANCE.getExecutor().execute(runnable);
    }
}
