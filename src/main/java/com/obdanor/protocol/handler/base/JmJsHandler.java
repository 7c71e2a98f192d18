package com.obdanor.protocol.handler.base;

import android.content.Intent;

import com.obdanor.protocol.bridge.BridgeCallback;

/**
 * Handles some of the calls a page makes through the bridge.
 */
public interface JmJsHandler {

    /**
     * Runs the call if this handler takes it; returns whether it did.
     */
    boolean onCall(String functionName, String functionParams, BridgeCallback callback);

    /**
     * Returns whether the result was for this handler.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
