package com.meltatix.event;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus: an event is an object posted under a tag and delivered to every listener
 * registered for that tag, on the posting thread or on the scheduler given at registration.
 * Listeners are grouped by their owner, and {@link #unregister(Object)} removes all of an owner's.
 */
public class EventBus2 {

    /**
     * Receives the events posted under the tag it was registered for.
     */
    public interface EventListener<T> {
        void onEvent(T data);
    }

    public interface OnEventListener extends EventListener<Object> {
    }

    public interface EventCallback<T> extends EventListener<T> {
    }

    public interface Listener<T> extends EventListener<T> {
    }

    private static final class Subscription {
        final Object owner;
        final EventListener listener;
        final Scheduler scheduler;

        Subscription(Object owner, EventListener listener, Scheduler scheduler) {
            this.owner = owner;
            this.listener = listener;
            this.scheduler = scheduler;
        }
    }

    private static final EventBus2 INSTANCE = new EventBus2();

    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public void register(Object owner, String tag, EventListener listener) {
        register(owner, tag, null, listener);
    }

    /**
     * With onMainThread true the listener gets each event on the main thread, else on the
     * posting thread.
     */
    public void register(Object owner, String tag, EventListener listener, boolean onMainThread) {
        register(owner, tag, onMainThread ? AndroidSchedulers.mainThread() : null, listener);
    }

    public void register(Object owner, String tag, Scheduler scheduler, EventListener listener) {
        if (tag == null || listener == null) {
            return;
        }
        List<Subscription> list = subscriptions.get(tag);
        if (list == null) {
            subscriptions.putIfAbsent(tag, new CopyOnWriteArrayList<Subscription>());
            list = subscriptions.get(tag);
        }
        list.add(new Subscription(owner, listener, scheduler));
    }

    public void subscribe(Object owner, String tag, EventListener listener) {
        register(owner, tag, null, listener);
    }

    /**
     * Removes every listener the owner registered.
     */
    public void unregister(Object owner) {
        for (List<Subscription> list : subscriptions.values()) {
            for (Subscription s : list) {
                if (s.owner == owner) {
                    list.remove(s);
                }
            }
        }
    }

    /**
     * Delivers the event to the listeners of the tag.
     */
    @SuppressWarnings("unchecked")
    public void post(final Object event, String tag) {
        List<Subscription> list = subscriptions.get(tag);
        if (list == null) {
            return;
        }
        for (final Subscription s : list) {
            if (s.scheduler == null) {
                s.listener.onEvent(event);
            } else {
                s.scheduler.scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        s.listener.onEvent(event);
                    }
                });
            }
        }
    }
}
