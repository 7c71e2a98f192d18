/*
 * Receives app lifecycle and network events and passes most of them to the processor taken from
 * DDConnectCore when the object is built. The constructor registers the object for network events
 * right away. Login success goes to DDRepository, foreground entry first sends a local broadcast,
 * and logout calls DDHelper.logout for the current pin with a server request.
 */
package com.jm.dd.app;

import android.app.Activity;

import com.jm.dd.login.DDConnectCore;
import com.jm.dd.model.DDRepository;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.NetworkStateListener;
import com.meltatix.base.callback.EventDispatcher;

import jd.dd.DDApp;
import jd.dd.platform.broadcast.BCLocaLightweight;

public class DDModelLifeCycleObserver implements AppStateListener, NetworkStateListener {

    public static boolean isApp;

    public static void setIsApp(boolean isApp) {
        DDModelLifeCycleObserver.isApp = isApp;
    }

    public DDModelLifeCycleObserver() {
        // Registration happens on construction, so each new instance adds another network
        // listener.
        EventDispatcher.getInstance().addNetworkListener(this);
        // The processor is captured once; a later change in DDConnectCore is not picked up.
        jmProcesser = DDConnectCore.getDefault().jmProcessor();
    }

    /**
     * May be null, which is why each forwarding method checks it first.
     */
    private AppStateListener jmProcesser;


    @Override
    public void onLoginSuccess() {
        JmApp.getService(DDRepository.class).onLoginSuccess();
    }

    @Override
    public void onEnterBackground() {
        if (jmProcesser != null) {
            jmProcesser.onEnterBackground();
        }
    }

    @Override
    public void onEnterForground() {
        // The broadcast is sent before the processor is told about the foreground change.
        BCLocaLightweight.notifyBackToFontGetSeesionLog(DDApp.getApplication().getApplicationContext());
        if (jmProcesser != null) {
            jmProcesser.onEnterForground();
        }
    }

    @Override
    public void onTcpReconnect() {
        if (jmProcesser != null) {
            jmProcesser.onTcpReconnect();
        }
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        if (jmProcesser != null) {
            jmProcesser.onEnterAppMain(activity);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        // The processor only gets network changes if it also implements NetworkStateListener; a
        // null processor fails this check as well.
        if (jmProcesser instanceof NetworkStateListener) {
            ((NetworkStateListener) jmProcesser).onNetworkStateChanged(isConnected, networkType);
        }
    }

    @Override
    public void onWillLogin(String pin, boolean isAutoLogin) {
        if (jmProcesser != null) {
            jmProcesser.onWillLogin(pin, isAutoLogin);
        }
    }

    @Override
    public void onLogout() {
        // Logs out the current account with a server request.
        DDHelper.logout(UserAccountManager.getInstance().getPin(), true);
    }
}
