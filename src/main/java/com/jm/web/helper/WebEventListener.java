package com.jm.web.helper;

import com.obdanor.protocol.handler.base.ProtocolHandler;

/**
 * A web page's host that may take over its navigation, share and menu events.
 */
public interface WebEventListener extends ProtocolHandler.EventListener {
}
