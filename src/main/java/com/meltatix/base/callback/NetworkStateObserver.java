package com.meltatix.base.callback;

/**
 * A network state listener that also follows the app state.
 */
public interface NetworkStateObserver extends NetworkStateListener, AppStateListener {
}
