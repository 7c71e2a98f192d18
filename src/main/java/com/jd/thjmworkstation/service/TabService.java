/*
 * Keeps the main screen's tab list, the set of keys whose function is unavailable, and each key's
 * click tip, all guarded by the lock on the tabs list. Adding or removing a tab re-sorts the list
 * and then tells every registered listener. The listeners are called after the lock is released,
 * so it is not held while their code runs. Readers get a copy from getTabs, so later changes do
 * not alter a list already handed out.
 */
package com.jd.thjmworkstation.service;

import android.graphics.drawable.Drawable;

import com.jd.thjmworkstation.tab.TabItem;
import com.obdanor.protocol.tab.TabPageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tabs of the main screen ("/app/MainTabService"), as the modules add them, sorted by their
 * order. The router keeps one instance, so the tabs added at start-up are there when the main
 * screen opens.
 */
public class TabService implements TabPageService {

    private final List<TabItem> tabs = new ArrayList<>();
    private final Set<String> unavailable = new HashSet<>();
    private final Map<String, String> toastTips = new HashMap<>();
    /**
     * A copy-on-write list, so a listener may add or remove listeners while notifyChanged is
     * iterating.
     */
    private final List<TabChangeListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addTab(String key, int titleResId, int order, Drawable iconOff, Drawable iconOn, Drawable icon,
                       int normalColor, int highlightColor, boolean showDot, int msgCount, String fragmentRoute,
                       boolean shown, boolean enabled, int version) {
        TabItem item = new TabItem(key, shown, titleResId, order, iconOff, iconOn, icon, normalColor,
                highlightColor, showDot, false, msgCount, fragmentRoute, enabled);
        synchronized (tabs) {
            // Adding a key that is already present replaces its tab rather than adding a second
            // one.
            removeItem(key);
            tabs.add(item);
            // Sorted by TabItem's own ordering, so getTabs returns tabs in that order whatever
            // order the modules added them in.
            Collections.sort(tabs);
        }
        notifyChanged();
    }

    @Override
    public void removeTab(String key) {
        synchronized (tabs) {
            removeItem(key);
        }
        notifyChanged();
    }

    private void removeItem(String key) {
        // Walks backwards so removing index i does not shift the entries still to check; every tab
        // with the key is removed.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (tabs.get(i).getKey().equals(key)) {
                tabs.remove(i);
            }
        }
    }

    @Override
    public void updateTabVisible(String key, boolean visible) {
        TabItem item = findTab(key);
        if (item != null) {
            item.setShown(visible);
            // Listeners are told only when the key names a tab; an unknown key does nothing.
            notifyChanged();
        }
    }

    @Override
    public void setClickToastTip(String key, String tip) {
        synchronized (tabs) {
            toastTips.put(key, tip);
        }
    }

    @Override
    public void setFunUnavailable(String key, boolean unavailable) {
        synchronized (tabs) {
            if (unavailable) {
                this.unavailable.add(key);
            } else {
                this.unavailable.remove(key);
            }
        }
    }

    /**
     * Whether the tab's function is marked unavailable.
     */
    public boolean isFunUnavailable(String key) {
        synchronized (tabs) {
            return unavailable.contains(key);
        }
    }

    /**
     * The tip shown when an unavailable tab is clicked (may be null).
     */
    public String getClickToastTip(String key) {
        synchronized (tabs) {
            return toastTips.get(key);
        }
    }

    /**
     * A copy of the tabs, in order.
     */
    public List<TabItem> getTabs() {
        synchronized (tabs) {
            // Returns a copy so callers can iterate it while other threads add or remove tabs.
            return new ArrayList<>(tabs);
        }
    }

    public TabItem findTab(String key) {
        synchronized (tabs) {
            for (TabItem tab : tabs) {
                if (tab.getKey().equals(key)) {
                    return tab;
                }
            }
        }
        // Reached when no tab has the key, including a null key, which equals no tab's key.
        return null;
    }

    @Override
    public void addTabChangeListener(TabChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeTabChangeListener(TabChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged() {
        for (TabChangeListener listener : listeners) {
            listener.onTabsChanged();
        }
    }
}
