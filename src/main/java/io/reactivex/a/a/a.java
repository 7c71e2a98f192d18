package io.reactivex.a.a;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Utility class to inject handlers into scheduler creation.
 */
public final class a {

    /** Hook applied to the callable that creates the initial scheduler. */
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitMainThreadHandler;

    /** Hook applied to a scheduler. */
    private static volatile Function<Scheduler, Scheduler> onMainThreadHandler;

    /**
     * Returns the scheduler created by the given callable, passed through
     * the init hook if one is set.
     *
     * @param defaultScheduler the callable that creates the default Scheduler instance
     * @return the Scheduler instance to be used
     */
    public static Scheduler initMainThreadScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local, so a concurrent reset cannot turn it null
        // between the check and the call.
        Function<Callable<Scheduler>, Scheduler> f = onInitMainThreadHandler;
        if (f == null) {
            // With no init hook set, the callable is invoked directly.
            return callRequireNonNull(defaultScheduler);
        }
        return applyRequireNonNull(f, defaultScheduler);
    }

    /**
     * Returns the given scheduler, passed through the scheduler hook if one is set.
     *
     * @param scheduler the Scheduler instance to modify
     * @return the Scheduler instance to be used
     */
    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onMainThreadHandler;
        if (f == null) {
            return scheduler;
        }
        return apply(f, scheduler);
    }

    /**
     * Any failure from the callable, including a null result, is rethrown as the unchecked
     * exception returned by io.reactivex.exceptions.Exceptions.propagate.
     */
    static Scheduler callRequireNonNull(Callable<Scheduler> defaultScheduler) {
        try {
            Scheduler scheduler = defaultScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw io.reactivex.exceptions.Exceptions.propagate(ex);
        }
    }

    static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f,
            Callable<Scheduler> defaultScheduler) {
        Scheduler scheduler = apply(f, defaultScheduler);
        // A hook must yield a scheduler. A null result is rejected here, the same way as a null
        // from the plain callable.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    /**
     * Lets hooks throw checked exceptions, which leave as the unchecked exception built by
     * io.reactivex.exceptions.Exceptions.propagate.
     */
    static <T, R> R apply(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw io.reactivex.exceptions.Exceptions.propagate(ex);
        }
    }
}
