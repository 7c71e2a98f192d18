/*
 * Defines the wire messages for a config service using the protobuf lite runtime: a single-key
 * lookup request (GetConfigReq), a response carrying a code, an optional description and a data
 * string (GetConfigResp), a typed group of key/value entries (Config holding ConfigData), and a
 * request and response that carry lists of Config. Every message class keeps a frozen
 * DEFAULT_INSTANCE that serves as the parse prototype and the starting point for builders.
 * Builders copy their instance before each change and then call the message's private setters.
 * Serialization goes through writeTo and getSerializedSize, and parsing goes through
 * dynamicMethod's MERGE_FROM_STREAM case, which fills a fresh instance from NEW_MUTABLE_INSTANCE.
 * IS_INITIALIZED checks required fields, including those of nested messages.
 */
package com.meltatix.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Only a namespace for the enum and message types below; the private constructor means it is never
 * instantiated.
 */
public final class ConfigCenter {

    private ConfigCenter() {
    }

    /**
     * Numbered config categories; implementing Internal.EnumLite lets the lite runtime read and
     * write a constant by its integer number instead of its Java name.
     */
    public enum ConfigType
            implements Internal.EnumLite {
        /**
         * Each constructor argument is the wire number kept in value; it must agree with the
         * matching *_VALUE constant and with the case in forNumber, or a value written by
         * getNumber would not parse back to the same constant.
         */
        CONFIG_FUNC_SWITCH(1),
        CONFIG_GREY_SWITCH(2),
        CONFIG_ITEM(3),
        CONFIG_LIST_CONTAIN(4);

        /**
         * <code>CONFIG_FUNC_SWITCH = 1;</code>
         */
        public static final int CONFIG_FUNC_SWITCH_VALUE = 1;
        /**
         * <code>CONFIG_GREY_SWITCH = 2;</code>
         */
        public static final int CONFIG_GREY_SWITCH_VALUE = 2;
        /**
         * <code>CONFIG_ITEM = 3;</code>
         */
        public static final int CONFIG_ITEM_VALUE = 3;
        /**
         * <code>CONFIG_LIST_CONTAIN = 4;</code>
         */
        public static final int CONFIG_LIST_CONTAIN_VALUE = 4;

        /**
         * Gives the integer written on the wire; for example CONFIG_ITEM yields 3, which
         * Config.writeTo emits as the varint for field 1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConfigType valueOf(int value) {
            // Kept only as a second name for forNumber, with the same result, including null for
            // numbers outside 1..4.
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant through a fixed switch. Any number other than 1, 2, 3
         * or 4 (say 0 or 7) returns null instead of throwing, so callers must check for null;
         * Config.getType falls back to CONFIG_FUNC_SWITCH, and the Config parser moves such
         * numbers into unknown fields.
         */
        public static ConfigType forNumber(int value) {
            switch (value) {
                case 1:
                    return CONFIG_FUNC_SWITCH;
                case 2:
                    return CONFIG_GREY_SWITCH;
                case 3:
                    return CONFIG_ITEM;
                case 4:
                    return CONFIG_LIST_CONTAIN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ConfigType>
        internalGetValueMap() {
            // Returns the shared lookup object that the runtime uses to resolve ConfigType
            // numbers.
            return internalValueMap;
        }

        /**
         * Anonymous map that only forwards to forNumber, so both lookups always give the same
         * answer and the same null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                ConfigType> internalValueMap =
                new Internal.EnumLiteMap<ConfigType>() {
                    public ConfigType findValueByNumber(int number) {
                        return ConfigType.forNumber(number);
                    }
                };

        /**
         * Wire number of this constant, fixed at construction and never changed.
         */
        private final int value;

        private ConfigType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:ConfigType)
    }

    public interface GetConfigReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:GetConfigReq)
            MessageLiteOrBuilder {

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        boolean hasConfigKey();

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        String getConfigKey();

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        ByteString
        getConfigKeyBytes();
    }

    /**
     * Protobuf type {@code GetConfigReq}
     */
    public static final class GetConfigReq extends
            GeneratedMessageLite<GetConfigReq, GetConfigReq.Builder> implements
            // @@protoc_insertion_point(message_implements:GetConfigReq)
            GetConfigReqOrBuilder {
        /**
         * Starts configKey_ as the empty string so getConfigKey never returns null on an unset
         * message; whether the key was actually set is tracked separately in bitField0_.
         */
        private GetConfigReq() {
            configKey_ = "";
        }

        /**
         * Presence bits: 0x1 means ConfigKey was set by a setter, by parsing or by a merge. The
         * string alone cannot tell an explicit "" from an unset field, so writeTo and
         * IS_INITIALIZED test this bit instead.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 not yet checked, 0 a required field is missing, 1 complete.
         * It is only written when the caller asks for memoization.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1; writeTo uses it directly, and the parser matches it as tag 10, which is
         * (1 << 3) | wire type 2.
         */
        public static final int CONFIGKEY_FIELD_NUMBER = 1;
        private String configKey_;

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        @Override
        public boolean hasConfigKey() {
            // Tests presence bit 0x1; a key explicitly set to "" still reports true, and that key
            // is written to the wire.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        @Override
        public String getConfigKey() {
            // Returns "" both when the key was never set and when it was set to "", so use
            // hasConfigKey to tell these apart.
            return configKey_;
        }

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        @Override
        public ByteString
        getConfigKeyBytes() {
            // Encodes the stored String as UTF-8 each time, so each call returns a new ByteString
            // rather than a cached one.
            return ByteString.copyFromUtf8(configKey_);
        }

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        private void setConfigKey(
                String value) {
            // Null is rejected before any state changes, so a failed call leaves both the bit and
            // the old value as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            // Marks the field present; after this, writeTo emits it and IS_INITIALIZED accepts the
            // message.
            bitField0_ |= 0x00000001;
            configKey_ = value;
        }

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        private void clearConfigKey() {
            // Clears presence bit 0x1 and restores the value from the frozen default instance,
            // which is "", so the message reads as it did before any set.
            bitField0_ = (bitField0_ & ~0x00000001);
            configKey_ = getDefaultInstance().getConfigKey();
        }

        /**
         * <code>required string ConfigKey = 1;</code>
         */
        private void setConfigKeyBytes(
                ByteString value) {
            // Same null check as setConfigKey; the bytes are decoded only after the check passes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The key is held as a decoded String, so getConfigKeyBytes re-encodes it later rather
            // than returning these exact bytes.
            configKey_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Emits field 1 only when its presence bit is set; a message with no key writes
            // nothing except any unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getConfigKey());
            }
            // Fields with numbers this class does not know, kept from parsing, are written back
            // after the known field so they survive a parse and reserialize round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call; after that the cached number is
            // returned without looking at the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts tag, length prefix and UTF-8 bytes; for example a key of "ab" costs 1 tag
                // byte + 1 length byte + 2 data bytes = 4.
                size += CodedOutputStream
                        .computeStringSize(1, getConfigKey());
            }
            // Unknown fields are counted as well, so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            // Stores the result, so later calls reflect the fields as they were on this first
            // computation.
            memoizedSerializedSize = size;
            return size;
        }

