package com.jm.dd.login;

/**
 * Told by {@link DDConnectCore} when the chat connection state or the network changes.
 */
public interface DDStateChangeListener {

    void onStateChange();

    void onNetworkStateChanged(boolean netWorkOk, int netType);
}
