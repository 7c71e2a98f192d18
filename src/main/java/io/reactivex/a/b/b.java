package io.reactivex.a.b;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Android Handler specific {@link Scheduler} implementation.
 */
final class b extends Scheduler {
    // Handler the runnables are posted to
    private final Handler handler;
    // Whether messages are marked asynchronous
    private final boolean async;

    b(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // The wrapped task is the one that is posted and later disposed.
        run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
        // The same object is posted as the message callback and returned as the handle, so dispose
        // removes exactly this posting.
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds. For example, 1500 microseconds becomes 1
        // ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Each worker is its own message token, so disposing one worker removes only its postings.
     */
    @Override public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    /**
     * A runnable scheduled on the Handler.
     */
    private static final class ScheduledRunnable implements io.reactivex.disposables.Disposable, Runnable {
        // Handler the runnable was posted to
        private final Handler handler;
        // Wrapped task
        private final Runnable delegate;

        // Tracked solely for isDisposed().
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.delegate = task;
        }

        @Override public void run() {
            // Errors go to io.reactivex.plugins.RxJavaPlugins.onError instead of escaping into the Handler's dispatch.
            try {
                delegate.run();
            } catch (Throwable t) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }
        }

        @Override public void dispose() {
            // This only removes a posting that has not run yet. A task already running is not
            // stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        // Handler the runnables are posted to
        private final Handler handler;
        // Whether messages are marked asynchronous
        private final boolean async;

        // Whether this worker has been disposed
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // After disposal, nothing more is posted.
            if (disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            }

            run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return io.reactivex.disposables.Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            // The flag is set before removal. A racing schedule either sees the flag at its
            // re-check, or its message is removed by the token.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
