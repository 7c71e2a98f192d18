package com.meltatix.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 此类是view层基类
 */
public interface LifecycleView {
    /**
     * 指定生命周期结束时终止请求
     */
    <T> LifecycleTransformer<T> bindDestroy();
}
