/*
 * Receives a TCP packet's success or failure; both hooks do nothing by default.
 */
package com.meltatix.protocol.tcp;

import com.meltatix.tcp.ProtoPacket;

public interface TcpStateListener {
    default void onTcpSuccess(TcpPacket pkt, ProtoPacket response){

    };

    default void onTcpFailed(TcpPacket pkt, ProtoPacket failedBean){

    };
}
