package com.obdanor.protocol.handler.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.jm.logger.Logger;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.bridge.js.JsContext;

/**
 * Base of the bridge handlers: a subclass answers the calls it knows in {@link #handle} and hands
 * the rest to super. A call that throws is answered with a failure.
 */
public abstract class BaseHandler implements JmJsHandler {

    private final BridgeContext context;
    /**
     * The callback of the last call this handler took, for answers that arrive later (activity
     * results).
     */
    protected BridgeCallback callback;

    public BaseHandler(BridgeContext context) {
        this.context = context;
    }

    @Override
    public final boolean onCall(String functionName, String functionParams, BridgeCallback callback) {
        try {
            if (handle(functionName, functionParams, callback)) {
                this.callback = callback;
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.e("BaseHandler", functionName + " failed: " + e);
            callback.callbackOnFail(String.valueOf(e.getMessage()));
            return true;
        }
    }

    /**
     * Runs a call; returns false for a call this handler does not know.
     */
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    public Activity getActivity() {
        return context.getActivity();
    }

    public Context getContext() {
        return context.getContext();
    }

    /**
     * The page's web view, or null when the context is no page.
     */
    public JsContext getJsContext() {
        return context instanceof JsContext ? (JsContext) context : null;
    }

    /**
     * Calls a function of the page.
     */
    protected void callJsFunction(String method, String params, NativeCallback nativeCallback) {
        JsContext jsContext = getJsContext();
        if (jsContext != null) {
            jsContext.callJs(method, params, nativeCallback);
        }
    }
}