        public static GetConfigReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a whole ByteString through the shared parser of DEFAULT_INSTANCE; the runtime
            // also checks required fields, so input without ConfigKey throws
            // InvalidProtocolBufferException instead of returning a partial message.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetConfigReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as the one-argument form; the registry is passed through, although this message
            // reads no extension fields.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetConfigReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses a complete byte array; the whole array must be one message, with no length
            // prefix.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetConfigReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with an extension registry, passed through unchanged.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetConfigReq parseFrom(InputStream input)
                throws IOException {
            // Reads the stream up to its end as one message, so the stream must not hold anything
            // after it.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry; like the form above, it consumes input to end of
            // stream.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetConfigReq parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, which lets
            // several messages follow one another in one stream; the runtime returns null if the
            // stream is already at its end before the prefix.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry, otherwise the same as the one-argument version.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetConfigReq parseFrom(
                CodedInputStream input)
                throws IOException {
            // Parses from an existing CodedInputStream, reading until its end or its current
            // limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry passed through.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // Starts from the empty default instance, so every field of the new builder is unset
            // until a setter runs.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetConfigReq prototype) {
            // Merges the prototype into a fresh builder: fields set in the prototype are copied
            // and unset ones stay unset, as done in the VISIT case of dynamicMethod.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code GetConfigReq}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetConfigReq, Builder> implements
                // @@protoc_insertion_point(builder_implements:GetConfigReq)
                GetConfigReqOrBuilder {
            // Construct using ConfigCenter.GetConfigReq.newBuilder()
            private Builder() {
                // The builder begins by sharing the frozen default instance; copyOnWrite replaces
                // it with a private copy before the first change, so the shared default is never
                // altered.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string ConfigKey = 1;</code>
             */
            @Override
            public boolean hasConfigKey() {
                // Reads go straight to the builder's current instance; no copy is made for a read.
                return instance.hasConfigKey();
            }

            /**
             * <code>required string ConfigKey = 1;</code>
             */
            @Override
            public String getConfigKey() {
                // Returns the current key, or "" when it has not been set.
                return instance.getConfigKey();
            }

            /**
             * <code>required string ConfigKey = 1;</code>
             */
            @Override
            public ByteString
            getConfigKeyBytes() {
                // Encodes the builder's current key afresh on each call, as the message getter
                // does.
                return instance.getConfigKeyBytes();
            }

            /**
             * <code>required string ConfigKey = 1;</code>
             */
            public Builder setConfigKey(
                    String value) {
                // copyOnWrite runs before the change so that a message already returned by build()
                // keeps its old key.
                copyOnWrite();
                // A null value throws NullPointerException from the message setter after the copy,
                // leaving the key unchanged.
                instance.setConfigKey(value);
                return this;
            }

            /**
             * <code>required string ConfigKey = 1;</code>
             */
            public Builder clearConfigKey() {
                // Copies first, then resets the key to "" and clears its presence bit.
                copyOnWrite();
                instance.clearConfigKey();
                return this;
            }

            /**
             * <code>required string ConfigKey = 1;</code>
             */
            public Builder setConfigKeyBytes(
                    ByteString value) {
                copyOnWrite();
                // Copies first; the bytes are decoded to a String inside the message setter, which
                // rejects null.
                instance.setConfigKeyBytes(value);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:GetConfigReq)
        }

        /**
         * Single entry point through which the lite runtime performs creation, validation,
         * freezing, merging, parsing and parser lookup; arg0 and arg1 change meaning with each
         * operation.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Gives an empty, mutable instance; the runtime uses it as the target when
                    // parsing and when a builder copies its instance.
                    return new GetConfigReq();
                }
                case IS_INITIALIZED: {
                    // The answer uses null for "missing required field" and DEFAULT_INSTANCE as a
                    // non-null "complete"; a cached 1 or 0 is returned at once without checking
                    // again.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 carries whether the result may be cached in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // ConfigKey is the only required field, so its presence bit alone decides; for
                    // example, a message parsed from zero bytes fails here.
                    if (!hasConfigKey()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: the only field is a String, which is already immutable.
                    return null;
                }
                case NEW_BUILDER: {
                    // Builders are created here, and only here, because the Builder constructor is
                    // private.
                    return new Builder();
                }
                case VISIT: {
                    // The visitor either merges or compares, and arg1 is the other message of the
                    // same type.
                    Visitor visitor = (Visitor) arg0;
                    GetConfigReq other = (GetConfigReq) arg1;
                    // Passes both presence flags with both values; when merging, the other
                    // message's key replaces this one only if the other has it set.
                    configKey_ = visitor.visitString(
                            hasConfigKey(), configKey_,
                            other.hasConfigKey(), other.configKey_);
                    // On a merge the presence bits are combined, so a key set in either message
                    // ends up marked set; other visitors leave the bits alone.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Parse loop: reads tags one at a time until the end of input or an end-group
                    // tag.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input or limit, which the case
                            // below uses to stop the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Tags not handled below are kept in unknownFields;
                                    // parseUnknownField returns false only for an end-group tag,
                                    // which also ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited), that is
                                // ConfigKey.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    // If the key appears several times in the input, the last
                                    // value read wins.
                                    configKey_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave dynamicMethod, so they are wrapped in
                        // RuntimeException; setUnfinishedMessage attaches the partly filled
                        // message so the runtime can report what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message before being wrapped the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return or break, so after the loop control falls
                // through to here and returns DEFAULT_INSTANCE; the parsed data stays in this
                // instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the parser is built at most once per class, and the
                    // volatile field makes the finished parser visible to every thread.
                    if (PARSER == null) {
                        synchronized (GetConfigReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetConfigReq>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Gives the parser that every static parseFrom method reaches through
                    // DEFAULT_INSTANCE.
                    return PARSER;
                }
            }
            // Reached only for an operation not handled above.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:GetConfigReq)
        private static final GetConfigReq DEFAULT_INSTANCE;

        static {
            // Builds the shared empty message when the class is loaded, before any parse or
            // builder can use it.
            DEFAULT_INSTANCE = new GetConfigReq();
            // Freezes the default so that sharing it across builders and threads cannot change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetConfigReq getDefaultInstance() {
            // Returns the shared, frozen empty message; every field reads as unset.
            return DEFAULT_INSTANCE;
        }

        /**
         * Set lazily in GET_PARSER; volatile so that the double-checked locking there publishes it
         * correctly.
         */
        private static volatile Parser<GetConfigReq> PARSER;

        public static Parser<GetConfigReq> parser() {
            // Routes through getParserForType, which reaches the GET_PARSER case and so returns
            // the same single parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ConfigDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ConfigData)
            MessageLiteOrBuilder {

        /**
         * <code>required string key = 1;</code>
         */
        boolean hasKey();

        /**
         * <code>required string key = 1;</code>
         */
        String getKey();

        /**
         * <code>required string key = 1;</code>
         */
        ByteString
        getKeyBytes();

        /**
         * <code>optional string value = 2;</code>
         */
        boolean hasValue();

        /**
         * <code>optional string value = 2;</code>
         */
        String getValue();

        /**
         * <code>optional string value = 2;</code>
         */
        ByteString
        getValueBytes();
    }

    /**
     * Protobuf type {@code ConfigData}
     */
    public static final class ConfigData extends
            GeneratedMessageLite<ConfigData, ConfigData.Builder> implements
            // @@protoc_insertion_point(message_implements:ConfigData)
            ConfigDataOrBuilder {
        /**
         * Both strings start as "" so neither getter returns null; presence is kept in bits 0x1
         * (key) and 0x2 (value) of bitField0_.
         */
        private ConfigData() {
            key_ = "";
            value_ = "";
        }

        /**
         * Bit 0x1 marks key as set and bit 0x2 marks value as set; writeTo, getSerializedSize and
         * IS_INITIALIZED all test these bits.
         */
        private int bitField0_;
        /**
         * -1 unknown, 0 key missing, 1 complete; written only when IS_INITIALIZED is asked to
         * cache.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1, matched by the parser as tag 10, which is (1 << 3) | 2.
         */
        public static final int KEY_FIELD_NUMBER = 1;
        private String key_;

        /**
         * <code>required string key = 1;</code>
         */
        @Override
        public boolean hasKey() {
            // Tests bit 0x1; an explicitly set "" key still counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string key = 1;</code>
         */
        @Override
        public String getKey() {
            // Returns "" when unset, so use hasKey to tell an empty key from a missing one.
            return key_;
        }

        /**
         * <code>required string key = 1;</code>
         */
        @Override
        public ByteString
        getKeyBytes() {
            // Builds a new UTF-8 ByteString on each call.
            return ByteString.copyFromUtf8(key_);
        }

        /**
         * <code>required string key = 1;</code>
         */
        private void setKey(
                String value) {
            // Checks for null before touching the bit, so a failed call changes nothing.
            if (value == null) {
                throw new NullPointerException();
            }
            // Marks key present, which is what IS_INITIALIZED requires of this message.
            bitField0_ |= 0x00000001;
            key_ = value;
        }

        /**
         * <code>required string key = 1;</code>
         */
        private void clearKey() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clears bit 0x1 and restores "" from the frozen default instance.
            key_ = getDefaultInstance().getKey();
        }

        /**
         * <code>required string key = 1;</code>
         */
        private void setKeyBytes(
                ByteString value) {
            // Rejects null before decoding.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The key is stored as a decoded String, not as the given bytes.
            key_ = value.toStringUtf8();
        }

        /**
         * Field number 2, matched by the parser as tag 18, which is (2 << 3) | 2.
         */
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * Optional value; IS_INITIALIZED does not look at it, so a ConfigData with only a key is
         * complete.
         */
        private String value_;

        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public boolean hasValue() {
            // Tests bit 0x2 only, separately from the key bit.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public String getValue() {
            // Returns "" when unset; hasValue distinguishes an empty value from a missing one.
            return value_;
        }

        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public ByteString
        getValueBytes() {
            // Re-encodes the stored value to UTF-8 on each call.
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * <code>optional string value = 2;</code>
         */
        private void setValue(
                String value) {
            // Rejects null before any state changes.
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets only bit 0x2, so the key bit is not affected.
            bitField0_ |= 0x00000002;
            value_ = value;
        }

        /**
         * <code>optional string value = 2;</code>
         */
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Clears bit 0x2 and resets the value to "" from the default instance.
            value_ = getDefaultInstance().getValue();
        }

        /**
         * <code>optional string value = 2;</code>
         */
        private void setValueBytes(
                ByteString value) {
            // Rejects null before decoding the bytes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stored as a decoded String, the same as setValue.
            value_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Field 1 is written before field 2, in field-number order, and each only when its bit
            // is set.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getKey());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // An unset value writes no bytes at all, so a reader sees hasValue false.
                output.writeString(2, getValue());
            }
            // Unknown fields kept from parsing go last.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not computed yet; otherwise the cached size is returned.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For key "k": 1 tag + 1 length + 1 byte = 3 bytes.
                size += CodedOutputStream
                        .computeStringSize(1, getKey());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // For value "v1": 1 tag + 1 length + 2 bytes = 4, so key "k" with value "v1"
                // totals 7 before unknown fields.
                size += CodedOutputStream
                        .computeStringSize(2, getValue());
            }
            // Adds unknown fields so the total equals the bytes writeTo produces.
            size += unknownFields.getSerializedSize();
            // Caches the size; later calls return this value without recounting.
            memoizedSerializedSize = size;
            return size;
        }

        public static ConfigData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString; because key is required, input without field 1 throws
            // InvalidProtocolBufferException.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Registry form; ConfigData reads no extensions, so the registry has no effect on its
            // own fields.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses one whole byte array with no length prefix.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with a registry passed through.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigData parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end as a single message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry passed through.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigData parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length and then that many bytes, so several ConfigData messages can
            // follow one another in one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry passed through.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigData parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from a CodedInputStream until its end or current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry passed through.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // The new builder starts with both key and value unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigData prototype) {
            // Copies the prototype's set fields into a fresh builder through the merge visitor.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ConfigData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ConfigData, Builder> implements
                // @@protoc_insertion_point(builder_implements:ConfigData)
                ConfigDataOrBuilder {
            // Construct using ConfigCenter.ConfigData.newBuilder()
            private Builder() {
                // Starts out sharing the frozen default instance; copyOnWrite gives it a private
                // copy before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string key = 1;</code>
             */
            @Override
            public boolean hasKey() {
                // Reads go to the current instance without copying.
                return instance.hasKey();
            }

            /**
             * <code>required string key = 1;</code>
             */
            @Override
            public String getKey() {
                // Returns "" when key is unset.
                return instance.getKey();
            }

            /**
             * <code>required string key = 1;</code>
             */
            @Override
            public ByteString
            getKeyBytes() {
                // Encodes afresh on each call, as the message getter does.
                return instance.getKeyBytes();
            }

            /**
             * <code>required string key = 1;</code>
             */
            public Builder setKey(
                    String value) {
                // Copies first so that earlier built messages keep their key.
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            /**
             * <code>required string key = 1;</code>
             */
            public Builder clearKey() {
                // Copies, then clears the key and its bit.
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            /**
             * <code>required string key = 1;</code>
             */
            public Builder setKeyBytes(
                    ByteString value) {
                // Copies, then decodes the bytes in the message setter; null throws there.
                copyOnWrite();
                instance.setKeyBytes(value);
                return this;
            }

            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public boolean hasValue() {
                // Reports bit 0x2 of the current instance.
                return instance.hasValue();
            }

            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public String getValue() {
                // Returns "" when value is unset.
                return instance.getValue();
            }

            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public ByteString
            getValueBytes() {
                // Encodes the current value on each call.
                return instance.getValueBytes();
            }

            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValue(
                    String value) {
                // Copies before setting, so built messages are not affected.
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            /**
             * <code>optional string value = 2;</code>
             */
            public Builder clearValue() {
                // Copies, then clears the value and its bit.
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValueBytes(
                    ByteString value) {
                // Copies, then stores the decoded bytes as the value.
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:ConfigData)
        }

        /**
         * Dispatch point the lite runtime calls for each lifecycle operation of ConfigData.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable instance used as a parse target and as a builder's private
                    // copy.
                    return new ConfigData();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached 1 or 0 answers at once; DEFAULT_INSTANCE stands for complete and
                    // null for incomplete.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only key is required; the optional value is never checked, so key alone
                    // makes the message complete.
                    if (!hasKey()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Both fields are Strings, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    // Creates the builder, whose constructor is private.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ConfigData other = (ConfigData) arg1;
                    // On a merge, the other message's key wins only when the other has it set.
                    key_ = visitor.visitString(
                            hasKey(), key_,
                            other.hasKey(), other.key_);
                    // The value is merged in the same way, independently of the key, so merging
                    // {key} into {key, value} keeps the value.
                    value_ = visitor.visitString(
                            hasValue(), value_,
                            other.hasValue(), other.value_);
                    // Only a merge combines the presence bits; comparison visitors leave them
                    // unchanged.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 means end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Anything other than tags 10 and 18 is stored as an unknown
                                    // field, and an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 = field 1, length-delimited: the key.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    key_ = s;
                                    break;
                                }
                                // Tag 18 = field 2, length-delimited: the value; a repeated
                                // occurrence overwrites the earlier one.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    value_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the checked exception with the partial message attached, because
                        // dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts plain I/O errors into InvalidProtocolBufferException before
                        // wrapping.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM falls through to here after its loop, so parsing also ends by
                // returning DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, once-only parser creation guarded by the class lock, with a volatile
                    // field for safe publication.
                    if (PARSER == null) {
                        synchronized (ConfigData.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ConfigData>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Shared by every static parse method of ConfigData, and by Config when it
                    // reads nested entries.
                    return PARSER;
                }
            }
            // Any operation not handled above is unsupported.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ConfigData)
        private static final ConfigData DEFAULT_INSTANCE;

        static {
            // Creates the shared empty ConfigData when the class is loaded.
            DEFAULT_INSTANCE = new ConfigData();
            // Freezes it so that every holder can share it unchanged.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ConfigData getDefaultInstance() {
            // Shared frozen empty instance with key and value unset.
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled on first use by GET_PARSER.
         */
        private static volatile Parser<ConfigData> PARSER;

        public static Parser<ConfigData> parser() {
            // Same parser as GET_PARSER returns; Config's parser uses it for each nested entry.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ConfigOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Config)
            MessageLiteOrBuilder {

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        boolean hasType();

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        ConfigType getType();

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        List<ConfigData>
        getDataList();

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        ConfigData getData(int index);

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        int getDataCount();
    }

    /**
     * Protobuf type {@code Config}
     */
    public static final class Config extends
            GeneratedMessageLite<Config, Config.Builder> implements
            // @@protoc_insertion_point(message_implements:Config)
            ConfigOrBuilder {
        /**
         * type_ starts at 1, the number of CONFIG_FUNC_SWITCH, to match the declared default;
         * data_ starts as the shared empty list and is copied before the first insertion.
         */
        private Config() {
            type_ = 1;
            data_ = emptyProtobufList();
        }

        /**
         * Only bit 0x1 is used, for type; the repeated data field has no presence bit, and its
         * size alone says whether entries exist.
         */
        private int bitField0_;
        /**
         * -1 unknown, 0 incomplete, 1 complete; incomplete can come from a missing type or from
         * any nested entry without a key.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1, read as tag 8, which is (1 << 3) | wire type 0 (varint).
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Kept as the raw enum number rather than the constant; setType and the parser only ever
         * store numbers that forNumber knows.
         */
        private int type_;

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        @Override
        public boolean hasType() {
            // Tests bit 0x1; getType answers CONFIG_FUNC_SWITCH even when this is false, so check
            // here first.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        @Override
        public ConfigType getType() {
            // Converts the stored number to a constant; for example a stored 3 yields CONFIG_ITEM.
            ConfigType result = ConfigType.forNumber(type_);
            // A number forNumber does not know falls back to CONFIG_FUNC_SWITCH instead of
            // returning null.
            return result == null ? ConfigType.CONFIG_FUNC_SWITCH : result;
        }

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        private void setType(ConfigType value) {
            // Rejects null before any state changes.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Stores the constant's wire number, so writeTo emits it directly with writeEnum.
            type_ = value.getNumber();
        }

        /**
         * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
         */
        private void clearType() {
            // Clears the presence bit; the next line restores number 1, the same value as in a new
            // instance.
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 1;
        }

        /**
         * Field number 2, read as tag 18, which is (2 << 3) | 2; each entry is a length-delimited
         * ConfigData.
         */
        public static final int DATA_FIELD_NUMBER = 2;
        /**
         * May be an immutable list (the shared empty list or a frozen one); every mutating method
         * goes through ensureDataIsMutable first.
         */
        private Internal.ProtobufList<ConfigData> data_;

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        @Override
        public List<ConfigData> getDataList() {
            // Returns the internal list itself; once the message is frozen by makeImmutable,
            // attempts to change it through this view fail.
            return data_;
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        public List<? extends ConfigDataOrBuilder>
        getDataOrBuilderList() {
            // Same list object typed as the OrBuilder view; no copy is made.
            return data_;
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        @Override
        public int getDataCount() {
            // Number of entries, 0 for a new message.
            return data_.size();
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        @Override
        public ConfigData getData(int index) {
            // Direct index access; an index outside 0..count-1 throws from the list.
            return data_.get(index);
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        public ConfigDataOrBuilder getDataOrBuilder(
                int index) {
            // Same element as getData, returned as the read-only interface type.
            return data_.get(index);
        }

        /**
         * Swaps an unmodifiable list for a modifiable copy before any change, so the shared empty
         * list and frozen lists of other messages are never altered.
         */
        private void ensureDataIsMutable() {
            // Copying happens only once; after that the list stays modifiable until MAKE_IMMUTABLE
            // freezes it.
            if (!data_.isModifiable()) {
                data_ =
                        GeneratedMessageLite.mutableCopy(data_);
            }
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void setData(
                int index, ConfigData value) {
            // Null is rejected before the list is copied or changed.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDataIsMutable();
            // Replaces an existing slot only; an index outside the current size throws from the
            // list.
            data_.set(index, value);
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void setData(
                int index, ConfigData.Builder builderForValue) {
            // build() runs before storing, so a builder whose entry lacks its required key throws
            // the runtime's uninitialized error here, not later.
            ensureDataIsMutable();
            data_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void addData(ConfigData value) {
            // Null check comes first, so a failed add leaves the list untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDataIsMutable();
            // Appends at the end; list order is the order writeTo emits entries in.
            data_.add(value);
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void addData(
                int index, ConfigData value) {
            // Null is rejected before the list changes.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDataIsMutable();
            // Inserts at index and shifts later entries up; an index greater than the size throws.
            data_.add(index, value);
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void addData(
                ConfigData.Builder builderForValue) {
            // Builds the entry first, then appends it.
            ensureDataIsMutable();
            data_.add(builderForValue.build());
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void addData(
                int index, ConfigData.Builder builderForValue) {
            // Builds the entry, then inserts it at the given position.
            ensureDataIsMutable();
            data_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void addAllData(
                Iterable<? extends ConfigData> values) {
            // Makes the list mutable before the runtime helper appends every element from values
            // in iteration order.
            ensureDataIsMutable();
            AbstractMessageLite.addAll(
                    values, data_);
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void clearData() {
            // Replaces the list with the shared empty one rather than clearing in place, so a list
            // that is shared or frozen is never changed.
            data_ = emptyProtobufList();
        }

        /**
         * <code>repeated .ConfigData data = 2;</code>
         */
        private void removeData(int index) {
            // Copies if needed, then removes; later entries shift down by one.
            ensureDataIsMutable();
            data_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the type only when its bit is set, as a varint of its enum number.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, type_);
            }
            for (int i = 0; i < data_.size(); i++) {
                // Each entry is written as its own field-2 record in list order; an empty list
                // writes nothing.
                output.writeMessage(2, data_.get(i));
            }
            // Unknown fields go last, including enum numbers the parser did not recognize.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size when it has already been computed.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // An enum number below 128 costs 1 tag byte + 1 value byte, so type 3 adds 2.
                size += CodedOutputStream
                        .computeEnumSize(1, type_);
            }
            for (int i = 0; i < data_.size(); i++) {
                // Each entry costs tag + length prefix + its own size; a 7-byte ConfigData adds 1
                // + 1 + 7 = 9, so type 3 plus that one entry gives 11.
                size += CodedOutputStream
                        .computeMessageSize(2, data_.get(i));
            }
            // Unknown fields are counted so the total matches writeTo.
            size += unknownFields.getSerializedSize();
            // Caches the result; later calls reuse it without recounting.
            memoizedSerializedSize = size;
            return size;
        }

        public static Config parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString; a message without type, or with any entry lacking its key,
            // fails the required-field check and throws.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Config parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Registry form; the registry is also passed down to each nested ConfigData read.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Config parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses one complete byte array with no length prefix.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Config parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with a registry.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Config parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end as one message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Config parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length first, so messages can follow one another in one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Config parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads until the CodedInputStream's end or current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // The new builder has type unset (reading as CONFIG_FUNC_SWITCH) and an empty data
            // list.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Config prototype) {
            // Merges the prototype in, which sets its type if present and appends its entries.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code Config}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Config, Builder> implements
                // @@protoc_insertion_point(builder_implements:Config)
                ConfigOrBuilder {
            // Construct using ConfigCenter.Config.newBuilder()
            private Builder() {
                // Starts from the shared default instance and copies it before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
             */
            @Override
            public boolean hasType() {
                // Reads presence from the builder's current instance.
                return instance.hasType();
            }

            /**
             * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
             */
            @Override
            public ConfigType getType() {
                // Falls back to CONFIG_FUNC_SWITCH when unset, as on the message.
                return instance.getType();
            }

            /**
             * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
             */
            public Builder setType(ConfigType value) {
                // Copies first so earlier built messages keep their type; null throws in the
                // message setter.
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>required .ConfigType type = 1[default = CONFIG_FUNC_SWITCH];</code>
             */
            public Builder clearType() {
                // Copies, then resets the type to number 1 and clears its bit.
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            @Override
            public List<ConfigData> getDataList() {
                // Wrapped as unmodifiable so callers cannot change entries without going through
                // copyOnWrite; the wrapper still shows later changes made through this builder.
                return Collections.unmodifiableList(
                        instance.getDataList());
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            @Override
            public int getDataCount() {
                // Entry count of the builder's current instance.
                return instance.getDataCount();
            }/**
             * <code>repeated .ConfigData data = 2;</code>
             */
            @Override
            public ConfigData getData(int index) {
                // Index access into the current instance; out of range throws.
                return instance.getData(index);
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder setData(
                    int index, ConfigData value) {
                // Copies first so that built messages keep their list; replacing a slot needs an
                // existing index.
                copyOnWrite();
                instance.setData(index, value);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder setData(
                    int index, ConfigData.Builder builderForValue) {
                // Copies, then builds the entry and replaces the slot.
                copyOnWrite();
                instance.setData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder addData(ConfigData value) {
                // Copies, then appends; a null entry throws.
                copyOnWrite();
                instance.addData(value);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder addData(
                    int index, ConfigData value) {
                // Copies, then inserts at index.
                copyOnWrite();
                instance.addData(index, value);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder addData(
                    ConfigData.Builder builderForValue) {
                // Copies, then builds and appends the entry.
                copyOnWrite();
                instance.addData(builderForValue);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder addData(
                    int index, ConfigData.Builder builderForValue) {
                // Copies, then builds and inserts the entry at index.
                copyOnWrite();
                instance.addData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder addAllData(
                    Iterable<? extends ConfigData> values) {
                // Copies, then appends every element of values.
                copyOnWrite();
                instance.addAllData(values);
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder clearData() {
                // Copies, then points the list at the shared empty list.
                copyOnWrite();
                instance.clearData();
                return this;
            }

            /**
             * <code>repeated .ConfigData data = 2;</code>
             */
            public Builder removeData(int index) {
                // Copies, then removes the entry at index.
                copyOnWrite();
                instance.removeData(index);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:Config)
        }

        /**
         * Runtime dispatch for Config; unlike the string-only messages, its freeze and parse steps
         * also handle the data list.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with type number 1 unset and an empty list.
                    return new Config();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result answers at once: DEFAULT_INSTANCE for complete, null for
                    // incomplete.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The required type is checked first; a message whose type number was unknown
                    // on the wire has its bit clear and fails here.
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every nested entry must be complete as well, meaning each ConfigData has its
                    // key; an empty list passes this loop.
                    for (int i = 0; i < getDataCount(); i++) {
                        if (!getData(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the data list so the finished message, and any list it shares, can
                    // no longer change.
                    data_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Creates the builder, whose constructor is private.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Config other = (Config) arg1;
                    // On a merge, the other message's type replaces this one only when the other
                    // has it set.
                    type_ = visitor.visitInt(hasType(), type_,
                            other.hasType(), other.type_);
                    // Merging appends the other's entries after this message's entries; the list
                    // is copied when needed rather than changed in place.
                    data_= visitor.visitList(data_, other.data_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Combines presence bits on a merge so a type set on either side stays
                        // set.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 0 marks the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields other than 1 and 2 are kept as unknown; an end-group
                                    // tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 = field 1, varint: the enum number of type.
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // A number that forNumber does not recognize is not stored in
                                    // type_; it goes into the unknown fields under field 1, so
                                    // reserializing keeps it. For example a raw 7 leaves hasType
                                    // false and the message incomplete.
                                    if (ConfigType.forNumber(rawValue) == null) {
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        // Only a known number sets the bit and replaces type_; if
                                        // several appear, the last known one wins.
                                        bitField0_ |= 0x00000001;
                                        type_ = rawValue;
                                    }
                                    break;
                                }
                                case 18: {
                                    // The list may still be the shared empty list, so a modifiable
                                    // copy is made before the first entry is added.
                                    if (!data_.isModifiable()) {
                                        data_ =
                                                GeneratedMessageLite.mutableCopy(data_);
                                    }
                                    // Each tag-18 record is parsed as a nested ConfigData through
                                    // that class's parser and appended, keeping wire order.
                                    data_.add(
                                            input.readMessage(ConfigData.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps with the partial message attached, since checked exceptions cannot
                        // leave dynamicMethod.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Turns plain I/O failures into InvalidProtocolBufferException before
                        // wrapping.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Parsing falls through to here after its loop and returns DEFAULT_INSTANCE; the
                // data is in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // One parser per class, created once under the class lock.
                    if (PARSER == null) {
                        synchronized (Config.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Config>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Returned to every static parse method and to the outer messages that nest
                    // Config.
                    return PARSER;
                }
            }
            // Any operation not handled above is unsupported.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Config)
        private static final Config DEFAULT_INSTANCE;

        static {
            // Shared empty Config created at class load.
            DEFAULT_INSTANCE = new Config();
            // Freezes the default, including its empty list, so it can be shared.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Config getDefaultInstance() {
            // Frozen empty Config: type unset and reading as CONFIG_FUNC_SWITCH, no entries.
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled lazily by GET_PARSER.
         */
        private static volatile Parser<Config> PARSER;

        public static Parser<Config> parser() {
            // Same parser that GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetConfigRespOrBuilder extends
            // @@protoc_insertion_point(interface_extends:GetConfigResp)
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 Code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 Code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string Desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string Desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string Desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>required string Data = 3;</code>
         */
        boolean hasData();

        /**
         * <code>required string Data = 3;</code>
         */
        String getData();

        /**
         * <code>required string Data = 3;</code>
         */
        ByteString
        getDataBytes();
    }

    /**
     * Protobuf type {@code GetConfigResp}
     */
    public static final class GetConfigResp extends
            GeneratedMessageLite<GetConfigResp, GetConfigResp.Builder> implements
            // @@protoc_insertion_point(message_implements:GetConfigResp)
            GetConfigRespOrBuilder {
        /**
         * The strings start as ""; code_ is left at Java's int default of 0, which is also what
         * clearCode restores.
         */
        private GetConfigResp() {
            desc_ = "";
            data_ = "";
        }

        /**
         * Bit 0x1 = Code, 0x2 = Desc, 0x4 = Data; each is set and cleared on its own.
         */
        private int bitField0_;
        /**
         * -1 unknown, 0 incomplete, 1 complete; both Code and Data must be present for 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1, read as tag 8 (varint).
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds the uint32 value in a Java int; values above 2147483647 read back as negative ints
         * but keep the same 32 bits.
         */
        private int code_;

        /**
         * <code>required uint32 Code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // Tests bit 0x1; a code explicitly set to 0 still counts as present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        @Override
        public int getCode() {
            // Returns 0 when unset, so use hasCode to tell that apart from a real 0.
            return code_;
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        private void setCode(int value) {
            // No null check is needed for a primitive; setting the bit is what makes a code of 0
            // count as present.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clears the bit and resets the code to 0, the same as a new instance.
            code_ = 0;
        }

        /**
         * Field number 2, read as tag 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            // Tests bit 0x2 only.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public String getDesc() {
            // Returns "" when Desc is unset.
            return desc_;
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Re-encodes to UTF-8 each call.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null rejected before the bit changes.
            if (value == null) {
                throw new NullPointerException();
            }
            // Desc is optional; setting it plays no part in IS_INITIALIZED.
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Clears bit 0x2 and restores "" from the default instance.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            // Rejects null before decoding.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stored as a decoded String.
            desc_ = value.toStringUtf8();
        }

        /**
         * Field number 3, read as tag 26, which is (3 << 3) | 2.
         */
        public static final int DATA_FIELD_NUMBER = 3;
        private String data_;

        /**
         * <code>required string Data = 3;</code>
         */
        @Override
        public boolean hasData() {
            // Tests bit 0x4; Data is required, so IS_INITIALIZED fails while this is false.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required string Data = 3;</code>
         */
        @Override
        public String getData() {
            // Returns "" when unset; hasData tells that apart from an explicit empty string.
            return data_;
        }

        /**
         * <code>required string Data = 3;</code>
         */
        @Override
        public ByteString
        getDataBytes() {
            // Re-encodes to UTF-8 each call.
            return ByteString.copyFromUtf8(data_);
        }

        /**
         * <code>required string Data = 3;</code>
         */
        private void setData(
                String value) {
            // Rejects null before any change.
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 0x4 and leaves the other bits as they are.
            bitField0_ |= 0x00000004;
            data_ = value;
        }

        /**
         * <code>required string Data = 3;</code>
         */
        private void clearData() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Clears bit 0x4 and restores "" from the default instance.
            data_ = getDefaultInstance().getData();
        }

        /**
         * <code>required string Data = 3;</code>
         */
        private void setDataBytes(
                ByteString value) {
            // Rejects null before decoding.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            // Stored as a decoded String, like setData.
            data_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written as an unsigned varint; for example 300 takes 2 value bytes, and an int
                // with its top bit set takes 5.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Desc is written only when set, after Code and before Data, in field-number
                // order.
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Data is written last among the known fields.
                output.writeString(3, getData());
            }
            // Unknown fields kept from parsing go after the known ones.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size once it has been computed.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Code 300 costs 1 tag byte + 2 varint bytes = 3.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Desc "ok" costs 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Data "x" costs 1 + 1 + 1 = 3, so code 300, desc "ok" and data "x" total 10
                // before unknown fields.
                size += CodedOutputStream
                        .computeStringSize(3, getData());
            }
            // Unknown fields are counted so the size equals the bytes written.
            size += unknownFields.getSerializedSize();
            // Caches the result for later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static GetConfigResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString; a response lacking Code or Data fails the required-field check
            // and throws.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetConfigResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Registry form; this message reads no extensions.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetConfigResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses one complete byte array.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetConfigResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with a registry.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetConfigResp parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetConfigResp parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first, then the message.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetConfigResp parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads until the CodedInputStream's end or current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetConfigResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // The new builder has all three fields unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetConfigResp prototype) {
            // Copies the prototype's set fields into a fresh builder through the merge visitor.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code GetConfigResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetConfigResp, Builder> implements
                // @@protoc_insertion_point(builder_implements:GetConfigResp)
                GetConfigRespOrBuilder {
            // Construct using ConfigCenter.GetConfigResp.newBuilder()
            private Builder() {
                // Starts from the shared default instance and copies it before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 Code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                // Presence of Code on the current instance.
                return instance.hasCode();
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            @Override
            public int getCode() {
                // Returns 0 when Code is unset.
                return instance.getCode();
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            public Builder setCode(int value) {
                // Copies first so built responses keep their code.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            public Builder clearCode() {
                // Copies, then resets the code to 0 and clears its bit.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                // Presence of Desc on the current instance.
                return instance.hasDesc();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public String getDesc() {
                // Returns "" when Desc is unset.
                return instance.getDesc();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                // Encodes the current Desc afresh.
                return instance.getDescBytes();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // Copies, then sets Desc; null throws in the message setter.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder clearDesc() {
                // Copies, then clears Desc.
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                // Copies, then decodes and stores the bytes.
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>required string Data = 3;</code>
             */
            @Override
            public boolean hasData() {
                // Presence of Data on the current instance.
                return instance.hasData();
            }

            /**
             * <code>required string Data = 3;</code>
             */
            @Override
            public String getData() {
                // Returns "" when Data is unset.
                return instance.getData();
            }

            /**
             * <code>required string Data = 3;</code>
             */
            @Override
            public ByteString
            getDataBytes() {
                // Encodes the current Data afresh.
                return instance.getDataBytes();
            }

            /**
             * <code>required string Data = 3;</code>
             */
            public Builder setData(
                    String value) {
                // Copies, then sets Data.
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            /**
             * <code>required string Data = 3;</code>
             */
            public Builder clearData() {
                // Copies, then clears Data and its bit.
                copyOnWrite();
                instance.clearData();
                return this;
            }

            /**
             * <code>required string Data = 3;</code>
             */
            public Builder setDataBytes(
                    ByteString value) {
                // Copies, then decodes and stores the bytes as Data.
                copyOnWrite();
                instance.setDataBytes(value);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:GetConfigResp)
        }

        /**
         * Runtime dispatch for GetConfigResp, with the same operations as the other messages.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with code 0 and empty strings, all unset.
                    return new GetConfigResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result answers at once.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Code is checked first; a response without it is incomplete even when Data is
                    // present.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Data is the second required field; Desc is never checked.
                    if (!hasData()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only primitive and String fields, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    // Creates the builder.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetConfigResp other = (GetConfigResp) arg1;
                    // On a merge, the other message's code replaces this one only when the other
                    // has it set.
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    // Desc is merged in the same way.
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // Data is merged in the same way, independently of the other two fields.
                    data_ = visitor.visitString(
                            hasData(), data_,
                            other.hasData(), other.data_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Combines all three presence bits on a merge.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognized tags are kept as unknown; an end-group tag
                                    // stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 = field 1, varint: Code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns the raw 32 bits as an int, matching how
                                    // writeTo wrote them.
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 = field 2, length-delimited: Desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Tag 26 = field 3, length-delimited: Data.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    data_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the checked exception with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts other I/O failures before wrapping.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Parsing falls through to here after its loop and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser once under the class lock.
                    if (PARSER == null) {
                        synchronized (GetConfigResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetConfigResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // The one parser shared by every static parse method.
                    return PARSER;
                }
            }
            // Any operation not handled above is unsupported.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:GetConfigResp)
        private static final GetConfigResp DEFAULT_INSTANCE;

        static {
            // Shared empty response created at class load.
            DEFAULT_INSTANCE = new GetConfigResp();
            // Frozen so it can be shared safely as the builder and parse prototype.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetConfigResp getDefaultInstance() {
            // Frozen empty response with every field unset.
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled lazily by GET_PARSER.
         */
        private static volatile Parser<GetConfigResp> PARSER;

        public static Parser<GetConfigResp> parser() {
            // Same parser as GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ConfigCenterReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ConfigCenterReq)
            MessageLiteOrBuilder {

        /**
         * <code>repeated .Config config = 1;</code>
         */
        List<Config>
        getConfigList();

        /**
         * <code>repeated .Config config = 1;</code>
         */
        Config getConfig(int index);

        /**
         * <code>repeated .Config config = 1;</code>
         */
        int getConfigCount();
    }

    /**
     * Protobuf type {@code ConfigCenterReq}
     */
    public static final class ConfigCenterReq extends
            GeneratedMessageLite<ConfigCenterReq, ConfigCenterReq.Builder> implements
            // @@protoc_insertion_point(message_implements:ConfigCenterReq)
            ConfigCenterReqOrBuilder {
        /**
         * Holds only a repeated field, so no presence bits exist; the list starts as the shared
         * empty one.
         */
        private ConfigCenterReq() {
            config_ = emptyProtobufList();
        }

        /**
         * -1 unknown, 0 some Config is incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1, read as tag 10; each entry is a length-delimited Config.
         */
        public static final int CONFIG_FIELD_NUMBER = 1;
        /**
         * May be immutable; mutators call ensureConfigIsMutable first.
         */
        private Internal.ProtobufList<Config> config_;

        /**
         * <code>repeated .Config config = 1;</code>
         */
        @Override
        public List<Config> getConfigList() {
            // Returns the internal list itself; after freezing, changes through it are refused.
            return config_;
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        public List<? extends ConfigOrBuilder>
        getConfigOrBuilderList() {
            // Same list as the OrBuilder view, with no copy.
            return config_;
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        @Override
        public int getConfigCount() {
            // Zero for a new request.
            return config_.size();
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        @Override
        public Config getConfig(int index) {
            // Out-of-range indexes throw from the list.
            return config_.get(index);
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        public ConfigOrBuilder getConfigOrBuilder(
                int index) {
            // Same element, typed as the read-only interface.
            return config_.get(index);
        }

        /**
         * Replaces an unmodifiable list with a modifiable copy, leaving the shared empty list and
         * frozen lists untouched.
         */
        private void ensureConfigIsMutable() {
            // Copies only once; later calls find the list already modifiable.
            if (!config_.isModifiable()) {
                config_ =
                        GeneratedMessageLite.mutableCopy(config_);
            }
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void setConfig(
                int index, Config value) {
            // Null is rejected before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Replaces an existing slot; an index outside the size throws.
            config_.set(index, value);
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void setConfig(
                int index, Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // build() checks the Config is complete, so a builder missing its type throws here.
            config_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void addConfig(Config value) {
            // Null check first, so a failed add changes nothing.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Appends; list order is the order entries are written on the wire.
            config_.add(value);
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void addConfig(
                int index, Config value) {
            // Null rejected before insertion.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Inserts and shifts later entries up.
            config_.add(index, value);
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void addConfig(
                Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // Builds, then appends.
            config_.add(builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void addConfig(
                int index, Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // Builds, then inserts at index.
            config_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void addAllConfig(
                Iterable<? extends Config> values) {
            // Makes the list mutable, then appends every element from values in order.
            ensureConfigIsMutable();
            AbstractMessageLite.addAll(
                    values, config_);
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void clearConfig() {
            // Points at the shared empty list instead of clearing in place.
            config_ = emptyProtobufList();
        }

        /**
         * <code>repeated .Config config = 1;</code>
         */
        private void removeConfig(int index) {
            ensureConfigIsMutable();
            // Later entries shift down by one.
            config_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < config_.size(); i++) {
                // Each Config is written as a field-1 record in list order; an empty request
                // writes no bytes apart from unknown fields.
                output.writeMessage(1, config_.get(i));
            }
            // Unknown fields are written last.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Cached size, if already computed.
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < config_.size(); i++) {
                // Each entry costs tag + length + its size; an 11-byte Config adds 1 + 1 + 11 =
                // 13.
                size += CodedOutputStream
                        .computeMessageSize(1, config_.get(i));
            }
            // Counts unknown fields as well.
            size += unknownFields.getSerializedSize();
            // Caches the total for later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static ConfigCenterReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString; any nested Config without a type, or with an entry lacking its
            // key, makes the parse throw.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigCenterReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Registry form; the registry is passed down to nested reads.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigCenterReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses one whole byte array.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigCenterReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with a registry.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigCenterReq parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigCenterReq parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigCenterReq parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads until the CodedInputStream's end or current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // The new builder starts with no Config entries.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigCenterReq prototype) {
            // Merges the prototype in, which appends its entries.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ConfigCenterReq}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ConfigCenterReq, Builder> implements
                // @@protoc_insertion_point(builder_implements:ConfigCenterReq)
                ConfigCenterReqOrBuilder {
            // Construct using ConfigCenter.ConfigCenterReq.newBuilder()
            private Builder() {
                // Starts from the shared default instance and copies before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .Config config = 1;</code>
             */
            @Override
            public List<Config> getConfigList() {
                // Unmodifiable view so entries can only change through the builder's methods,
                // which copy first.
                return Collections.unmodifiableList(
                        instance.getConfigList());
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            @Override
            public int getConfigCount() {
                // Entry count of the current instance.
                return instance.getConfigCount();
            }/**
             * <code>repeated .Config config = 1;</code>
             */
            @Override
            public Config getConfig(int index) {
                // Index access into the current instance.
                return instance.getConfig(index);
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder setConfig(
                    int index, Config value) {
                // Copies, then replaces the slot at index.
                copyOnWrite();
                instance.setConfig(index, value);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder setConfig(
                    int index, Config.Builder builderForValue) {
                // Copies, then builds and stores the entry.
                copyOnWrite();
                instance.setConfig(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder addConfig(Config value) {
                // Copies, then appends; null throws.
                copyOnWrite();
                instance.addConfig(value);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder addConfig(
                    int index, Config value) {
                // Copies, then inserts at index.
                copyOnWrite();
                instance.addConfig(index, value);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder addConfig(
                    Config.Builder builderForValue) {
                // Copies, then builds and appends.
                copyOnWrite();
                instance.addConfig(builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder addConfig(
                    int index, Config.Builder builderForValue) {
                // Copies, then builds and inserts at index.
                copyOnWrite();
                instance.addConfig(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder addAllConfig(
                    Iterable<? extends Config> values) {
                // Copies, then appends every element of values.
                copyOnWrite();
                instance.addAllConfig(values);
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder clearConfig() {
                // Copies, then resets to the shared empty list.
                copyOnWrite();
                instance.clearConfig();
                return this;
            }

            /**
             * <code>repeated .Config config = 1;</code>
             */
            public Builder removeConfig(int index) {
                // Copies, then removes the entry at index.
                copyOnWrite();
                instance.removeConfig(index);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:ConfigCenterReq)
        }

        /**
         * Runtime dispatch for ConfigCenterReq.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with an empty list.
                    return new ConfigCenterReq();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result answers at once.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The message has no required fields of its own; it is complete exactly when
                    // each Config is, and an empty list is complete.
                    for (int i = 0; i < getConfigCount(); i++) {
                        if (!getConfig(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the config list so the finished request cannot change.
                    config_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Creates the builder.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ConfigCenterReq other = (ConfigCenterReq) arg1;
                    // On a merge, the other request's entries are appended after this one's.
                    config_= visitor.visitList(config_, other.config_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are kept; an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 = field 1, length-delimited: one Config.
                                case 10: {
                                    // The list may still be the shared empty one, so it is copied
                                    // before the first add.
                                    if (!config_.isModifiable()) {
                                        config_ =
                                                GeneratedMessageLite.mutableCopy(config_);
                                    }
                                    // Parses the nested Config with its own parser and appends it,
                                    // keeping wire order.
                                    config_.add(
                                            input.readMessage(Config.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts other I/O failures before wrapping.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Parsing falls through to here after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser once under the class lock.
                    if (PARSER == null) {
                        synchronized (ConfigCenterReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ConfigCenterReq>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // The one shared parser.
                    return PARSER;
                }
            }
            // Any operation not handled above is unsupported.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ConfigCenterReq)
        private static final ConfigCenterReq DEFAULT_INSTANCE;

        static {
            // Shared empty request created at class load.
            DEFAULT_INSTANCE = new ConfigCenterReq();
            // Freezes it, including its empty list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ConfigCenterReq getDefaultInstance() {
            // Frozen empty request.
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled lazily by GET_PARSER.
         */
        private static volatile Parser<ConfigCenterReq> PARSER;

        public static Parser<ConfigCenterReq> parser() {
            // Same parser as GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ConfigCenterRespOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ConfigCenterResp)
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 Code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 Code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string Desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string Desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string Desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>repeated .Config config = 3;</code>
         */
        List<Config>
        getConfigList();

        /**
         * <code>repeated .Config config = 3;</code>
         */
        Config getConfig(int index);

        /**
         * <code>repeated .Config config = 3;</code>
         */
        int getConfigCount();
    }

    /**
     * Protobuf type {@code ConfigCenterResp}
     */
    public static final class ConfigCenterResp extends
            GeneratedMessageLite<ConfigCenterResp, ConfigCenterResp.Builder> implements
            // @@protoc_insertion_point(message_implements:ConfigCenterResp)
            ConfigCenterRespOrBuilder {
        /**
         * Desc starts as "", code_ as int 0 and the list as the shared empty one; presence for
         * Code and Desc lives in bitField0_.
         */
        private ConfigCenterResp() {
            desc_ = "";
            config_ = emptyProtobufList();
        }

        /**
         * Bit 0x1 = Code, 0x2 = Desc; the config list has no bit.
         */
        private int bitField0_;
        /**
         * -1 unknown, 0 incomplete, 1 complete; Code and each nested Config decide it.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Field number 1, read as tag 8 (varint).
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds uint32 bits in an int, so large values appear negative in Java.
         */
        private int code_;

        /**
         * <code>required uint32 Code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            // A code of 0 set explicitly still reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        @Override
        public int getCode() {
            // Returns 0 when unset.
            return code_;
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        private void setCode(int value) {
            // Setting the bit is what marks a code of 0 as present.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <code>required uint32 Code = 1;</code>
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to 0, as in a new instance.
            code_ = 0;
        }

        /**
         * Field number 2, read as tag 18.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            // Tests bit 0x2 only.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public String getDesc() {
            // Returns "" when unset.
            return desc_;
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            // Re-encodes each call.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null rejected before any change.
            if (value == null) {
                throw new NullPointerException();
            }
            // Desc is optional and not checked by IS_INITIALIZED.
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Clears the bit and restores "".
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string Desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            // Rejects null before decoding.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stored as a decoded String.
            desc_ = value.toStringUtf8();
        }

        /**
         * Field number 3, read as tag 26; each entry is a length-delimited Config.
         */
        public static final int CONFIG_FIELD_NUMBER = 3;
        /**
         * May be immutable; mutators copy it first through ensureConfigIsMutable.
         */
        private Internal.ProtobufList<Config> config_;

        /**
         * <code>repeated .Config config = 3;</code>
         */
        @Override
        public List<Config> getConfigList() {
            // The internal list itself; after freezing, changes through it are refused.
            return config_;
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        public List<? extends ConfigOrBuilder>
        getConfigOrBuilderList() {
            // Same list as the OrBuilder view.
            return config_;
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        @Override
        public int getConfigCount() {
            // Zero for a new response.
            return config_.size();
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        @Override
        public Config getConfig(int index) {
            // Out-of-range indexes throw from the list.
            return config_.get(index);
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        public ConfigOrBuilder getConfigOrBuilder(
                int index) {
            // Same element, typed as the read-only interface.
            return config_.get(index);
        }

        /**
         * Copies an unmodifiable list before any change so shared and frozen lists stay untouched.
         */
        private void ensureConfigIsMutable() {
            // Copies only the first time; after that the list stays modifiable until frozen.
            if (!config_.isModifiable()) {
                config_ =
                        GeneratedMessageLite.mutableCopy(config_);
            }
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void setConfig(
                int index, Config value) {
            // Null rejected before the list changes.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Replaces an existing slot.
            config_.set(index, value);
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void setConfig(
                int index, Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // Builds first; an incomplete Config builder throws here.
            config_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void addConfig(Config value) {
            // Null check first.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Appends in wire order.
            config_.add(value);
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void addConfig(
                int index, Config value) {
            // Null rejected before insertion.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigIsMutable();
            // Inserts and shifts later entries up.
            config_.add(index, value);
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void addConfig(
                Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // Builds, then appends.
            config_.add(builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void addConfig(
                int index, Config.Builder builderForValue) {
            ensureConfigIsMutable();
            // Builds, then inserts.
            config_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void addAllConfig(
                Iterable<? extends Config> values) {
            // Makes the list mutable, then appends each element of values.
            ensureConfigIsMutable();
            AbstractMessageLite.addAll(
                    values, config_);
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void clearConfig() {
            // Points at the shared empty list.
            config_ = emptyProtobufList();
        }

        /**
         * <code>repeated .Config config = 3;</code>
         */
        private void removeConfig(int index) {
            ensureConfigIsMutable();
            // Later entries shift down.
            config_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Code is written first as an unsigned varint, only when set.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Desc comes next, only when set.
                output.writeString(2, getDesc());
            }
            for (int i = 0; i < config_.size(); i++) {
                // Each Config follows as its own field-3 record in list order.
                output.writeMessage(3, config_.get(i));
            }
            // Unknown fields come last.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size when it has been computed.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example code 0 costs 2 bytes: 1 tag + 1 varint byte.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Desc "ok" costs 4 bytes.
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            for (int i = 0; i < config_.size(); i++) {
                // Each Config adds tag + length + its size; with the 11-byte Config, code 0 and
                // desc "ok", the total is 2 + 4 + 13 = 19.
                size += CodedOutputStream
                        .computeMessageSize(3, config_.get(i));
            }
            // Counts unknown fields.
            size += unknownFields.getSerializedSize();
            // Caches the total for later calls.
            memoizedSerializedSize = size;
            return size;
        }

        public static ConfigCenterResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a ByteString; a missing Code or an incomplete nested Config makes it throw.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigCenterResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Registry form; the registry is passed down to nested Config reads.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigCenterResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses one whole byte array.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigCenterResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte array form with a registry.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigCenterResp parseFrom(InputStream input)
                throws IOException {
            // Consumes the stream to its end.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigCenterResp parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delimited form with a registry.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigCenterResp parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads until the CodedInputStream's end or current limit.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigCenterResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry.
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            // The new builder has no code, no desc and no entries.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigCenterResp prototype) {
            // Merges the prototype in: set scalars are copied and entries appended.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ConfigCenterResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ConfigCenterResp, Builder> implements
                // @@protoc_insertion_point(builder_implements:ConfigCenterResp)
                ConfigCenterRespOrBuilder {
            // Construct using ConfigCenter.ConfigCenterResp.newBuilder()
            private Builder() {
                // Starts from the shared default instance and copies before the first change.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 Code = 1;</code>
             */
            @Override
            public boolean hasCode() {
                // Presence of Code on the current instance.
                return instance.hasCode();
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            @Override
            public int getCode() {
                // Returns 0 when unset.
                return instance.getCode();
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            public Builder setCode(int value) {
                // Copies first so built responses keep their code.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>required uint32 Code = 1;</code>
             */
            public Builder clearCode() {
                // Copies, then clears Code.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public boolean hasDesc() {
                // Presence of Desc on the current instance.
                return instance.hasDesc();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public String getDesc() {
                // Returns "" when unset.
                return instance.getDesc();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                // Encodes afresh.
                return instance.getDescBytes();
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                // Copies, then sets Desc.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder clearDesc() {
                // Copies, then clears Desc.
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * <code>optional string Desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                // Copies, then decodes and stores the bytes.
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            @Override
            public List<Config> getConfigList() {
                // Unmodifiable view; changes go through the copying methods below.
                return Collections.unmodifiableList(
                        instance.getConfigList());
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            @Override
            public int getConfigCount() {
                // Entry count of the current instance.
                return instance.getConfigCount();
            }/**
             * <code>repeated .Config config = 3;</code>
             */
            @Override
            public Config getConfig(int index) {
                // Index access into the current instance.
                return instance.getConfig(index);
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder setConfig(
                    int index, Config value) {
                // Copies, then replaces the slot at index.
                copyOnWrite();
                instance.setConfig(index, value);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder setConfig(
                    int index, Config.Builder builderForValue) {
                // Copies, then builds and stores the entry.
                copyOnWrite();
                instance.setConfig(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder addConfig(Config value) {
                // Copies, then appends.
                copyOnWrite();
                instance.addConfig(value);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder addConfig(
                    int index, Config value) {
                // Copies, then inserts at index.
                copyOnWrite();
                instance.addConfig(index, value);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder addConfig(
                    Config.Builder builderForValue) {
                // Copies, then builds and appends.
                copyOnWrite();
                instance.addConfig(builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder addConfig(
                    int index, Config.Builder builderForValue) {
                // Copies, then builds and inserts.
                copyOnWrite();
                instance.addConfig(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder addAllConfig(
                    Iterable<? extends Config> values) {
                // Copies, then appends every element of values.
                copyOnWrite();
                instance.addAllConfig(values);
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder clearConfig() {
                // Copies, then resets to the shared empty list.
                copyOnWrite();
                instance.clearConfig();
                return this;
            }

            /**
             * <code>repeated .Config config = 3;</code>
             */
            public Builder removeConfig(int index) {
                // Copies, then removes the entry at index.
                copyOnWrite();
                instance.removeConfig(index);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:ConfigCenterResp)
        }

        /**
         * Runtime dispatch for ConfigCenterResp.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with nothing set and an empty list.
                    return new ConfigCenterResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result answers at once.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Code is the only required scalar; Desc is not checked.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every nested Config must be complete too; an empty list passes.
                    for (int i = 0; i < getConfigCount(); i++) {
                        if (!getConfig(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the config list.
                    config_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Creates the builder.
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ConfigCenterResp other = (ConfigCenterResp) arg1;
                    // On a merge, the other response's code replaces this one only if set there.
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    // Desc is merged in the same way.
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // On a merge, entries are appended after this response's entries.
                    config_= visitor.visitList(config_, other.config_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Combines the Code and Desc presence bits on a merge.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are kept; an end-group tag stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 = field 1, varint: Code.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 = field 2, length-delimited: Desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Tag 26 = field 3, length-delimited: one Config.
                                case 26: {
                                    // Copies the shared empty list before the first add.
                                    if (!config_.isModifiable()) {
                                        config_ =
                                                GeneratedMessageLite.mutableCopy(config_);
                                    }
                                    // Parses the nested Config and appends it in wire order.
                                    config_.add(
                                            input.readMessage(Config.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps with the partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts other I/O failures before wrapping.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Parsing falls through to here after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser once under the class lock.
                    if (PARSER == null) {
                        synchronized (ConfigCenterResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ConfigCenterResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // The one shared parser.
                    return PARSER;
                }
            }
            // Any operation not handled above is unsupported.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ConfigCenterResp)
        private static final ConfigCenterResp DEFAULT_INSTANCE;

        static {
            // Shared empty response created at class load.
            DEFAULT_INSTANCE = new ConfigCenterResp();
            // Freezes it, including its list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ConfigCenterResp getDefaultInstance() {
            // Frozen empty response.
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled lazily by GET_PARSER.
         */
        private static volatile Parser<ConfigCenterResp> PARSER;

        public static Parser<ConfigCenterResp> parser() {
            // Same parser as GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Its body is empty, so the given registry is left unchanged; none of the messages here read
     * extension fields.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
