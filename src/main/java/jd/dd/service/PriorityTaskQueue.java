/*
 * append stamps each command with a rising sequence number and offers it to the shared priority
 * queue. One daemon worker blocks on that queue and runs one command at a time, so a slow command,
 * such as a login waiting for its auth answer, holds back every command behind it.
 */
package jd.dd.service;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import jd.dd.waiter.util.LogUtils;

/**
 * Runs the core's login, logout and release commands one at a time on its own thread, by
 * priority, so they never overlap.
 */
public class PriorityTaskQueue {
    private static final PriorityTaskQueue INSTANCE = new PriorityTaskQueue();

    private final AtomicLong mSequence = new AtomicLong();
    private final PriorityBlockingQueue<Command> mQueue = new PriorityBlockingQueue<>(8, new Comparator<Command>() {
        @Override
        public int compare(Command a, Command b) {
            if (a.getPriority() != b.getPriority()) {
                // Example: a release (0) queued after a login (2) still runs first; two logins (2,
                // 2) run in the order they were appended.
                return a.getPriority() - b.getPriority();
            }
            return Long.compare(a.mSequence, b.mSequence);
        }
    });

    private PriorityTaskQueue() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                for (; ; ) {
                    try {
                        // take blocks while the queue is empty.
                        mQueue.take().run();
                    } catch (InterruptedException e) {
                        return;
                    } catch (Throwable e) {
                        LogUtils.e("PriorityTaskQueue", "command failed: " + e);
                    }
                }
            }
        }, "DD-command-queue");
        worker.setDaemon(true);
        worker.start();
    }

    public static PriorityTaskQueue getInstance() {
        return INSTANCE;
    }

    public void append(Command command) {
        // Stamped before the offer, because the comparator reads the sequence when the command is
        // inserted.
        command.mSequence = mSequence.incrementAndGet();
        mQueue.offer(command);
    }
}
