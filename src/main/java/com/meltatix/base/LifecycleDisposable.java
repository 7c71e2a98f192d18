/*
 * Optional hooks for collecting disposables and releasing them. Both do nothing by default.
 */
package com.meltatix.base;

import io.reactivex.disposables.Disposable;

/**
 * 统一提供两个方法
 */
public interface LifecycleDisposable {

    /**
     * 统一管理Disposable
     */
    default void addSubscribe(Disposable disposable) { }

    default void destroy(){ };
}
