/*
 * Marker type for the callback a NetworkPresenter holds. It declares no methods.
 */
package com.meltatix.base;

public interface PresenterCallback {
}
