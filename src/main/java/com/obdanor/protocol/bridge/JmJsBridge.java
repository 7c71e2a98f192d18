package com.obdanor.protocol.bridge;

import android.content.Intent;

import com.obdanor.protocol.handler.base.JmJsHandler;

/**
 * The bridge between a page's script and native handlers. The page calls {@link #doCallNative}
 * with a JSON array of calls ({"command", "param", "callbackId"}); each goes to the first
 * registered handler that takes it.
 */
public interface JmJsBridge {

    void registerJsHandler(JmJsHandler handler);

    /**
     * Runs the page's calls (a JSON array, or one JSON object).
     */
    void doCallNative(String calls);

    /**
     * Calls a function of the page; its answer goes to the callback (which may be null).
     */
    void doCallJs(String method, String params, NativeCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();
}
