/*
 * Abstract base giving empty bodies for the app-state callbacks, so subclasses override only what
 * they need. It does not implement onDataReceived, so each concrete subclass must supply it.
 */
package com.meltatix.compat.lifecycle;

import com.meltatix.base.callback.AppStateListener;

import java.util.concurrent.atomic.AtomicLong;

/**
 * AppStateListener 的空实现，子类按需重写
 */
public abstract class LifecycleListenerAdapter<T extends Object> implements AppStateListener {
	
	private AtomicLong sequence;

	public LifecycleListenerAdapter() {
		this.sequence = new AtomicLong(1);
	}

    @Override
    public void onLoginSuccess() {
    }
    
    @Override
    public void onLogout() {
    }

    @Override
    public void onAccountKicked() {
    }
    
    @Override
    public void onTcpReconnect() {
    }

    @Override
    public void onEnterForground() {
    }
    
    @Override
    public void onEnterBackground() {
        
    }

}
