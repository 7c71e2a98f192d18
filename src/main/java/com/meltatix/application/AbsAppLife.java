package com.meltatix.application;

import android.app.Application;

/**
 * A module's share of the application lifecycle. The {@link AppLifeManager} creates one instance of
 * each module and forwards the application's callbacks to it.
 */
public abstract class AbsAppLife {

    /**
     * Called in the main process from the application's onCreate.
     */
    public abstract void onCreate(Application application);

    /**
     * Called when the application terminates (main process only).
     */
    public void onTerminate(Application application) {
    }

    /**
     * Called instead of onCreate in every process other than the main one.
     */
    public void onProcessCreate(Application application, String processName) {
    }
}
