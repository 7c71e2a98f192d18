/*
 * Sets up the Netty pipeline for each new socket channel. It frames varint32-length-prefixed
 * protobuf TcpHeader messages in both directions, watches for idle time and ends in a
 * ClientChannelHandler built with the config key.
 */
package com.meltatix.tcp;

import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;
import com.meltatix.tcp.core.ClientChannelHandler;
import com.meltatix.tcp.core.TcpConfig;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

public class PipelineInitializer extends ChannelInitializer {
    private TcpConfig config;

    public PipelineInitializer(TcpConfig config) {
        this.config = config;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        SocketChannel ch = (SocketChannel) channel;
        initPipeline(ch);
    }

    protected void initPipeline(SocketChannel ch) throws Exception {
        // Inbound bytes pass through the frame decoder, the idle handler, the protobuf parse and
        // then the client handler, in that order. The frame decoder must come first, so each parse
        // sees exactly one whole message. Outbound writes from the client handler run the list in
        // reverse: ProtobufEncoder serializes, then the prepender adds the varint32 length. The
        // same timeout is used, in seconds, for the reader-idle, writer-idle and all-idle events.
        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder())
                .addLast(new IdleStateHandler(config.getTimeout(), config.getTimeout(), config.getTimeout()))
                .addLast(new ProtobufDecoder(TcpHeader.getDefaultInstance()))
                .addLast(new ProtobufVarint32LengthFieldPrepender())
                .addLast(new ProtobufEncoder())
                .addLast(new ClientChannelHandler<TcpHeader>(config.getKey()) {
                });
    }

}
