package com.meltatix.startup;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meltatix.config.ConfigStore;
import com.meltatix.receiver.JMInternetStateObserver;

/**
 * Sets up the base library in the main process before the modules start: the local settings
 * store and the network state observer that feeds EventDispatcher.
 */
public class AppInitializer {
    private final Application application;
    private final JMInternetStateObserver networkObserver;

    public AppInitializer(Application application) {
        this.application = application;
        ConfigStore.init(application, System.currentTimeMillis());
        networkObserver = new JMInternetStateObserver(application);
        application.registerReceiver(networkObserver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public JMInternetStateObserver getNetworkObserver() {
        return networkObserver;
    }

    public Application getApplication() {
        return application;
    }
}
