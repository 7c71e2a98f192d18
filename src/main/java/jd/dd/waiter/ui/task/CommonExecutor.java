package jd.dd.waiter.ui.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * One background thread for the UI's small database jobs (counts, lookups), run in order.
 */
public class CommonExecutor {
    private static final CommonExecutor INSTANCE = new CommonExecutor();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new DDThreadFactory());

    public static CommonExecutor instance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }
}
