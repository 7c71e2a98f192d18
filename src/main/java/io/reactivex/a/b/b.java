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
    private final Handler b;
    // Whether messages are marked asynchronous
    private final boolean c_3;

    b(Handler handler, boolean async) {
        this.b = handler;
        this.c_3 = async;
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
        b_2 scheduled = new b_2(b, run);

        Message message = Message.obtain(b, scheduled);
        if (c_3) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds. For example, 1500 microseconds becomes 1
        // ms.
        b.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Each worker is its own message token, so disposing one worker removes only its postings.
     */
    @Override public Scheduler.Worker createWorker() {
        return new a(b, c_3);
    }

    /**
     * A runnable scheduled on the Handler.
     */
    private static final class b_2 implements io.reactivex.disposables.Disposable, Runnable {
        // Handler the runnable was posted to
        private final Handler a_4;
        // Wrapped task
        private final Runnable b;

        // Tracked solely for isDisposed().
        private volatile boolean c;

        b_2(Handler handler, Runnable task) {
            this.a_4 = handler;
            this.b = task;
        }

        @Override public void run() {
            // Errors go to io.reactivex.plugins.RxJavaPlugins.onError instead of escaping into the Handler's dispatch.
            try {
                b.run();
            } catch (Throwable t) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }
        }

        @Override public void dispose() {
            // This only removes a posting that has not run yet. A task already running is not
            // stopped.
            a_4.removeCallbacks(this);
            c = true;
        }

        @Override public boolean isDisposed() {
            return c;
        }
    }

    private static final class a extends Scheduler.Worker {
        // Handler the runnables are posted to
        private final Handler a_4;
        // Whether messages are marked asynchronous
        private final boolean b;

        // Whether this worker has been disposed
        private volatile boolean c_3;

        a(Handler handler, boolean async) {
            this.a_4 = handler;
            this.b = async;
        }

        @SuppressLint("NewApi")
        @Override public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // After disposal, nothing more is posted.
            if (c_3) {
                return io.reactivex.disposables.Disposables.disposed();
            }

            run = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);

            b_2 scheduled = new b_2(a_4, run);

            Message message = Message.obtain(a_4, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (b) {
                message.setAsynchronous(true);
            }
            a_4.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (c_3) {
                a_4.removeCallbacks(scheduled);
                return io.reactivex.disposables.Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            // The flag is set before removal. A racing schedule either sees the flag at its
            // re-check, or its message is removed by the token.
            c_3 = true;
            a_4.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return c_3;
        }
    }
}
