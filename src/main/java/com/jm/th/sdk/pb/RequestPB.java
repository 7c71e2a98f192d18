/*
 * Defines the protocol-buffers-lite message RequestBuf, which carries one optional string field,
 * param, numbered 1. A built message does not change. A Builder copies the shared default instance
 * on its first write and sets fields on that copy. The protobuf runtime reaches parsing, merging
 * and parser creation through dynamicMethod. Whether param is present is tracked in a bit of
 * bitField0_, so an explicitly set empty string is still written and read back as present.
 */
package com.jm.th.sdk.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for the RequestBuf message: a request whose only field is its JSON parameter text.
 */
public final class RequestPB {
    /**
     * Private so the holder is never instantiated; it only groups the message types.
     */
    private RequestPB() {
    }

    public interface RequestBufOrBuilder extends MessageLiteOrBuilder {
        boolean hasParam();

        String getParam();
    }

    /**
     * Request carrying one optional string, param (field 1).
     */
    public static final class RequestBuf extends GeneratedMessageLite<RequestBuf, RequestBuf.Builder> implements RequestBufOrBuilder {
        public static final int PARAM_FIELD_NUMBER = 1;
        /**
         * Starts empty so getParam never returns null; whether param was set is tracked separately
         * in bitField0_.
         */
        private String param_ = "";
        /**
         * Bit 1 marks param as set. hasParam tests it, setParam and stream parsing raise it, and a
         * merge ORs in the other message's bits.
         */
        private int bitField0_;
        private static final RequestBuf DEFAULT_INSTANCE = new RequestBuf();
        private static volatile Parser<RequestBuf> PARSER;

        private RequestBuf() {
        }

        @Override
        public boolean hasParam() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public String getParam() {
            return param_;
        }

        /**
         * Private so only the Builder, after copyOnWrite, can mutate the message. Null is rejected
         * with NullPointerException before the presence bit is raised, so the message is left
         * unchanged.
         */
        private void setParam(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            param_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (hasParam()) {
                output.writeString(1, param_);
            }
            // Fields read while parsing but unknown to this message are written back, so a
            // parse-then-write round trip keeps them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The
            // cache is sound only because a built message no longer changes.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (hasParam()) {
                // Example: param "ab" as field 1 costs one tag byte, one length byte and two
                // content bytes, 4 in all.
                size += CodedOutputStream.computeStringSize(1, param_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static RequestBuf parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestBuf parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Starts from the immutable default, so a new builder's param is empty and unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestBuf, Builder> implements RequestBufOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            public Builder setParam(String value) {
                // Copies the message being built before the first change, so messages already
                // returned by build() are not altered.
                copyOnWrite();
                instance.setParam(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestBuf();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RequestBuf other = (RequestBuf) arg1;
                    // visitString picks the resulting value from both messages' presence flags. In
                    // a merge, the other message's param replaces this one only when it is set.
                    param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a
                                    // length-delimited string; tag 0 marks the end of input.
                                    bitField0_ |= 1;
                                    param_ = input.readString();
                                    break;
                                default:
                                    // Unknown fields are kept in unknownFields. A false result, as
                                    // for an end-group tag, ends this message's parse.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures leave dynamicMethod as RuntimeExceptions that carry
                            // the partly read message; plain I/O errors are first turned into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on a volatile field: the parser is created once, and
                    // other threads see it fully built.
                    if (PARSER == null) {
                        synchronized (RequestBuf.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs after DEFAULT_INSTANCE is created and freezes the shared default that parsing
            // and every new builder start from.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static RequestBuf getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RequestBuf> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
