package com.weltetia.app.mall.bundle.mconfig;

import android.content.Context;

import com.meltatix.application.JmApp;

/**
 * Entry of the remote config module: gives its stores the application context.
 */
public class MConfigManager {

    private static final MConfigManager INSTANCE = new MConfigManager();

    public static MConfigManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return JmApp.getAppContext();
    }
}
