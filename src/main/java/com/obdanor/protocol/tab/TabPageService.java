package com.obdanor.protocol.tab;

/**
 * The main screen's side of {@link MainTabService}: it hears when modules change the tabs.
 */
public interface TabPageService extends MainTabService {

    interface TabChangeListener {
        void onTabsChanged();
    }

    void addTabChangeListener(TabChangeListener listener);

    void removeTabChangeListener(TabChangeListener listener);
}
