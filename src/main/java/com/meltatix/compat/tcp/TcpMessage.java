/*
 * Contract for a TCP request: command, format and sequence accessors, building its header, and
 * callbacks for a response or a timeout.
 */
package com.meltatix.compat.tcp;

import com.meltatix.protocol.tcp.TcpProtos;

public interface TcpMessage {
    int getCmd();
    int getFormat();
    TcpProtos.TcpHeader getReqCompat();
    long getSeq();
    void setSeq(long seq);
    void OnTcpDataResponse(TcpMessage request,TcpProtos.TcpHeader tcpHeader);
    void onTcpTimeout(TcpMessage request);
    boolean isNeedResend();
}
