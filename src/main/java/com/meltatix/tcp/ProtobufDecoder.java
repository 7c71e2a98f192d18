/*
 * Netty decoder that turns each framed ByteBuf into one protobuf message of the prototype's type.
 * It parses directly from the buffer's backing array when there is one, and from a copied array
 * when there is not. It uses the parser API when the protobuf runtime has it, and a builder
 * otherwise, with the optional extension registry passed through.
 */
package com.meltatix.tcp;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class ProtobufDecoder extends MessageToMessageDecoder {
    /**
     * A reflection check, done once per class load, for MessageLite.getParserForType. If the
     * lookup throws anything, the builder path is used instead.
     */
    private static final boolean hasGetParserForType = hasGetParserForType();

    private static boolean hasGetParserForType() {
        try {
            MessageLite.class.getDeclaredMethod("getParserForType", new Class[0]);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private final MessageLite prototype;
    private final ExtensionRegistryLite extensionRegistry;

    @Override
    protected void decode(ChannelHandlerContext ctx, Object msg, List out) throws Exception {
        this.decodeMessage(ctx, (ByteBuf) msg, out);
    }

    public ProtobufDecoder(MessageLite prototype) {
        this(prototype, null);
    }

    /**
     * A null prototype fails at once. Keeping only its default instance makes the parser or
     * builder independent of whatever fields the passed message held.
     */
    public ProtobufDecoder(MessageLite prototype, ExtensionRegistryLite extensionRegistry) {
        if (prototype == null) {
            throw new NullPointerException("prototype");
        } else {
            this.prototype = prototype.getDefaultInstanceForType();
            this.extensionRegistry = extensionRegistry;
        }
    }

    protected void decodeMessage(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        int readableBytes = msg.readableBytes();
        byte[] array;
        int offset;
        // A heap buffer's array can hold other data, so the offset adds arrayOffset and
        // readerIndex to reach the readable bytes. A direct buffer instead has its readable bytes
        // copied into a new array starting at 0.
        if (msg.hasArray()) {
            array = msg.array();
            offset = msg.arrayOffset() + msg.readerIndex();
        } else {
            array = new byte[readableBytes];
            msg.getBytes(msg.readerIndex(), array, 0, readableBytes);
            offset = 0;
        }

        // Four paths: with or without an extension registry, each using the parser when available
        // and a builder otherwise. A parse failure throws out of decode, and no message is added
        // to out.
        if (this.extensionRegistry == null) {
            if (hasGetParserForType) {
                out.add(this.prototype.getParserForType().parseFrom(array, offset, readableBytes));
            } else {
                out.add(this.prototype.newBuilderForType().mergeFrom(array, offset, readableBytes).build());
            }
        } else if (hasGetParserForType) {
            out.add(this.prototype.getParserForType().parseFrom(array, offset, readableBytes, this.extensionRegistry));
        } else {
            out.add(this.prototype.newBuilderForType().mergeFrom(array, offset, readableBytes, this.extensionRegistry).build());
        }

    }
}
