/*
 * Supplies host and port pairs for the online and prepare environments.
 */
package com.meltatix.tcp.core;

public interface TcpHostConfig {

    public String getTCPOnlineHost();

    public String getTCPPrepareHost();

    public int getTCPOnlinePort();

    public int getTCPPreparePort();

}
