/*
 * Callback for TCP request results: onPacket must be implemented, while the raw-body and header
 * hooks default to doing nothing.
 */
package com.meltatix.protocol.tcp;

import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.protocol.RequestListener;

public interface TcpCallback extends RequestListener {


    void onPacket(TcpMessage message);

    @Deprecated
    default void onPacketBytes(TcpMessage message, byte[] respBody) throws Exception {
    }

    default void onPacketHead(TcpMessage message, TcpProtos.TcpHeader head) {
    }

}
