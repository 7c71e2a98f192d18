package com.jd.un.push.eventbus;

import java.lang.reflect.Method;

/**
 * One subscriber method: the method and the event type it takes.
 */
public class SubscriberMethod {

    final Method method;

    final Class<?> eventType;

    public SubscriberMethod(Method method, Class<?> eventType) {
        this.method = method;
        this.eventType = eventType;
    }
}
