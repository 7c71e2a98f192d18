/*
 * Holds the connection settings (address, retry delay, retry limit, timeout and the channel
 * attribute key), which can't be changed once built. They are built through TcpConfigBuilder. Its
 * defaults of 2 s delay, 3 retries and 30 s timeout apply to any setter not called.
 */
package com.meltatix.tcp.core;

import io.netty.util.AttributeKey;

public final class TcpConfig {
    private String host = "";
    private int port = 0;
    private int retryDelay;
    private int maxRetries;
    private int timeout;
    private AttributeKey<TcpClient> key;

    private TcpConfig(TcpConfigBuilder builder){
        this.host = builder.host;
        this.port = builder.port;
        this.retryDelay = builder.retryDelay;
        this.maxRetries = builder.maxRetries;
        this.timeout = builder.timeout;
        this.key = builder.key;
    }

    public static TcpConfigBuilder newBuilder(String host, int port){
        return new TcpConfigBuilder(host, port);
    }

    public static TcpConfigBuilder toBuilder(TcpConfig config){
        return new TcpConfigBuilder(config);
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getTimeout() {
        return timeout;
    }

    public AttributeKey<TcpClient> getKey() {
        return key;
    }

    public static class TcpConfigBuilder {
        private String host = "";
        private int port = 0;
        private int retryDelay = 2;//second
        private int maxRetries = 3;
        private int timeout = 30;//second
        private AttributeKey<TcpClient> key;

        /**
         * Copies every field, so toBuilder starts from an existing config and changes only what is
         * set afterwards.
         */
        private TcpConfigBuilder(TcpConfig tcpConfig){
            this.host = tcpConfig.host;
            this.port = tcpConfig.port;
            this.retryDelay = tcpConfig.retryDelay;
            this.maxRetries = tcpConfig.maxRetries;
            this.timeout = tcpConfig.timeout;
            this.key = tcpConfig.key;
        }

        /**
         * Only the address is given here; other fields keep the defaults, and key stays null until
         * setKey.
         */
        private TcpConfigBuilder(String host, int port){
            this.host = host;
            this.port = port;

        }

        public TcpConfigBuilder setAddress(String host, int port){
            this.host = host;
            this.port = port;
            return this;
        }

        public TcpConfigBuilder setRetryDelay(int retryDelay){
            this.retryDelay = retryDelay;
            return this;
        }

        public TcpConfigBuilder setMaxRetries(int maxRetries){
            this.maxRetries = maxRetries;
            return this;
        }

        public TcpConfigBuilder setTimeout(int timeout){
            this.timeout = timeout;
            return this;
        }

        /**
         * Takes a raw AttributeKey, so a key of any type is accepted without a check.
         */
        public TcpConfigBuilder setKey(AttributeKey key) {
            this.key = key;
            return this;
        }

        /**
         * Each build makes a new config, and later setter calls on the builder don't affect
         * configs already built.
         */
        public TcpConfig build(){
            return new TcpConfig(this);
        }

    }
}
