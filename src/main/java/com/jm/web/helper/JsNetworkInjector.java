package com.jm.web.helper;

import android.text.TextUtils;

import com.jm.web.login.LoginUrlProvider;
import com.meltatix.utils.NetUtil;

/**
 * Puts the app's variables into each page once its script runs: the network type, the monitor
 * script that LoginUrlProvider fetched, and then the host's own variables (WebHost.onJsActive).
 */
public class JsNetworkInjector {

    /**
     * From this load progress on the page's document exists and takes scripts.
     */
    static final int INJECT_PROGRESS = 30;

    private WebHost host;
    private boolean injected;

    public JsNetworkInjector(WebHost host) {
        this.host = host;
    }

    /**
     * Called on every progress step of a load. Injects once per load, when the progress first
     * reaches INJECT_PROGRESS; a progress below it starts a new load.
     */
    public void injectNetworkState(WebHost webHost, LoginUrlProvider provider, int progress) {
        if (progress < INJECT_PROGRESS) {
            injected = false;
            return;
        }
        if (injected || host == null || webHost.getWebView() == null) {
            return;
        }
        injected = true;
        WebScriptHelper.injectWindowVariable(webHost.getWebView(), "__JM_NETWORK__",
                WebScriptHelper.networkTypeName(NetUtil.getNetworkType(webHost.getWebView().getContext())));
        if (provider != null && !TextUtils.isEmpty(LoginUrlProvider.cachedUrl)) {
            webHost.getWebView().evaluateJavascript(LoginUrlProvider.cachedUrl);
        }
        webHost.onJsActive();
    }

    /**
     * Ends injection for the page being destroyed: later progress reports inject nothing.
     */
    public void release() {
        host = null;
        injected = false;
    }
}
