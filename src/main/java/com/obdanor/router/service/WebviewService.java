package com.obdanor.router.service;

import android.app.Application;
import android.content.Context;

import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.web.api.IJmWebView;

/**
 * Web view engine service ("/JmWebview/WebviewService"): creates the app's web views and their
 * cookie manager.
 */
public interface WebviewService {

    IJmWebView createView(Context context);

    CookieManager2 getCookieManager();

    /**
     * A description of the web view engine in use.
     */
    String getWebViewInfo(Context context);

    void onAppCreate(Application app);
}
