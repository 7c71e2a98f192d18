/*
 * Answers three page commands that steer the web view hosting the page and passes any other call
 * to the base handler, which does not take it. Each command answers the page with an empty
 * success, and anything thrown here is turned into a failure answer by the base class.
 */
package com.obdanor.protocol.handler;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;

/**
 * Page commands every web view answers: close the page, reload it, go back.
 */
public class DefaultJsHandler extends BaseJsHandler {

    public DefaultJsHandler(JsContext context) {
        super(context);
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        switch (functionName) {
            case "closeWindow":
                // The page is answered before the activity finishes, and finishing is skipped when
                // there is no activity.
                callback.callbackOnSuccess((String) null);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return true;
            case "reload":
                getJsContext().reload();
                callback.callbackOnSuccess((String) null);
                return true;
            case "goBack":
                // Without history the page is closed instead.
                if (getJsContext().canGoBack()) {
                    getJsContext().goBack();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
                callback.callbackOnSuccess((String) null);
                return true;
            default:
                // The base handle returns false, so the call counts as not taken by this handler.
                return super.handle(functionName, functionParams, callback);
        }
    }
}
