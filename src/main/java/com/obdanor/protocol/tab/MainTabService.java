package com.obdanor.protocol.tab;

import android.graphics.drawable.Drawable;

/**
 * Main tab service ("/app/MainTabService"): modules add their tab to the main screen's bottom bar
 * and change it later by its key.
 */
public interface MainTabService {

    /**
     * Adds a tab, or replaces the tab of the same key.
     *
     * @param key           the tab's key ("workbench", "message", "tools", ...)
     * @param titleResId    title string
     * @param order         position among the tabs, smallest first
     * @param iconOff       icon while not selected
     * @param iconOn        icon while selected
     * @param icon          extra icon drawn over the tab (transparent for none)
     * @param normalColor   title colour while not selected
     * @param highlightColor title colour while selected
     * @param showDot       whether the red dot shows
     * @param msgCount      unread count shown in the badge (0 for none)
     * @param fragmentRoute router service path of the tab's fragment
     * @param shown         whether the tab is shown
     * @param enabled       whether the tab can be selected
     * @param version       version of the tab's registration, kept with the tab
     */
    void addTab(String key, int titleResId, int order, Drawable iconOff, Drawable iconOn, Drawable icon,
                int normalColor, int highlightColor, boolean showDot, int msgCount, String fragmentRoute,
                boolean shown, boolean enabled, int version);

    void removeTab(String key);

    void updateTabVisible(String key, boolean visible);

    /**
     * The message shown when an unavailable tab is clicked.
     */
    void setClickToastTip(String key, String tip);

    /**
     * Marks the tab's function unavailable: clicking it shows the toast tip instead of opening it.
     */
    void setFunUnavailable(String key, boolean unavailable);
}
