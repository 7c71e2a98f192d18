/*
 * Delivers events by reflection. register scans the subscriber's public methods once and records
 * each method named onEvent that takes one parameter. post walks every registered subscriber and
 * calls each recorded method whose parameter type the event is an instance of.
 */
package com.jd.un.push.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event bus of the push library: a registered object receives each posted event through its
 * public one-argument methods named onEvent whose parameter type accepts the event.
 */
public class EventBus2 {

    private static volatile EventBus2 defaultInstance;

    private final Map<Object, List<SubscriberMethod>> subscribers = new ConcurrentHashMap<>();

    public static EventBus2 getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus2.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus2();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<SubscriberMethod> methods = new ArrayList<>();
        // getMethods lists public methods only, inherited ones included.
        for (Method method : subscriber.getClass().getMethods()) {
            if ("onEvent".equals(method.getName()) && method.getParameterTypes().length == 1) {
                methods.add(new SubscriberMethod(method, method.getParameterTypes()[0]));
            }
        }
        // Registering the same object again replaces its earlier method list.
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<SubscriberMethod>> entry : subscribers.entrySet()) {
            for (SubscriberMethod sm : entry.getValue()) {
                // A null event matches no method, since isInstance is false for null.
                if (sm.eventType.isInstance(event)) {
                    try {
                        sm.method.invoke(entry.getKey(), event);
                    } catch (Exception e) {
                        // The first failing subscriber method stops delivery: its exception is
                        // rethrown wrapped, and the remaining subscribers do not get the event.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
