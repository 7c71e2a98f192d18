package com.meltatix.base;

/**
 * A presenter's model: it releases its requests in {@link #destroy()}.
 */
public interface IModel extends LifecycleDisposable {
}
