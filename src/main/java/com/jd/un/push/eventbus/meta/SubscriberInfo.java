package com.jd.un.push.eventbus.meta;

import com.jd.un.push.eventbus.SubscriberMethod;

/**
 * 获取订阅者的订阅事件信息
 * Super interface for subscriber info: subscriber class and subscriber methods.
 */
public interface SubscriberInfo {
    Class<?> getSubscriberClass();//获取订阅者的类对象

    SubscriberMethod[] getSubscriberMethods();//注册事件所属类中的方法

    /**
     * Parent-level info; implementations decide whether one exists.
     */
    SubscriberInfo getSuperSubscriberInfo();
}
