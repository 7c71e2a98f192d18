/*
 * Fans each app-state event out to every listener in the list it was given, in list order. The
 * list is stored by reference, so later additions or removals by the caller change who is
 * notified. A null or empty list turns each event into a no-op.
 */
package com.meltatix.compat.lifecycle;

import java.util.List;

/**
 * 将事件转发给列表中的各个监听器
 */
public class ListenerDispatcher extends LifecycleListenerAdapter {
    
    private List<LifecycleListenerAdapter> listeners;

    public ListenerDispatcher(List<LifecycleListenerAdapter> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onLoginSuccess() {
        // Listeners are called in sequence with no try/catch, so an exception from one stops
        // delivery to the rest of the list.
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onLoginSuccess();
            }
        }
    }

    @Override
    public void onLogout() {
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onLogout();
            }
        }
    }

    @Override
    public void onAccountKicked() {
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onAccountKicked();
            }
        }
    }

    @Override
    public void onTcpReconnect() {
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onTcpReconnect();
            }
        }
    }

    @Override
    public void onEnterForground() {
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onEnterForground();
            }
        }
    }

    @Override
    public void onEnterBackground() {
        if(listeners != null && listeners.size() > 0) {
            for(LifecycleListenerAdapter listener : listeners) {
                listener.onEnterBackground();
            }
        }
    }

    /**
     * Incoming data is dropped here rather than forwarded to the listeners.
     */
    @Override
    public void onDataReceived(int cmd, long seq, byte[] data) {

    }
}
