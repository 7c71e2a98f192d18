/*
 * Declares a factory that builds subscriber info for a given subscriber class.
 */
package com.jd.un.push.eventbus.meta;

/**
 * 按订阅者类生成SubscriberInfo的工厂接口
 */
public interface SubscriberInfoFactory {
    SubscriberInfo createSubscriberInfo(Class<?> subscriberClass);
}
