/*
 * Receives each decoded TcpHeader packet from TcpSession.dispatch.
 */
package com.meltatix.tcp;

import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;

public interface MessageListener{
    void onMessage(TcpHeader message);
}
