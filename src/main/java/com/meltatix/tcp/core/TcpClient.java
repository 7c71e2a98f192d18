/*
 * Wraps a Netty Bootstrap that opens one NIO socket channel at a time and passes its lifecycle
 * events to abstract callbacks that subclasses implement. Each channel carries this client in an
 * attribute, which ClientChannelHandler reads to route events. connect closes any old channel,
 * then tries the configured address. It retries after the configured delay until maxRetries
 * attempts have failed in a row. Then it calls onRetriesExhausted, and the count starts over.
 */
package com.meltatix.tcp.core;

import com.jd.jm.logger.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * netty客户端
 */
public abstract class TcpClient<I> {
    // Set by the channel handler on activation too, which can come before the connect listener.
    Channel channel = null;
    private Bootstrap bootstrap = new Bootstrap();
    private EventLoopGroup eventLoopGroup = new NioEventLoopGroup();
    protected TcpConfig config;
    private boolean connecting;
    private int retryCount;

    public TcpClient(TcpConfig config, ChannelInitializer<SocketChannel> initializer){
        bootstrap = new Bootstrap();
        bootstrap.group(eventLoopGroup);
        bootstrap.channel(NioSocketChannel.class);
        // Keepalive off, a 15 s connect timeout, and Nagle's algorithm disabled.
        bootstrap.option(ChannelOption.SO_KEEPALIVE, false);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15 * 1000);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.handler(initializer);
        // Each channel carries this client from its start, so an activation that comes before the
        // connect listener below still reaches it.
        bootstrap.attr(config.getKey(), this);
        this.config = config;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Synchronized, with the connecting flag, so a call made while an attempt is in flight returns
     * at once.
     */
    public synchronized void connect() {
        if (connecting){
            return;
        }
        // Closing first also detaches the old channel from this client, as close does.
        close();
        connecting = true;
        // Post-increment: with maxRetries 3, counts 0, 1 and 2 start attempts. The fourth failing
        // call in a row takes the else branch, resets the count and reports exhaustion.
        if (retryCount++ < config.getMaxRetries()){
            try{
                Logger.d("JM_TCP", "connect to server......");
                bootstrap.connect(new InetSocketAddress(config.getHost(), config.getPort())).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        onConnectResult(future);
                    }

                    private void onConnectResult(ChannelFuture future) throws Exception {
                        // Cleared before the retry is scheduled, so the scheduled connect gets
                        // past the guard.
                        connecting = false;
                        if (future.isSuccess()) {
                            Logger.d("JM_TCP", "connect to server success");
                            // Success resets the count, so a later drop gets the full number of
                            // retries again.
                            retryCount = 0;
                            channel = future.channel();
                            channel.attr(config.getKey()).set(TcpClient.this);
                        } else {
                            Logger.d("JM_TCP", "connect server fail and try again......");
                            // The retry runs on the failed channel's event loop after retryDelay
                            // seconds; this listener returns without waiting.
                            future.channel().eventLoop().schedule(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            connect();
                                        }
                                    }, config.getRetryDelay(), TimeUnit.SECONDS);
                        }
                    }
                });
            }catch (Exception e){
                Logger.e("JM_TCP", "connect to server exception");
                connecting = false;
                // A failure thrown while starting the connect resets the count and schedules no
                // retry.
                retryCount = 0;
                e.printStackTrace();
            }
        }else{
            Logger.e("JM_TCP", "connect to server fail, wait next trigger");
            retryCount = 0;
            connecting = false;
            onRetriesExhausted();
        }
    }

    public abstract void onRetriesExhausted();

    public abstract void onActive() throws Exception;

    public abstract void onRead(I msg) throws Exception;

    public abstract void onUserEvent(Object evt) throws Exception;

    public abstract void onException(Throwable cause) throws Exception;

    public abstract void onInactive() throws Exception;

    public EventLoopGroup getEventLoopGroup() {
        return eventLoopGroup;
    }

    public void close() {
        try {
            if (channel != null) {
                // The closed channel no longer reports to this client, so its late inactive event
                // isn't taken for the connection that replaces it.
                channel.attr(config.getKey()).set(null);
                channel.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void send(I request) {
        try {
            // With no channel the request is silently dropped; exceptions are printed, not thrown.
            if (channel != null) {
                channel.writeAndFlush(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isChannelActive() {
        return channel != null && channel.isActive();
    }
}
