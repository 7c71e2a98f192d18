package com.obdanor.protocol.handler.base;

/**
 * Opens the page's "more" menu; the right navigation button of a page that needs login is that
 * menu, so a login request opens it.
 */
public interface MoreMenuCallback extends LoginListener {

    void onClickMore();

    @Override
    default void onLoginRequested() {
        onClickMore();
    }
}
