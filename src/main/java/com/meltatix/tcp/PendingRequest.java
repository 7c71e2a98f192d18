/*
 * Timeout task for one sent message, posted on the TcpClient handler. When it runs, it drops the
 * message's pending entry by seq and calls the message's onTcpTimeout.
 */
package com.meltatix.tcp;

import com.meltatix.compat.tcp.TcpMessage;

/**
 * 当前发送的请求
 */

public class PendingRequest implements Runnable {
    public TcpMessage request;

    public PendingRequest(TcpMessage request, TcpClient session) {
        this.request = request;
        this.owner = session;
    }

    public TcpClient owner;

    @Override
    public void run() {
        owner.removePending(request.getSeq());

        if (null != request) {
            request.onTcpTimeout(request);
        }
    }
}
