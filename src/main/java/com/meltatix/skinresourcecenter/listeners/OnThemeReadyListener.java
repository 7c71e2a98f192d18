package com.meltatix.skinresourcecenter.listeners;

/**
 * Told (on the main thread) when a theme was installed and screens should show it.
 */
public interface OnThemeReadyListener {

    void onThemeReady();
}
