/*
 * Takes only the "getImPluginInfo" call and answers it with the three ids given at construction as
 * one JSON object; every other call goes to the base handler. The fields are final, so each call
 * gets the same answer.
 */
package com.obdanor.protocol.handler;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;

/**
 * Tells a chat plugin page whose conversation it runs in: the seller's (waiter's) pin, the
 * customer's pin and the plugin's code.
 */
public class ImPluginHandler extends BaseJsHandler {

    private final String waiterPin;
    private final String customerPin;
    private final String pluginCode;

    public ImPluginHandler(JsContext context, String waiterPin, String customerPin, String pluginCode) {
        super(context);
        this.waiterPin = waiterPin;
        this.customerPin = customerPin;
        this.pluginCode = pluginCode;
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        if ("getImPluginInfo".equals(functionName)) {
            JSONObject info = new JSONObject();
            info.put("waiterPin", waiterPin);
            info.put("customerPin", customerPin);
            info.put("pluginCode", pluginCode);
            // For example, the answer is {"waiterPin":"w","customerPin":"c","pluginCode":"p"}.
            callback.callbackOnSuccess(info.toJSONString());
            return true;
        }
        return super.handle(functionName, functionParams, callback);
    }
}
