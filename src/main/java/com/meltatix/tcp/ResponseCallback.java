/*
 * Receives a response packet together with its matching pending request, if any.
 */
package com.meltatix.tcp;

import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;

/**
 * 通用的tcp的请求，任务调度完成后的回调函数
 */

public interface ResponseCallback {
    void onResponse(PendingRequest pendingRequest,TcpHeader response);
}
