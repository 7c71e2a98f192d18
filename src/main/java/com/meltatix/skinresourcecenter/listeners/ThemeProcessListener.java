package com.meltatix.skinresourcecenter.listeners;

/**
 * Told by a theme loader when its themes are checked and ready to install, or that it failed.
 */
public interface ThemeProcessListener {

    void onThemeCheckReady();

    void oneError(int code, String msg);
}
