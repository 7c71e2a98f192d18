package com.meltatix.account;

/**
 * Callbacks of the logout flow.
 */
public class LogoutCallbacks {

    /**
     * Told once the logout has finished; server is true when the server confirmed it.
     */
    public interface LogoutCallback {
        void onLogoutCompleted(boolean server);
    }
}
