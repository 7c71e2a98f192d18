package com.obdanor.router.service.callback;

/**
 * Result of an asynchronous service call.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String message);
}
