package com.jm.web.helper;

import com.jm.web.webview.JmWebView;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.JMSimpleActivity;
import com.obdanor.protocol.handler.base.ProtocolHandler;

/**
 * The screen that holds a web page (an activity or a fragment): its web view, its options and
 * the callbacks WebPageController calls.
 */
public interface WebHost extends ProtocolHandler {

    JmWebView getWebView();

    /**
     * The title shown before the page sends its own, or null.
     */
    String getTitleName();

    JMSimpleActivity getMyActivity();

    @Override
    WebEventListener getEventListener();

    /**
     * The "more" button of the navigation bar was pressed.
     */
    void onClickMore();

    /**
     * The page's script is running: the host may put its own variables into the page now.
     */
    void onJsActive();

    /**
     * The signed-in user whose session the page gets.
     */
    default String getPin() {
        return UserAccountManager.getCurrentAccount().getPin();
    }

    /**
     * The customer-service account of a chat plugin page, or null.
     */
    default String getWaiterPin() {
        return null;
    }

    default boolean hasMutualCategory() {
        return false;
    }

    default String getMutualCategory() {
        return "";
    }

    /**
     * The menu's mutual-centre switch opens the settings of the page's mutual category.
     */
    @Override
    default String getMutualSwitchParam() {
        return hasMutualCategory() ? getMutualCategory() : null;
    }
}
