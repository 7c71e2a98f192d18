package jd.dd.service;

/**
 * A task of the core's {@link PriorityTaskQueue}. Lower priority values run first; equal ones in
 * the order they were queued.
 */
public abstract class Command implements Runnable {
    public static final int PRIORITY_RELEASE = 0;
    public static final int PRIORITY_LOGOUT = 1;
    public static final int PRIORITY_LOGIN = 2;

    private final int mPriority;
    long mSequence;

    protected Command(int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }
}
