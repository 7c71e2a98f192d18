/*
 * Callback pairing a TcpRequest with a response TcpHeader.
 */
package com.meltatix.compat.tcp;

import com.meltatix.protocol.tcp.TcpProtos;

public interface TcpResponseListener {
    /**
     * Receives the request together with the header of its response.
     */
    void onResponse(TcpRequest request, TcpProtos.TcpHeader tcpHeader);
}
