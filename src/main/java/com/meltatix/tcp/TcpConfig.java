/*
 * Supplies the server host and the account, user, session token, secret key and device identity
 * used by the TCP layer.
 */
package com.meltatix.tcp;

import com.meltatix.protocol.ParamProvider;

/**
 * TCP相关的配置参数
 */
public interface TcpConfig extends ParamProvider {
    String getHost();

    String getAccount();
    String getUserId();
    String getSessionToken();

    byte[] getSecretKey();

    String getDeviceId();

}
