/*
 * Creates the library's threads and lazily builds one shared dispatcher that owns a four-thread
 * pool and a single-thread executor, both making their threads through this factory.
 */
package jd.dd.waiter.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the IM library: named worker threads and one shared dispatcher pool.
 */
public class DDThreadFactory implements ThreadFactory {
    /**
     * Static, so numbering runs across every factory instance: the first thread made is
     * DD-thread-1, the next DD-thread-2, and so on.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static volatile ThreadDispatcher sDispatcher;

    @Override
    public Thread newThread(Runnable r) {
        return newThreadInstance(r);
    }

    public static Thread newThreadInstance(Runnable r) {
        return new Thread(r, "DD-thread-" + COUNT.incrementAndGet());
    }

    public static ThreadDispatcher obtainThreadDispatcher() {
        if (sDispatcher == null) {
            // Checked again under the lock so two threads racing past the first check still build
            // only one dispatcher; the volatile field makes the finished object visible to other
            // threads.
            synchronized (DDThreadFactory.class) {
                if (sDispatcher == null) {
                    sDispatcher = new ThreadDispatcher();
                }
            }
        }
        return sDispatcher;
    }

    /** Shared pool that runs the library's background tasks. */
    public static class ThreadDispatcher {
        /**
         * Core and maximum are both 4, so at most four tasks run at once and the unbounded queue
         * holds the rest instead of rejecting them.
         */
        private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new DDThreadFactory());
        private final ExecutorService mChatDBExecutor = Executors.newSingleThreadExecutor(new DDThreadFactory());

        ThreadDispatcher() {
            // Lets even the four core threads end after 30 idle seconds, so an unused pool holds
            // no threads.
            mExecutor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }

        public ThreadPoolExecutor getThreadPoolExecutor() {
            return mExecutor;
        }

        /** One thread for the chat screens' database work, run in the order it is submitted. */
        public ExecutorService getGlobalChatDBExecutor() {
            return mChatDBExecutor;
        }
    }
}
