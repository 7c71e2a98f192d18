/*
 * Defines a protobuf-lite message, ResponseBuf, with five optional-or-required fields: code
 * (uint32, field 1), desc (string, 2), bCode (uint32, 3), message (string, 4) and data (string,
 * 5). Field presence is tracked in one int of bit flags, so writeTo, getSerializedSize and the
 * has-methods all agree on which fields exist. Parsing enters through the static parseFrom
 * overloads, which hand DEFAULT_INSTANCE to the library; the library then drives dynamicMethod to
 * create an instance and read tags into it. Changes go through Builder, which copies its wrapped
 * instance before the first write. A message counts as initialized only when both code and bCode
 * are present.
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
import java.io.InputStream;

/**
 * Outer holder that is never instantiated, because its constructor is private; it only groups the
 * message type and its read interface.
 */
public final class ResponsePB {
    private ResponsePB() {
    }

    /**
     * Empty because the message declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The message's own setters are private, so callers change values only through Builder, and a
     * built instance is not changed by later builder calls.
     */
    public static final class ResponseBuf extends GeneratedMessageLite<ResponseBuf, ResponseBuf.Builder> implements ResponseBufOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Value of field 1; bit 1 of bitField0_ says whether it was set, because 0 is both the
         * default and a legal value.
         */
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Starts as the empty string, so getDesc never returns null even when the field is absent;
         * presence is bit 2.
         */
        private String desc_ = "";
        public static final int BCODE_FIELD_NUMBER = 3;
        /**
         * Value of field 3; presence is bit 4.
         */
        private int bCode_;
        public static final int MESSAGE_FIELD_NUMBER = 4;
        /**
         * Value of field 4, empty when absent; presence is bit 8.
         */
        private String message_ = "";
        public static final int DATA_FIELD_NUMBER = 5;
        /**
         * Value of field 5, empty when absent; presence is bit 16.
         */
        private String data_ = "";
        /**
         * Shared prototype with no presence bits set; parsers and new builders start from it, and
         * the static block makes it immutable.
         */
        private static final ResponseBuf DEFAULT_INSTANCE = new ResponseBuf();
        /**
         * Presence flags with one bit per field in field order: 1 code, 2 desc, 4 bCode, 8
         * message, 16 data. For example, code and data set gives 1 + 16 = 17.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not computed yet, 0 means a required
         * field is missing, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Created lazily in the GET_PARSER case; volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<ResponseBuf> PARSER;

        private ResponseBuf() {
        }

        public boolean hasCode() {
            // Needed because getCode returns 0 both when the field is unset and when it was set to
            // 0.
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 is ~1, so only the code bit is cleared and the others are kept; for example,
            // flags 23 become 22.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            // Encodes a new UTF-8 ByteString from the stored String on every call; the result is
            // not cached.
            return ByteString.copyFromUtf8(this.desc_);
        }

        private void setDesc(String value) {
            // A null argument is rejected before the presence bit is touched, so a failed call
            // leaves the flags unchanged.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.desc_ = value;
            }
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // Resets the value to the default instance's value, which is the empty string, and -3
            // (~2) clears only the desc bit.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                // The bytes are decoded as UTF-8 and stored as a String, so later getDescBytes
                // calls re-encode rather than return this ByteString.
                this.desc_ = value.toStringUtf8();
            }
        }

        public boolean hasBCode() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getBCode() {
            return this.bCode_;
        }

        private void setBCode(int value) {
            this.bitField0_ |= 4;
            this.bCode_ = value;
        }

        private void clearBCode() {
            // -5 is ~4, clearing only the bCode bit.
            this.bitField0_ &= -5;
            this.bCode_ = 0;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 8;
                this.message_ = value;
            }
        }

        private void clearMessage() {
            // -9 is ~8, clearing only the message bit before resetting the text to the default's
            // empty string.
            this.bitField0_ &= -9;
            this.message_ = getDefaultInstance().getMessage();
        }

        private void setMessageBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 8;
                this.message_ = value.toStringUtf8();
            }
        }

        public boolean hasData() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getData() {
            return this.data_;
        }

        public ByteString getDataBytes() {
            return ByteString.copyFromUtf8(this.data_);
        }

        private void setData(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.data_ = value;
            }
        }

        private void clearData() {
            // -17 is ~16, clearing only the data bit.
            this.bitField0_ &= -17;
            this.data_ = getDefaultInstance().getData();
        }

        private void setDataBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.data_ = value.toStringUtf8();
            }
        }

        /**
         * Writes fields in ascending field number, and only those whose presence bit is set, so a
         * field explicitly set to "" or 0 is still written while an unset one is skipped. Unknown
         * fields kept from parsing are appended last, so they survive a parse-and-write round
         * trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.bCode_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, this.getMessage());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getData());
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * The result is cached in memoizedSerializedSize (where -1 means not yet computed), and
         * the field checks mirror writeTo exactly; if one method is changed without the other,
         * length prefixes stop matching the written bytes. For example, with only code = 200 set,
         * the size is one tag byte plus a two-byte varint, which is 3.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt32Size(1, this.code_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeStringSize(2, this.getDesc());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt32Size(3, this.bCode_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeStringSize(4, this.getMessage());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeStringSize(5, this.getData());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * All parseFrom overloads delegate to the library with DEFAULT_INSTANCE as the prototype;
         * the library rejects input that lacks code or bCode with InvalidProtocolBufferException,
         * because of the IS_INITIALIZED rule below.
         */
        public static ResponseBuf parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResponseBuf parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResponseBuf parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResponseBuf parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResponseBuf parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResponseBuf parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes, so several messages can share one
         * stream; it returns null when the stream is already at its end.
         */
        public static ResponseBuf parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResponseBuf parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResponseBuf parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResponseBuf parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder shares DEFAULT_INSTANCE until its first setter call copies it.
         */
        public static ResponseBuf.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging copies only the fields present in the prototype, through the VISIT case with the
         * merge visitor.
         */
        public static ResponseBuf.Builder newBuilder(ResponseBuf prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single dispatch point that the lite runtime calls to create instances and builders,
         * check required fields, merge, parse, and find the default instance and parser.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            ResponseBuf other;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ResponseBuf();
                // A non-null result (DEFAULT_INSTANCE) means initialized and null means not; code
                // and bCode are the only fields checked.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        // arg0 says whether to cache the outcome, and a cached 0 or 1 ends later
                        // checks at the top of this case.
                        boolean shouldMemoize = (Boolean)arg0;
                        if (!this.hasCode()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else if (!this.hasBCode()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 1;
                            }

                            return DEFAULT_INSTANCE;
                        }
                    }
                // There is nothing to freeze, because every field is a scalar or a String and
                // there are no list or map fields.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ResponseBuf.Builder();
                // Each field is resolved by the visitor from both messages' presence and values;
                // with the merge visitor, fields present in other overwrite this one's. The
                // presence bits are ORed only for merges, so after merging a message that has
                // code, hasCode is true here too.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    other = (ResponseBuf)arg1;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.bCode_ = visitor.visitInt(this.hasBCode(), this.bCode_, other.hasBCode(), other.bCode_);
                    this.message_ = visitor.visitString(this.hasMessage(), this.message_, other.hasMessage(), other.message_);
                    this.data_ = visitor.visitString(this.hasData(), this.data_, other.hasData(), other.data_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                // Each tag is field number << 3 | wire type: 8 = 1<<3|0 (varint code), 18 = 2<<3|2
                // (length-delimited desc), 24 = bCode, 34 = message, 42 = data. If a field appears
                // twice, the later value replaces the earlier one.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                // A tag of 0 means the input is exhausted.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    break;
                                case 18:
                                    String desc = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = desc;
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.bCode_ = input.readUInt32();
                                    break;
                                case 34:
                                    String message = input.readString();
                                    this.bitField0_ |= 8;
                                    this.message_ = message;
                                    break;
                                case 42:
                                    String data = input.readString();
                                    this.bitField0_ |= 16;
                                    this.data_ = data;
                                    break;
                                default:
                                    // Unrecognized tags are stored in unknownFields so that
                                    // writeTo re-emits them; false means an end-group tag was
                                    // read, which stops the loop.
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in RuntimeException because dynamicMethod declares no
                            // checked exceptions; the partly filled message is attached to the
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM has no break or return, so once its loop ends, control falls
                // through to this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the volatile read avoids taking the lock once PARSER
                    // exists, and the second check inside the lock ensures that only one parser is
                    // ever stored.
                    if (PARSER == null) {
                        synchronized(ResponseBuf.class) {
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

        public static ResponseBuf getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResponseBuf> parser() {
            // Goes through getParserForType, which reaches the GET_PARSER case above.
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Runs after the field initializers above, so DEFAULT_INSTANCE already exists when it
            // is frozen here.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable wrapper around a ResponseBuf; every setter and clearer calls copyOnWrite before
         * changing the instance, so the default instance and any message already built stay
         * unchanged, and each returns this so that calls can be chained.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResponseBuf, Builder> implements ResponseBufOrBuilder {
            private Builder() {
                // Starts out sharing the default instance; nothing is copied until the first
                // write.
                super(ResponseBuf.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return this.instance.hasCode();
            }

            public int getCode() {
                return this.instance.getCode();
            }

            public ResponseBuf.Builder setCode(int value) {
                // Must precede the mutation; otherwise the shared instance would be changed in
                // place.
                this.copyOnWrite();
                this.instance.setCode(value);
                return this;
            }

            public ResponseBuf.Builder clearCode() {
                this.copyOnWrite();
                this.instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return this.instance.hasDesc();
            }

            public String getDesc() {
                return this.instance.getDesc();
            }

            public ByteString getDescBytes() {
                return this.instance.getDescBytes();
            }

            public ResponseBuf.Builder setDesc(String value) {
                this.copyOnWrite();
                // A null value throws NullPointerException from the message's setter, after
                // copyOnWrite has already made the copy.
                this.instance.setDesc(value);
                return this;
            }

            public ResponseBuf.Builder clearDesc() {
                this.copyOnWrite();
                this.instance.clearDesc();
                return this;
            }

            public ResponseBuf.Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                // The bytes are stored decoded as a UTF-8 String, the same way as in the message's
                // own setter.
                this.instance.setDescBytes(value);
                return this;
            }

            public boolean hasBCode() {
                return this.instance.hasBCode();
            }

            public int getBCode() {
                return this.instance.getBCode();
            }

            public ResponseBuf.Builder setBCode(int value) {
                this.copyOnWrite();
                this.instance.setBCode(value);
                return this;
            }

            public ResponseBuf.Builder clearBCode() {
                this.copyOnWrite();
                this.instance.clearBCode();
                return this;
            }

            public boolean hasMessage() {
                return this.instance.hasMessage();
            }

            public String getMessage() {
                return this.instance.getMessage();
            }

            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            public ResponseBuf.Builder setMessage(String value) {
                this.copyOnWrite();
                this.instance.setMessage(value);
                return this;
            }

            public ResponseBuf.Builder clearMessage() {
                this.copyOnWrite();
                this.instance.clearMessage();
                return this;
            }

            public ResponseBuf.Builder setMessageBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setMessageBytes(value);
                return this;
            }

            public boolean hasData() {
                return this.instance.hasData();
            }

            public String getData() {
                return this.instance.getData();
            }

            public ByteString getDataBytes() {
                return this.instance.getDataBytes();
            }

            public ResponseBuf.Builder setData(String value) {
                this.copyOnWrite();
                this.instance.setData(value);
                return this;
            }

            public ResponseBuf.Builder clearData() {
                this.copyOnWrite();
                this.instance.clearData();
                return this;
            }

            public ResponseBuf.Builder setDataBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setDataBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so reading code can accept
     * either one.
     */
    public interface ResponseBufOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasBCode();

        int getBCode();

        boolean hasMessage();

        String getMessage();

        ByteString getMessageBytes();

        boolean hasData();

        String getData();

        ByteString getDataBytes();
    }
}
