package com.obdanor.protocol.handler.base;

import android.app.Activity;
import android.view.View;

import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.obdanor.web.view.FlexibleJsBoard;

/**
 * The page that hosts the protocol handlers: its activity, navigation bar and options, and the
 * listener that may take over its navigation, share and menu events.
 */
public interface ProtocolHandler {

    Activity getActivity();

    /**
     * The page's navigation bar, or null when it has none.
     */
    NavigationBar getNavBar();

    /**
     * Whether the page is for logged-in users (its right button opens the menu rather than
     * closing the page).
     */
    boolean needLogin();

    /**
     * Whether sharing is on from the start.
     */
    boolean needShare();

    /**
     * The listener that may take over events, or null.
     */
    EventListener getEventListener();

    /**
     * The pin whose mutual-centre settings the menu's switch opens; null for none.
     */
    default String getMutualSwitchParam() {
        return null;
    }

    /**
     * Whether the menu shows the mutual-centre switch: when there is a pin to open it for.
     */
    default boolean isMutualSwitchEnabled() {
        return getMutualSwitchParam() != null;
    }

    /**
     * Each method returns true when it took the event over.
     */
    interface EventListener {

        boolean overrideNavigationItemClick(View view);

        boolean onShare(int platform);

        boolean onJsBoardCancel();

        boolean onBasicItemClick(FlexibleJsBoard.BoardItem item);

        boolean onExtendItemClick(FlexibleJsBoard.BoardItem item);
    }
}
