/*
 * Singleton hub with three listener lists: app-state listeners, network listeners and uri
 * interceptors. Each add ignores null and any listener already present by equals, and every
 * dispatch walks its list in registration order. The lists are copy-on-write, so a listener may
 * add or remove listeners during a dispatch while the running loop keeps seeing the list as it was
 * when the loop began. The two uri dispatches stop at the first interceptor that handles the call,
 * while all other dispatches reach every listener.
 */
package com.meltatix.base.callback;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.meltatix.entity.JmLogoutResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers app state, login, network and uri events to the registered listeners.
 */
public class EventDispatcher {
    /**
     * Event codes for dispatchLoginEvent; any other value still runs the loop over the listeners
     * but calls nothing on them.
     */
    public static final int EVENT_LOGIN_SUCCESS = 1;
    public static final int EVENT_SWITCH_ROLE = 2;
    public static final int EVENT_TCP_RECONNECT = 3;
    public static final int EVENT_ACCOUNT_KICKED = 4;
    public static final int EVENT_LOGOUT = 5;
    public static final int EVENT_FOREGROUND = 6;
    public static final int EVENT_BACKGROUND = 7;

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * Copy-on-write: each add or remove copies the backing array, while iteration needs no lock
     * and never throws ConcurrentModificationException.
     */
    private final List<AppStateListener> appListeners = new CopyOnWriteArrayList<>();
    private final List<NetworkStateListener> networkListeners = new CopyOnWriteArrayList<>();
    private final List<UriInterceptor> uriInterceptors = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addAppListener(AppStateListener listener) {
        // contains() uses equals, so a listener registered twice is still called only once per
        // event.
        if (listener != null && !appListeners.contains(listener)) {
            appListeners.add(listener);
        }
    }

    public void removeAppListener(AppStateListener listener) {
        appListeners.remove(listener);
    }

    public void addNetworkListener(NetworkStateListener listener) {
        if (listener != null && !networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
    }

    public void removeNetworkListener(NetworkStateListener listener) {
        networkListeners.remove(listener);
    }

    public void addUriInterceptor(UriInterceptor interceptor) {
        if (interceptor != null && !uriInterceptors.contains(interceptor)) {
            uriInterceptors.add(interceptor);
        }
    }

    /**
     * Sends a login-state event (EVENT_*) to every app listener.
     */
    public void dispatchLoginEvent(int event) {
        for (AppStateListener l : appListeners) {
            // The switch sits inside the loop, so the code is checked again for each listener;
            // example: EVENT_LOGOUT (5) calls onLogout on every listener in registration order.
            switch (event) {
                case EVENT_LOGIN_SUCCESS:
                    l.onLoginSuccess();
                    break;
                case EVENT_SWITCH_ROLE:
                    l.onSwitchRoleSuccess();
                    break;
                case EVENT_TCP_RECONNECT:
                    l.onTcpReconnect();
                    break;
                case EVENT_ACCOUNT_KICKED:
                    l.onAccountKicked();
                    break;
                case EVENT_LOGOUT:
                    l.onLogout();
                    break;
                case EVENT_FOREGROUND:
                    l.onEnterForground();
                    break;
                case EVENT_BACKGROUND:
                    l.onEnterBackground();
                    break;
                default:
                    break;
            }
        }
    }

    public void dispatchWillLogin(String pin, boolean isAutoLogin) {
        for (AppStateListener l : appListeners) {
            l.onWillLogin(pin, isAutoLogin);
        }
    }

    public void dispatchEnterAppMain(Activity activity) {
        for (AppStateListener l : appListeners) {
            l.onEnterAppMain(activity);
        }
    }

    /**
     * Asks every listener whether it takes part in the logout asynchronously.
     */
    public List<JmLogoutResult> dispatchLogout() {
        List<JmLogoutResult> results = new ArrayList<>();
        // One result per listener, in registration order, named by the listener's class name; the
        // list is empty when no listener is registered, and AppRepository then emits nothing
        // before completing.
        for (AppStateListener l : appListeners) {
            results.add(new JmLogoutResult(l.getClass().getName(), l.doLogoutAsync(l)));
        }
        return results;
    }

    public void dispatchDataReceived(int cmd, long seq, byte[] data) {
        for (AppStateListener l : appListeners) {
            // Every listener gets the same array object, so a listener that changes its contents
            // changes what later listeners see.
            l.onDataReceived(cmd, seq, data);
        }
    }

    public void dispatchNetworkStateChanged(boolean isConnected, int networkType) {
        for (NetworkStateListener l : networkListeners) {
            l.onNetworkStateChanged(isConnected, networkType);
        }
    }

    /**
     * Offers the uri to the interceptors in order; true when one handled it.
     */
    public boolean dispatchUriMatch(Context context, Uri uri) {
        // First match wins: later interceptors are not asked once one returns true, so
        // registration order decides priority.
        for (UriInterceptor i : uriInterceptors) {
            if (i.match(context, uri)) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatchUrlIntercept(Context context, String api, String param) {
        // Same first-wins rule as dispatchUriMatch; interceptors that keep the default intercept()
        // return false and are passed over.
        for (UriInterceptor i : uriInterceptors) {
            if (i.intercept(context, api, param)) {
                return true;
            }
        }
        return false;
    }
}
