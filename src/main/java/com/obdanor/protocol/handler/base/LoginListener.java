package com.obdanor.protocol.handler.base;

/**
 * Told when the page's right navigation button asks for the logged-in actions.
 */
public interface LoginListener {

    void onLoginRequested();
}
