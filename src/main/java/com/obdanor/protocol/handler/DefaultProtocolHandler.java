/*
 * Gives the page two values fixed when the handler is built: the user's pin wrapped as a JSON
 * object, and the url the page was opened with, sent back as plain text. Every other call goes to
 * the base handler, which does not take it.
 */
package com.obdanor.protocol.handler;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseProtocolHandler;

/**
 * What every page of the app may ask: the logged-in user's pin and the url the page was opened
 * with.
 */
public class DefaultProtocolHandler extends BaseProtocolHandler {

    private final String pin;
    private final String url;

    public DefaultProtocolHandler(JsContext context, String pin, String url) {
        super(context);
        this.pin = pin;
        this.url = url;
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        switch (functionName) {
            case "getUserInfo": {
                JSONObject info = new JSONObject();
                info.put("pin", pin);
                // For example, the pin "abc" gives the answer {"pin":"abc"}.
                callback.callbackOnSuccess(info.toJSONString());
                return true;
            }
            case "getOriginUrl":
                // The url is sent unchanged, not wrapped in JSON.
                callback.callbackOnSuccess(url);
                return true;
            default:
                return super.handle(functionName, functionParams, callback);
        }
    }
}
