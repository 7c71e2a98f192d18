/*
 * Defines two protocol-buffer lite messages for an ImAuthor exchange: a request with an unsigned
 * api version and six strings, and a response with a numeric code and two optional strings. Each
 * message keeps its fields in private members plus a bitmask recording which were explicitly set;
 * only its nested Builder (via copy-on-write) and the parsing path change them. Serialization
 * writes only the marked fields, in field-number order, followed by any unknown fields kept from
 * parsing. Parsing, merging, initialization checks and parser creation all run through each
 * message's dynamicMethod switch. An immutable static default instance is the prototype that
 * builders and parsers start from.
 */
package com.jm.dd.entity;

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
 * Namespace holder for both message types; its private constructor and empty extension hook mean
 * it is never instantiated and contributes nothing beyond the nested types.
 */
public final class ImAuthor {

    /**
     * Read-only view shared by the request message and its Builder, so callers can inspect either
     * one through the same methods without caring whether it is still being built.
     */
    public interface ImAuthorReqOrBuilder extends MessageLiteOrBuilder {

        /**
         * Each has method reports whether the field was explicitly set; the matching get returns
         * the stored value, which is 0 or "" when unset, so only has distinguishes "unset" from
         * "set to the default".
         */
        boolean hasApiVersion();
        int getApiVersion();

        boolean hasRequestId();
        String getRequestId();
        /**
         * The Bytes variants expose the same text as UTF-8 encoded bytes, the form protobuf puts
         * on the wire for string fields.
         */
        ByteString getRequestIdBytes();

        boolean hasPin();
        String getPin();
        ByteString getPinBytes();

        boolean hasClientType();
        String getClientType();
        ByteString getClientTypeBytes();

        boolean hasAppId();
        String getAppId();
        ByteString getAppIdBytes();

        boolean hasSource();
        String getSource();
        ByteString getSourceBytes();

        boolean hasPassword();
        String getPassword();
        ByteString getPasswordBytes();

    }

    /**
     * Request message whose instances are built through its Builder or parsed from bytes; every
     * one of its seven fields must be present before the library treats an instance as
     * initialized.
     */
    public static final class ImAuthorReq extends
            GeneratedMessageLite<ImAuthorReq, ImAuthorReq.Builder> implements ImAuthorReqOrBuilder {
        /**
         * Initializes every string field to "" so the getters never hand back null, even for a
         * freshly created mutable instance that nothing has been set on yet.
         */
        private ImAuthorReq() {
            requestId_ = "";
            pin_ = "";
            clientType_ = "";
            appId_ = "";
            source_ = "";
            password_ = "";
        }

        /**
         * Presence bitmask: bit 0x01 is apiVersion, 0x02 requestId, 0x04 pin, 0x08 clientType,
         * 0x10 appId, 0x20 source and 0x40 password; writeTo, getSerializedSize and the
         * initialization check all read these bits rather than the field values.
         */
        private int bitField0_;
        /**
         * The field-number constants are the numbers used on the wire; the parse loop's tags are
         * derived from them, so changing one without updating the tags would break decoding.
         */
        public static final int APIVERSION_FIELD_NUMBER = 1;
        /**
         * Holds the uint32 api version in a signed Java int, so wire values above 2147483647 read
         * back as negative numbers.
         */
        private int apiVersion_;

        public static final int REQUESTID_FIELD_NUMBER = 2;
        private String requestId_;

        public static final int PIN_FIELD_NUMBER = 3;
        private String pin_;

        public static final int CLIENTTYPE_FIELD_NUMBER = 4;
        private String clientType_;

        public static final int APPID_FIELD_NUMBER = 5;
        private String appId_;

        public static final int SOURCE_FIELD_NUMBER = 6;
        private String source_;

        public static final int PASSWORD_FIELD_NUMBER = 7;
        private String password_;

        @java.lang.Override
        public boolean hasApiVersion() {
            // Tests only the presence bit, so a field explicitly set to 0 still counts as present
            // and is serialized.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @java.lang.Override
        public int getApiVersion() {
            return apiVersion_;
        }

        /**
         * Private: reachable from the Builder, which calls copyOnWrite first so a message already
         * built is not altered; sets the presence bit along with the value.
         */
        private void setApiVersion(int value) {
            bitField0_ |= 0x00000001;
            apiVersion_ = value;
        }

        /**
         * Clearing drops the presence bit and restores 0, so the field is omitted from the next
         * serialization and fails the required-field check.
         */
        private void clearApiVersion() {
            bitField0_ = (bitField0_ & ~0x00000001);
            apiVersion_ = 0;
        }

        @java.lang.Override
        public boolean hasRequestId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @java.lang.Override
        public String getRequestId() {
            return requestId_;
        }

        @java.lang.Override
        public ByteString getRequestIdBytes() {
            // Encodes the current string into a new ByteString on each call; nothing is cached
            // here.
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * Rejects null because the field must hold a real string for writeTo and the UTF-8
         * encoding to work.
         */
        private void setRequestId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            requestId_ = value;
        }

        private void clearRequestId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the value held by the immutable default instance, which is "" from the
            // constructor, and clears the bit so the field is no longer written.
            requestId_ = getDefaultInstance().getRequestId();
        }

        /**
         * Stores the bytes decoded as UTF-8 text; the field keeps only the String form, and the
         * bytes are re-encoded when requested or written.
         */
        private void setRequestIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            requestId_ = value.toStringUtf8();
        }

