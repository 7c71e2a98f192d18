/*
 * Process-wide list of TCP interceptors. register appends, getInterceptors returns the live list
 * itself, and the holder class creates the single instance on the first getInstance call.
 */
package com.meltatix.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 拦截器注册机
 */
public class InterceptorRegistry {

    private InterceptorRegistry() {
        // Copy-on-write lets callers iterate the list while others register, without
        // ConcurrentModificationException.
        interceptors = new CopyOnWriteArrayList<>();
    }

    private List<TcpInterceptor> interceptors;

    /**
     * 基础功能拦截器
     */
    public static final TcpBaseNetInterceptor defaultInterceptor = new TcpBaseNetInterceptor();

    /**
     * {@link InstanceHolder}
     */
    public static InterceptorRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void register(TcpInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<TcpInterceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * 单例静态内部类模式
     */
    static class InstanceHolder {
        public static final InterceptorRegistry INSTANCE = new InterceptorRegistry();
    }

}
