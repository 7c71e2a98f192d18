/*
 * Registers itself with EventDispatcher as an app-state listener when the application is created.
 * Every other lifecycle and login callback here is empty.
 */
package com.jm.launchmodule;

import android.app.Application;

import com.meltatix.application.AbsAppLife;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;

public class LaunchModle extends AbsAppLife implements AppStateListener {
    @Override
    public void onCreate(Application pApplication){
        EventDispatcher.getInstance().addAppListener(this);
    }
    @Override
    public void onTerminate(Application pApplication){

    }
    @Override
    public void onLoginSuccess(){

    }
    @Override
    public boolean doLogoutAsync(Object pReponse){
        // Returns false without using the response.
        return false;
    }
}
