package com.jd.thjmworkstation.service;

import com.meltatix.tcp.core.TcpHostConfig;

/**
 * Where the TCP long connection goes ("/jmLibjm/getCustomeTcpConfig"). Host and port are settings
 * (system properties standin.tcp.host and standin.tcp.port, the online and the prepare
 * environment alike), so a run points the app at the TCP server on this machine.
 */
public class TcpHostConfigImpl implements TcpHostConfig {

    static final String HOST_KEY = "standin.tcp.host";
    static final String PORT_KEY = "standin.tcp.port";
    static final int DEFAULT_PORT = 18600;

    @Override
    public String getTCPOnlineHost() {
        return System.getProperty(HOST_KEY, "127.0.0.1");
    }

    @Override
    public int getTCPOnlinePort() {
        return Integer.getInteger(PORT_KEY, DEFAULT_PORT);
    }

    @Override
    public String getTCPPrepareHost() {
        return getTCPOnlineHost();
    }

    @Override
    public int getTCPPreparePort() {
        return getTCPOnlinePort();
    }
}