        @java.lang.Override
        public boolean hasPin() {
            // Bit 0x04 is pin's presence flag; it is independent of the other bits, so setting or
            // clearing pin never affects another field's presence.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @java.lang.Override
        public String getPin() {
            return pin_;
        }

        @java.lang.Override
        public ByteString getPinBytes() {
            return ByteString.copyFromUtf8(pin_);
        }

        private void setPin(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set before the value is stored; both happen before returning, so has and
            // get stay consistent after the call.
            bitField0_ |= 0x00000004;
            pin_ = value;
        }

        private void clearPin() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Same reset rule as the other strings: back to "" with the bit cleared.
            pin_ = getDefaultInstance().getPin();
        }

        private void setPinBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            pin_ = value.toStringUtf8();
        }

        @java.lang.Override
        public boolean hasClientType() {
            // Bit 0x08 tracks clientType presence.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @java.lang.Override
        public String getClientType() {
            return clientType_;
        }

        @java.lang.Override
        public ByteString getClientTypeBytes() {
            return ByteString.copyFromUtf8(clientType_);
        }

        private void setClientType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            clientType_ = value;
        }

        private void clearClientType() {
            bitField0_ = (bitField0_ & ~0x00000008);
            clientType_ = getDefaultInstance().getClientType();
        }

        private void setClientTypeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            clientType_ = value.toStringUtf8();
        }

        @java.lang.Override
        public boolean hasAppId() {
            // Bit 0x10 tracks appId presence.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @java.lang.Override
        public String getAppId() {
            return appId_;
        }

        @java.lang.Override
        public ByteString getAppIdBytes() {
            return ByteString.copyFromUtf8(appId_);
        }

        private void setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            appId_ = value;
        }

        private void clearAppId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            appId_ = getDefaultInstance().getAppId();
        }

        private void setAppIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            appId_ = value.toStringUtf8();
        }

        @java.lang.Override
        public boolean hasSource() {
            // Bit 0x20 tracks source presence.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @java.lang.Override
        public String getSource() {
            return source_;
        }

        @java.lang.Override
        public ByteString getSourceBytes() {
            return ByteString.copyFromUtf8(source_);
        }

        private void setSource(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            source_ = value;
        }

        private void clearSource() {
            bitField0_ = (bitField0_ & ~0x00000020);
            source_ = getDefaultInstance().getSource();
        }

        private void setSourceBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            source_ = value.toStringUtf8();
        }

        @java.lang.Override
        public boolean hasPassword() {
            // Bit 0x40, the highest bit this message uses, tracks password presence.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @java.lang.Override
        public String getPassword() {
            return password_;
        }

        @java.lang.Override
        public ByteString getPasswordBytes() {
            return ByteString.copyFromUtf8(password_);
        }

        private void setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            password_ = value;
        }

        private void clearPassword() {
            bitField0_ = (bitField0_ & ~0x00000040);
            password_ = getDefaultInstance().getPassword();
        }

        private void setPasswordBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            password_ = value.toStringUtf8();
        }

        /**
         * Cache for the required-field check: -1 means not yet computed, 0 means a required field
         * was missing, 1 means all were present.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Writes each present field with its field number in ascending order, then the retained
         * unknown fields, so fields this class does not know about survive a parse-and-reserialize
         * round trip.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Presence decides what is written, not the value: an apiVersion set to 0 is written,
            // while an unset one is skipped entirely.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, apiVersion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Strings are written through the getters, so the stored String is encoded as
                // UTF-8 at write time.
                output.writeString(2, getRequestId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getClientType());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getAppId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getSource());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getPassword());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Computes the byte length writeTo would produce and caches it in memoizedSerializedSize;
         * later calls return the cached number without recomputing.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks "not computed yet"; any other cached value is returned immediately.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A uint32 field costs one tag byte plus its varint; for example apiVersion 1
                // costs 2 bytes and 300 costs 3 bytes, while a negative int costs 1 plus 5 bytes.
                size += CodedOutputStream
                        .computeUInt32Size(1, apiVersion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A string field costs tag, length varint and UTF-8 bytes; for example requestId
                // "abc" gives 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                        .computeStringSize(2, getRequestId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getPin());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getClientType());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getAppId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getSource());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getPassword());
            }
            // Unknown fields kept from parsing are counted too, matching what writeTo appends
            // last.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }


        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the library as the prototype; the
         * library then runs MERGE_FROM_STREAM below and throws InvalidProtocolBufferException if
         * any required field is missing.
         */
        public static ImAuthorReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The extension registry is passed through, but this message defines no extensions, so it
         * does not change the result.
         */
        public static ImAuthorReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses a complete byte array that must contain exactly one message.
         */
        public static ImAuthorReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImAuthorReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
         * share a stream.
         */
        public static ImAuthorReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages be read one after another; the library returns null if the stream is already at
         * its end.
         */
        public static ImAuthorReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from an existing coded stream, for callers already decoding a larger input.
         */
        public static ImAuthorReq parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a new protobuf builder.
         */
        public static Builder newBuilder() {
            // Builds from the immutable default instance, so the new builder starts with every
            // presence bit clear and every string "".
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a new protobuf builder with the specified instance as a
         * prototype.
         */
        public static Builder newBuilder(
                ImAuthorReq prototype) {
            // Merges the prototype into a fresh builder: fields set on the prototype overwrite the
            // defaults and unset ones stay unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable wrapper around one message instance; every setter and clearer calls copyOnWrite
         * first, so a message already returned by build() is not changed by later builder calls.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ImAuthorReq, Builder>
                implements ImAuthorReqOrBuilder {
            private Builder() {
                // Starts from the default instance; the library makes a mutable copy of it before
                // any change.
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public boolean hasApiVersion() {
                // Reads delegate straight to the wrapped instance, so they reflect every setter
                // called so far.
                return instance.hasApiVersion();
            }

            @java.lang.Override
            public int getApiVersion() {
                return instance.getApiVersion();
            }

            public Builder setApiVersion(int value) {
                // copyOnWrite must precede the write; without it the change could land in a
                // message already handed out by build().
                copyOnWrite();
                instance.setApiVersion(value);
                // Returns this so setters can be chained.
                return this;
            }

            public Builder clearApiVersion() {
                // Clearing also copies first, for the same reason as setting.
                copyOnWrite();
                instance.clearApiVersion();
                return this;
            }

            @java.lang.Override
            public boolean hasRequestId() {
                return instance.hasRequestId();
            }

            @java.lang.Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @java.lang.Override
            public ByteString getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                // Null is rejected by the message's private setter, so the builder throws
                // NullPointerException after the copy has already been made.
                instance.setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(ByteString value) {
                copyOnWrite();
                // Takes UTF-8 bytes; the message stores the decoded text.
                instance.setRequestIdBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasPin() {
                return instance.hasPin();
            }

            @java.lang.Override
            public String getPin() {
                return instance.getPin();
            }

            @java.lang.Override
            public ByteString getPinBytes() {
                return instance.getPinBytes();
            }

            public Builder setPin(String value) {
                copyOnWrite();
                // Each string setter follows the same copy, delegate, return-this pattern.
                instance.setPin(value);
                return this;
            }

            public Builder clearPin() {
                copyOnWrite();
                instance.clearPin();
                return this;
            }

            public Builder setPinBytes(ByteString value) {
                copyOnWrite();
                instance.setPinBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasClientType() {
                return instance.hasClientType();
            }

            @java.lang.Override
            public String getClientType() {
                return instance.getClientType();
            }

            @java.lang.Override
            public ByteString getClientTypeBytes() {
                return instance.getClientTypeBytes();
            }

            public Builder setClientType(String value) {
                copyOnWrite();
                instance.setClientType(value);
                return this;
            }

            public Builder clearClientType() {
                copyOnWrite();
                instance.clearClientType();
                return this;
            }

            public Builder setClientTypeBytes(ByteString value) {
                copyOnWrite();
                instance.setClientTypeBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasAppId() {
                return instance.hasAppId();
            }

            @java.lang.Override
            public String getAppId() {
                return instance.getAppId();
            }

            @java.lang.Override
            public ByteString getAppIdBytes() {
                return instance.getAppIdBytes();
            }

            public Builder setAppId(String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasSource() {
                return instance.hasSource();
            }

            @java.lang.Override
            public String getSource() {
                return instance.getSource();
            }

            @java.lang.Override
            public ByteString getSourceBytes() {
                return instance.getSourceBytes();
            }

            public Builder setSource(String value) {
                copyOnWrite();
                instance.setSource(value);
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                instance.clearSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                copyOnWrite();
                instance.setSourceBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasPassword() {
                return instance.hasPassword();
            }

            @java.lang.Override
            public String getPassword() {
                return instance.getPassword();
            }

            @java.lang.Override
            public ByteString getPasswordBytes() {
                return instance.getPasswordBytes();
            }

            public Builder setPassword(String value) {
                copyOnWrite();
                // Stores the value as an ordinary String in the message, like every other string
                // field.
                instance.setPassword(value);
                return this;
            }

            public Builder clearPassword() {
                copyOnWrite();
                instance.clearPassword();
                return this;
            }

            public Builder setPasswordBytes(ByteString value) {
                copyOnWrite();
                instance.setPasswordBytes(value);
                return this;
            }

        }
        /**
         * Single dispatch point the protobuf lite runtime calls for creating instances and
         * builders, checking required fields, freezing, merging, stream parsing and getting the
         * parser or default instance.
         */
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable instance used by the library as the target of builders and
                    // parsing.
                    return new ImAuthorReq();
                }
                case IS_INITIALIZED: {
                    // Every field is required; null means not initialized.
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result is reused: any non-null return means initialized, and
                    // DEFAULT_INSTANCE serves as that non-null marker.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 tells whether the outcome may be cached, since the library may check a
                    // message that is still changing.
                    boolean shouldMemoize = (Boolean) arg0;
                    // Fields are checked in field-number order and the first missing one ends the
                    // check; with only pin unset the result is null after passing apiVersion and
                    // requestId.
                    if (!hasApiVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasRequestId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPin()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasClientType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasAppId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSource()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPassword()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Reached only when all seven presence bits are set, i.e. bitField0_ equals
                    // 0x7F.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: the fields are an int and immutable Strings, with no
                    // lists or nested messages.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message; each field is combined by
                    // the visitor from both sides' presence flags and values.
                    Visitor visitor = (Visitor) arg0;
                    ImAuthorReq other = (ImAuthorReq) arg1;
                    // For a merge the library's visitor keeps this value unless other has the
                    // field, in which case other's value wins; for example merging requestId "b"
                    // into "a" yields "b".
                    apiVersion_ = visitor.visitInt(hasApiVersion(), apiVersion_, other.hasApiVersion(), other.apiVersion_);
                    requestId_ = visitor.visitString(hasRequestId(), requestId_, other.hasRequestId(), other.requestId_);
                    pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
                    clientType_ = visitor.visitString(hasClientType(), clientType_, other.hasClientType(), other.clientType_);
                    appId_ = visitor.visitString(hasAppId(), appId_, other.hasAppId(), other.appId_);
                    source_ = visitor.visitString(hasSource(), source_, other.hasSource(), other.source_);
                    password_ = visitor.visitString(hasPassword(), password_, other.hasPassword(), other.password_);
                    // Presence bits are OR'd only when merging, so a field set on either side
                    // counts as set afterwards; other visitors leave the bitmask alone.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the input and arg1 the extension registry; fields are read until the
                    // end of input or an end-group tag.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag combines field number and wire type as number shifted left
                            // by 3, OR'd with the type.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 is what readTag returns at the end of input, which ends
                                // the loop normally.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognized tags are stored as unknown fields;
                                    // parseUnknownField returns false on an end-group tag, which
                                    // also ends this message.
                                    if (!parseUnknownField(tag,input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 (1 << 3) with wire type 0, a varint; a repeated
                                // occurrence overwrites the earlier value.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    apiVersion_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // Tag 18 is field 2 (2 << 3 = 16) with wire type 2,
                                    // length-delimited; the string is read before the bit is set,
                                    // so a failed read leaves requestId's bit as it was.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    requestId_ = s;
                                    break;
                                }
                                case 26: {
                                    // Tag 26 is field 3 (24 + 2), the length-delimited pin.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    pin_ = s;
                                    break;
                                }
                                case 34: {
                                    // Tag 34 is field 4 (32 + 2), clientType.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    clientType_ = s;
                                    break;
                                }
                                case 42: {
                                    // Tag 42 is field 5 (40 + 2), appId.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    appId_ = s;
                                    break;
                                }
                                case 50: {
                                    // Tag 50 is field 6 (48 + 2), source.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    source_ = s;
                                    break;
                                }
                                case 58: {
                                    // Tag 58 is field 7 (56 + 2), password; if it appears twice,
                                    // the last value read is kept.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    password_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception is wrapped because dynamicMethod cannot throw checked
                        // exceptions; it carries this partly filled message, and the library's
                        // parse methods unwrap it back into an InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into a protobuf parse exception first, so
                        // callers see one exception type for both cases.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Leaving the switch falls through to the final return of the default
                    // instance; the runtime uses the merged object, not this return value.
                    break;
                }
                case GET_PARSER: {
                    // Lazily creates the shared parser with double-checked locking; the volatile
                    // field makes the second check and the published instance visible to other
                    // threads.
                    if (PARSER == null) {
                        synchronized (ImAuthorReq.class) {
                            if (PARSER == null) {
                                // The parser creates new instances from DEFAULT_INSTANCE and fills
                                // them through MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser<
                                        ImAuthorReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_DEFAULT_INSTANCE: {
                    // Lets the runtime reach the shared prototype without reflection.
                    return DEFAULT_INSTANCE;
                }
                default:
                    // Any operation not handled above is rejected rather than silently ignored.
                    throw new UnsupportedOperationException();
            }
            // Reached only from the MERGE_FROM_STREAM case, which breaks out instead of returning.
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared immutable instance with nothing set; clear methods read their reset values
         * from it.
         */
        public static ImAuthorReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final ImAuthorReq DEFAULT_INSTANCE;
        static {
            // Created in the static initializer so the instance exists before any builder or
            // parser asks for it; makeImmutable freezes it so nothing changes it afterwards.
            DEFAULT_INSTANCE = new ImAuthorReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Volatile so the lazy creation in GET_PARSER is safely published across threads.
         */
        private static volatile Parser<ImAuthorReq> PARSER;

        public static Parser<ImAuthorReq> parser() {
            // Reaches the same lazily created parser through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Read-only view shared by the response message and its Builder.
     */
    public interface ImAuthorRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString getDescBytes();

        /**
         * <code>optional string aid = 3;</code>
         */
        boolean hasAid();
        /**
         * <code>optional string aid = 3;</code>
         */
        String getAid();
        /**
         * <code>optional string aid = 3;</code>
         */
        ByteString getAidBytes();
    }

    /**
     * Response message with one required field, code, and two optional strings; only code must be
     * present for the library to treat an instance as initialized.
     */
    public  static final class ImAuthorResp extends
            GeneratedMessageLite<
                    ImAuthorResp, ImAuthorResp.Builder> implements
            ImAuthorRespOrBuilder {
        /**
         * Starts both strings at "" so their getters never return null.
         */
        private ImAuthorResp() {
            desc_ = "";
            aid_ = "";
        }
        /**
         * Presence bitmask: 0x01 is code, 0x02 desc and 0x04 aid; writeTo, getSerializedSize and
         * the required check read these bits.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * The uint32 code is held in a signed int, so wire values above 2147483647 appear
         * negative.
         */
        private int code_;
        /**
         * <code>required uint32 code = 1;</code>
         */
        public boolean hasCode() {
            // Presence of code is what the initialization check tests, not whether its value is
            // nonzero.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        public int getCode() {
            return code_;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            // Private, reached only via the Builder after copyOnWrite; sets the bit so even a code
            // of 0 is written.
            bitField0_ |= 0x00000001;
            code_ = value;
        }
        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing makes the message fail the required check until code is set again.
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;
        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        public ByteString
        getDescBytes() {
            // Encodes desc into a new ByteString on each call.
            return ByteString.copyFromUtf8(desc_);
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null is rejected because the field must always hold a real string.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets desc to the default instance's "" and drops its bit, so desc is left out of
            // the output.
            desc_ = getDefaultInstance().getDesc();
        }
        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // Stores the bytes decoded as UTF-8 text.
            desc_ = value.toStringUtf8();
        }

        public static final int AID_FIELD_NUMBER = 3;
        private String aid_;
        /**
         * <code>optional string aid = 3;</code>
         */
        public boolean hasAid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string aid = 3;</code>
         */
        public String getAid() {
            return aid_;
        }
        /**
         * <code>optional string aid = 3;</code>
         */
        public ByteString
        getAidBytes() {
            // Encodes aid into a new ByteString on each call.
            return ByteString.copyFromUtf8(aid_);
        }
        /**
         * <code>optional string aid = 3;</code>
         */
        private void setAid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            aid_ = value;
        }
        /**
         * <code>optional string aid = 3;</code>
         */
        private void clearAid() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Resets aid to "" and drops its bit.
            aid_ = getDefaultInstance().getAid();
        }
        /**
         * <code>optional string aid = 3;</code>
         */
        private void setAidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            aid_ = value.toStringUtf8();
        }

        /**
         * Same cache as the request's: -1 unknown, 0 missing code, 1 code present.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Writes code, desc and aid in field-number order when their bits are set, then the
         * retained unknown fields.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getAid());
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // Returns the cached size when one has been computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example code 0 with its bit set costs 2 bytes: one tag byte plus a one-byte
                // varint.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // For example desc "ok" costs 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getAid());
            }
            // Adds the unknown fields' bytes and caches the total for later calls.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }


        /**
         * Parses through the library with DEFAULT_INSTANCE as prototype; input lacking code makes
         * the library throw InvalidProtocolBufferException, while missing desc or aid is accepted.
         */
        public static ImAuthorResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImAuthorResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImAuthorResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImAuthorResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImAuthorResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, so several responses can share one stream; the library
         * returns null at end of stream.
         */
        public static ImAuthorResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImAuthorResp parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImAuthorResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a new protobuf builder.
         */
        public static Builder newBuilder() {
            // The builder starts empty, with no presence bits set.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a new protobuf builder with the specified instance as a
         * prototype.
         */
        public static Builder newBuilder(
                ImAuthorResp prototype) {
            // Copies the prototype's set fields into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable wrapper over one response instance; changes copy first so built messages are not
         * altered.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ImAuthorResp, Builder> implements
                ImAuthorRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            @java.lang.Override
            public boolean hasCode() {
                return instance.hasCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            @java.lang.Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // copyOnWrite keeps an already built response unchanged before the code is
                // written.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            @java.lang.Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @java.lang.Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            @java.lang.Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                // Null desc makes the message's private setter throw NullPointerException.
                instance.setDesc(value);
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>optional string aid = 3;</code>
             */
            @java.lang.Override
            public boolean hasAid() {
                return instance.hasAid();
            }
            /**
             * <code>optional string aid = 3;</code>
             */
            @java.lang.Override
            public String getAid() {
                return instance.getAid();
            }
            /**
             * <code>optional string aid = 3;</code>
             */
            @java.lang.Override
            public ByteString
            getAidBytes() {
                return instance.getAidBytes();
            }
            /**
             * <code>optional string aid = 3;</code>
             */
            public Builder setAid(
                    String value) {
                copyOnWrite();
                // Same copy-then-delegate pattern for aid.
                instance.setAid(value);
                return this;
            }
            /**
             * <code>optional string aid = 3;</code>
             */
            public Builder clearAid() {
                copyOnWrite();
                instance.clearAid();
                return this;
            }
            /**
             * <code>optional string aid = 3;</code>
             */
            public Builder setAidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAidBytes(value);
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImAuthorResp();
                }
                case IS_INITIALIZED: {
                    // Only code is required; null means not initialized.
                    byte isInitialized = memoizedIsInitialized;
                    // A cached 1 returns the non-null DEFAULT_INSTANCE marker and a cached 0
                    // returns null at once.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) arg0;
                    // code is the only field tested; for example a response with only desc set is
                    // not initialized.
                    if (!hasCode()) {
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
                    // Nothing to freeze: the fields are an int and immutable Strings.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImAuthorResp other = (ImAuthorResp) arg1;
                    // Each field is combined by the visitor; when merging, other's value replaces
                    // this one only if other has the field set.
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    aid_ = visitor.visitString(hasAid(), aid_, other.hasAid(), other.aid_);
                    // Presence bits are OR'd only for the merge visitor.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Reads tags until the end of input (tag 0) or an end-group tag ends
                            // the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognized tags are kept as unknown fields so they are
                                    // written back out unchanged.
                                    if (!parseUnknownField(tag,input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint; the bit is set and the value read,
                                // and a repeated code overwrites the earlier one.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // Tag 18 is field 2, length-delimited desc, read before its
                                    // bit is set.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    // Tag 26 is field 3, length-delimited aid.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    aid_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped with the partial message attached; the library's parse methods
                        // unwrap it for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Falls through to the final return; the runtime uses the merged instance
                    // itself.
                    break;
                }
                case GET_PARSER: {
                    // Lazy creation with double-checked locking on the class, made safe by the
                    // volatile field.
                    if (PARSER == null) {
                        synchronized (ImAuthorResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<
                                        ImAuthorResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static ImAuthorResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final ImAuthorResp DEFAULT_INSTANCE;
        static {
            // Created and frozen when the class loads, before any builder or parser needs it.
            DEFAULT_INSTANCE = new ImAuthorResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<ImAuthorResp> PARSER;

        public static Parser<ImAuthorResp> parser() {
            // Reaches the lazily created parser through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Empty because neither message declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    /**
     * Private so the holder class is never instantiated.
     */
    private ImAuthor(){}

}
