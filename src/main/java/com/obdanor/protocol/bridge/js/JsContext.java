package com.obdanor.protocol.bridge.js;

import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;

/**
 * A page's web view as the bridge sees it.
 */
public interface JsContext extends BridgeContext {

    String getUrl();

    void reload();

    boolean canGoBack();

    void goBack();

    /**
     * Runs a script in the page.
     */
    void evaluate(String javascript);

    /**
     * Calls a function of the page.
     */
    void callJs(String method, String params, NativeCallback callback);
}
