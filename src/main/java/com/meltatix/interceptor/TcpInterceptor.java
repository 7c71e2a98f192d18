/*
 * Contract for hooks called when a TCP message is sent and when it fails; both return a boolean.
 */
package com.meltatix.interceptor;

import com.meltatix.compat.tcp.TcpMessage;

public abstract class TcpInterceptor {

    /**
     * 当请求发出时的回调
     */
    public abstract boolean onInterceptRequest(TcpMessage message);

    /**
     * 当请求失败时的回调
     */
    public abstract boolean onInterceptError(int cmd, int subcmd, String errorMsg ,TcpMessage message);
}
