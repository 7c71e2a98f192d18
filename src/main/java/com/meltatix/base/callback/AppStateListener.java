package com.meltatix.base.callback;

import android.app.Activity;
import android.app.Application;

/**
 * App-wide state callbacks delivered by {@link EventDispatcher}. Every callback does nothing by
 * default, so a listener overrides only what it needs.
 */
public interface AppStateListener {

    default void onLoginSuccess() {
    }

    /**
     * A login for the pin is about to start.
     */
    default void onWillLogin(String pin, boolean isAutoLogin) {
    }

    default void onSwitchRoleSuccess() {
    }

    default void onLogout() {
    }

    /**
     * Asked during logout; a listener that returns true takes part in the asynchronous logout.
     */
    default boolean doLogoutAsync(Object response) {
        return false;
    }

    default void onEnterForground() {
    }

    default void onEnterBackground() {
    }

    default void onEnterAppMain(Activity activity) {
    }

    default void onTcpReconnect() {
    }

    default void onAccountKicked() {
    }

    /**
     * A pushed TCP packet (not an answer to a request) arrived for the command.
     */
    default void onDataReceived(int cmd, long seq, byte[] data) {
    }

    default void onAppEvent(Application application, String event) {
    }

    /**
     * The main screen switched to the tab of this key.
     */
    default void onTabChanged(String targetTabTag) {
    }
}
