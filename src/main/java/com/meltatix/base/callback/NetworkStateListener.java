package com.meltatix.base.callback;

/**
 * Told when the device's network changes.
 */
public interface NetworkStateListener {
    void onNetworkStateChanged(boolean isConnected, int networkType);
}
