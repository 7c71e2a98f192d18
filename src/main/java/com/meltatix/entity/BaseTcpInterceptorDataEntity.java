package com.meltatix.entity;

/**
 * What a TCP interceptor reports about a failed request: a result code and the server's message.
 */
public class BaseTcpInterceptorDataEntity {
    public int resultCode;
    public String errorMsg;
}
