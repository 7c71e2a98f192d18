package com.jd.jm.react.bridge;

import com.obdanor.protocol.handler.base.ProtocolHandler;

/**
 * JM REACT 通信对外接口
 *
 */
public interface JMReactHost extends ProtocolHandler {

}
