package com.obdanor.protocol.handler.base;

import com.obdanor.protocol.bridge.BridgeContext;

/**
 * Base of handlers that only need the page (no host options).
 */
public abstract class BaseJsHandler extends BaseHandler {

    public BaseJsHandler(BridgeContext context) {
        super(context);
    }
}
