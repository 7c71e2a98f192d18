package com.weltetia.common.jdreactFramework.activities.loading;

/**
 * Shows and hides the host's loading view while a React page's bundle is found, downloaded and
 * started.
 */
public interface JDReactLoadingCallback {

    void showLoading();

    void hideLoading();

    /** Which loading view the host shows. */
    int getLoadingViewType();
}
