/*
 * Callback contract for reporting connectivity changes with a numeric network type.
 */
package com.jm.web.network;

public interface NetworkStateListener {
    void onNetworkStateChanged(boolean connected, int networkType);
}
