/*
 * Forwards a channel's active, inactive, read, exception and user events to the TcpClient stored
 * in that channel's attribute under the given key; subclasses pick the inbound message type.
 */
package com.meltatix.tcp.core;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.AttributeKey;

/**
 * 将通道事件转发给通道上绑定的 TcpClient
 */
public abstract class ClientChannelHandler<I> extends SimpleChannelInboundHandler<I> {

    private AttributeKey<TcpClient> clientKey;

    public ClientChannelHandler(AttributeKey<TcpClient> clientKey){
        this.clientKey = clientKey;
    }
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        TcpClient tcpClient = ctx.channel().attr(clientKey).get();
        if (tcpClient != null){
            // Records the channel on the client before onActive, so the client can already send
            // from inside that callback.
            tcpClient.channel = ctx.channel();
            tcpClient.onActive();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // A missing client, as after close clears the attribute, turns each of these events into a
        // no-op.
        TcpClient tcpClient = ctx.channel().attr(clientKey).get();
        if (tcpClient != null){
            tcpClient.onInactive();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        TcpClient tcpClient = ctx.channel().attr(clientKey).get();
        if (tcpClient != null){
            tcpClient.onException(cause);
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, I msg) throws Exception {
        TcpClient tcpClient = ctx.channel().attr(clientKey).get();
        if (tcpClient != null){
            tcpClient.onRead(msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        TcpClient tcpClient = ctx.channel().attr(clientKey).get();
        if (tcpClient != null){
            tcpClient.onUserEvent(evt);
        }
    }
}
