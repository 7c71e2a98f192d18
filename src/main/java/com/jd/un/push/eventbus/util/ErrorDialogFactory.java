/*
 * Abstract base whose one state is the provider from which the error dialog manager's fragments
 * fetch their event bus.
 */
package com.jd.un.push.eventbus.util;

public abstract class ErrorDialogFactory<T> {
    protected EventBusProvider holder;

}
