package com.obdanor.protocol.handler.base;

import com.obdanor.protocol.bridge.BridgeContext;

/**
 * Base of handlers that flavours of the app add to every page.
 */
public abstract class BaseProtocolHandler extends BaseHandler {

    public BaseProtocolHandler(BridgeContext context) {
        super(context);
    }
}
