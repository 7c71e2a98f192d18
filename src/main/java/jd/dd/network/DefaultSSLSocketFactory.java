package jd.dd.network;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for SSL connections to the IM servers: the platform's default.
 */
public class DefaultSSLSocketFactory {
    public static SocketFactory getSocketFactory() {
        return SSLSocketFactory.getDefault();
    }
}
