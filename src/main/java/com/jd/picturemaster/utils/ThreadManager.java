/*
 * Lazily builds one shared fixed pool of three workers and builds a new one if the current pool
 * was shut down.
 */
package com.jd.picturemaster.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker pool of the picture master.
 */
public class ThreadManager {

    private static ThreadPollProxy sProxy;

    public static synchronized ThreadPollProxy getThreadPollProxy() {
        // A shut-down pool is replaced, but a proxy kept from before still rejects work.
        if (sProxy == null || sProxy.isShutDown()) {
            sProxy = new ThreadPollProxy(3);
        }
        return sProxy;
    }

    public static class ThreadPollProxy {

        private final ExecutorService executor;

        ThreadPollProxy(int size) {
            // The queue is unbounded, so tasks beyond three wait instead of being rejected; core
            // threads do not time out here, so the 30 s keep-alive has no effect.
            executor = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        public void shutDown() {
            executor.shutdown();
        }

        boolean isShutDown() {
            return executor.isShutdown();
        }
    }
}
