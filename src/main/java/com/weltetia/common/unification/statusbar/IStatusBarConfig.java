package com.weltetia.common.unification.statusbar;

/**
 * What a page tells {@link StatusBarUtil} about its status bar.
 */
public interface IStatusBarConfig {

    /**
     * @return a server switch for this page, or null to use the default
     */
    String getServerConfigValue();

    /**
     * @return 1 for dark status bar icons (light page), 0 for light icons
     */
    int statusBarHint();

    /**
     * @return whether the page draws under a transparent status bar
     */
    boolean statusBarTransparentEnable();
}
