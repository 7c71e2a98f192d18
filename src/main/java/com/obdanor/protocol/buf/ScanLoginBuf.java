/*
 * Defines protocol-buffer lite messages for a QR-code login flow: reporting a scanned code,
 * polling its state, confirming or declining it, and listing or removing devices logged in that
 * way. Every message type keeps one frozen shared default instance. newBuilder starts a Builder
 * from that default, and each Builder setter calls copyOnWrite before changing anything, so the
 * default is never altered. Each scalar field has a bit in a presence mask, and only fields whose
 * bit is set are written or counted in the size. Parsing goes through parseFrom into the
 * MERGE_FROM_STREAM case of dynamicMethod, which fills fields by wire tag and keeps unknown tags
 * so they are written out again.
 */
package com.obdanor.protocol.buf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Holder for the QR code (scan) login messages and the scan-login device list.
 */
public final class ScanLoginBuf {
    /**
     * Private, so the holder is not instantiated from outside; it only groups the nested message
     * classes.
     */
    private ScanLoginBuf() {
    }

    /**
     * Accepts a registry and adds nothing to it, because none of the messages below declare
     * extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Devices logged in by scanning a QR code (command 5200).
     */
    public static final class LoginQrDevicesResp extends GeneratedMessageLite<LoginQrDevicesResp, LoginQrDevicesResp.Builder> {
        /**
         * Field 1 is repeated and length-delimited. Each device is written as a separate entry
         * under wire tag 10, which is (1 << 3) | 2.
         */
        public static final int DEVICES_FIELD_NUMBER = 1;
        /**
         * Shared empty instance behind getDefaultInstance, parser, parseFrom and newBuilder. The
         * static block below freezes it once the class has loaded.
         */
        private static final LoginQrDevicesResp DEFAULT_INSTANCE = new LoginQrDevicesResp();
        /**
         * Created lazily in the GET_PARSER case. It is volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<LoginQrDevicesResp> PARSER;
        /**
         * Starts as the library's shared empty list, which reports itself as not modifiable.
         * ensureDevicesIsMutable swaps in a private copy before the first add.
         */
        private Internal.ProtobufList<LoginQrDevice> devices_ = emptyProtobufList();

        private LoginQrDevicesResp() {
        }

        /**
         * Returns the same frozen object on every call; call newBuilder to get something that can
         * be filled.
         */
        public static LoginQrDevicesResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to getParserForType, which asks dynamicMethod for GET_PARSER. The first call
         * creates the parser and later calls reuse it.
         */
        public static Parser<LoginQrDevicesResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the backing list itself, not a copy. After MAKE_IMMUTABLE has run, attempts to
         * change it through this reference fail.
         */
        public List<LoginQrDevice> getDevicesList() {
            return devices_;
        }

        /**
         * Zero for the default instance and for a message parsed from bytes that contained no tag
         * 10.
         */
        public int getDevicesCount() {
            return devices_.size();
        }

        /**
         * Follows the List contract, so an index outside 0 to getDevicesCount() minus one throws
         * IndexOutOfBoundsException.
         */
        public LoginQrDevice getDevices(int index) {
            return devices_.get(index);
        }

        /**
         * Copies only when the current list is frozen or is the shared empty list. Example: on a
         * fresh instance, the first add gets a mutable copy and the second add skips the copy
         * because the private list is already modifiable.
         */
        private void ensureDevicesIsMutable() {
            if (!devices_.isModifiable()) {
                devices_ = GeneratedMessageLite.mutableCopy(devices_);
            }
        }

        /**
         * Rejects null so a null entry never reaches writeTo or getSerializedSize. Only the
         * Builder calls it, and the Builder has already copied the message.
         */
        private void addDevices(LoginQrDevice value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevicesIsMutable();
            devices_.add(value);
        }

        /**
         * Makes the list mutable first, then appends every element of values in iteration order
         * using the library helper.
         */
        private void addAllDevices(Iterable<? extends LoginQrDevice> values) {
            ensureDevicesIsMutable();
            AbstractMessageLite.addAll(values, devices_);
        }

        /**
         * Writes each device as a nested length-delimited message under field 1, in list order,
         * followed by any fields kept from parsing that this class does not know. With an empty
         * list and no unknown fields, the message serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < devices_.size(); i++) {
                output.writeMessage(1, devices_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The sum
         * is therefore worked out once, and the cached value assumes the message does not change
         * afterwards.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each entry costs one tag byte, a varint length and the nested message's own size. A
            // device whose own size is 10 bytes adds 1 + 1 + 10 = 12.
            for (int i = 0; i < devices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, devices_.get(i));
            }
            // Unknown fields are counted as well, so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses the whole ByteString as one message through the default instance; malformed input
         * raises InvalidProtocolBufferException.
         */
        public static LoginQrDevicesResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the ByteString form, for a byte array that holds exactly one message filling the
         * whole array.
         */
        public static LoginQrDevicesResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Uses toBuilder on the shared default, which obtains a fresh Builder through the
         * NEW_BUILDER case.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single dispatch point that the library base class calls for every reflective task:
         * creating instances and builders, freezing, merging, parsing a stream, and handing out
         * the default and the parser. The meaning of arg0 and arg1 depends on the case.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginQrDevicesResp();
                // Returns a non-null object without checking any field, so every instance of this
                // type counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the repeated list so later attempts to change it through this message
                // fail.
                case MAKE_IMMUTABLE:
                    devices_.makeImmutable();
                    return null;
                // Returns a Builder that starts over the shared default; the library base class
                // uses this to implement toBuilder.
                case NEW_BUILDER:
                    return new Builder();
                // The visitor decides what happens to the lists. With the merge visitor, the other
                // message's devices are appended after this one's, so merging lists of 2 and 3
                // devices gives 5 entries in that order.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginQrDevicesResp other = (LoginQrDevicesResp) arg1;
                    devices_ = visitor.visitList(devices_, other.devices_);
                    return this;
                }
                // Reads tags until readTag returns 0 at the end of input, or until
                // parseUnknownField refuses an end-group tag. arg0 is the input stream and arg1 is
                // the registry passed on to nested parses.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2. The list may still be the
                                // frozen shared empty list, so it is copied before each nested
                                // device is parsed and appended in stream order.
                                case 10:
                                    ensureDevicesIsMutable();
                                    devices_.add(input.readMessage(LoginQrDevice.parser(), extensionRegistry));
                                    break;
                                // Any other tag is kept as an unknown field. A false return means
                                // an end-group tag was reached, which ends this message.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error travels
                        // wrapped in a RuntimeException. The partly filled message is attached to
                        // it for callers that want what was already read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers unwrapping the RuntimeException see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // When the parse loop ends normally, control falls through into this case and
                // returns the default instance. The parsed devices remain in this object, not in
                // the returned value.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the unsynchronized read keeps later calls lock-free, and
                // the second check inside the lock stops two threads from each building a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginQrDevicesResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginQrDevicesResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any MethodToInvoke value not handled above is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared default once, at class load, so builders and parsers starting
            // from it cannot change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginQrDevicesResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginQrDevicesResp, Builder> {
            /**
             * Starts over the frozen default. The base class's copyOnWrite replaces it with a
             * private copy before the first change.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Wraps the list read-only so callers cannot add to the instance without going through
             * the copy that addDevices performs.
             */
            public List<LoginQrDevice> getDevicesList() {
                return java.util.Collections.unmodifiableList(instance.getDevicesList());
            }

            /**
             * Copies before adding, so a message already returned from build() is not changed by
             * later adds. A null value throws NullPointerException.
             */
            public Builder addDevices(LoginQrDevice value) {
                copyOnWrite();
                instance.addDevices(value);
                return this;
            }

            /**
             * Same copy-then-append step as addDevices, for many values at once, kept in iteration
             * order.
             */
            public Builder addAllDevices(Iterable<? extends LoginQrDevice> values) {
                copyOnWrite();
                instance.addAllDevices(values);
                return this;
            }

        }

        /**
         * One scan-login device.
         */
        public static final class LoginQrDevice extends GeneratedMessageLite<LoginQrDevice, LoginQrDevice.Builder> {
            /**
             * Fields 1 to 3 are strings on wire tags 10, 18 and 26, and field 4 is a varint
             * boolean on tag 32. Each tag is the field number shifted left three bits plus the
             * wire type, so field 4 with type 0 gives 4 × 8 + 0 = 32.
             */
            public static final int DEVICEID_FIELD_NUMBER = 1;
            public static final int PLATFORM_FIELD_NUMBER = 2;
            public static final int TIME_FIELD_NUMBER = 3;
            public static final int ONLINE_FIELD_NUMBER = 4;
            /**
             * Frozen default with every string empty, online false and no presence bits set.
             */
            private static final LoginQrDevice DEFAULT_INSTANCE = new LoginQrDevice();
            private static volatile Parser<LoginQrDevice> PARSER;
            /**
             * One presence bit per field: 0x1 deviceId, 0x2 platform, 0x4 time, 0x8 online. A
             * field is written only when its bit is set, so a value set explicitly to false is
             * still sent, while a field that was never set is left out.
             */
            private int bitField0_;
            private String deviceId_ = "";
            private String platform_ = "";
            private String time_ = "";
            private boolean online_;

            private LoginQrDevice() {
            }

            public static LoginQrDevice getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<LoginQrDevice> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * True only after a setter or the parser has stored deviceId; getDeviceId alone cannot
             * tell an unset field from one that was set.
             */
            public boolean hasDeviceId() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getDeviceId() {
                return deviceId_;
            }

            /**
             * Checks for null before touching anything, so the presence bit and the value always
             * change together.
             */
            private void setDeviceId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                deviceId_ = value;
            }

            /**
             * Bit 0x2 tracks platform independently of the other three fields.
             */
            public boolean hasPlatform() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public String getPlatform() {
                return platform_;
            }

            /**
             * Like setDeviceId, refuses null before setting bit 0x2, so a failed call leaves both
             * the bit and the old value as they were.
             */
            private void setPlatform(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                platform_ = value;
            }

            /**
             * Bit 0x4 marks time as present; the value stays a plain string and is not parsed into
             * any date type here.
             */
            public boolean hasTime() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public String getTime() {
                return time_;
            }

            /**
             * Stores the string exactly as given; no format check is made on it.
             */
            private void setTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                time_ = value;
            }

            /**
             * The bit is needed because a boolean has no empty value, so without it false and
             * unset would look alike.
             */
            public boolean hasOnline() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public boolean getOnline() {
                return online_;
            }

            /**
             * A primitive cannot be null, so unlike the string setters there is no null check;
             * setting false still marks the field present.
             */
            private void setOnline(boolean value) {
                bitField0_ |= 0x00000008;
                online_ = value;
            }

            /**
             * Emits the present fields in field-number order, then the unknown fields. Example:
             * with deviceId "abc" and online true, the output is tag byte 10, length 3, the three
             * characters, then tag byte 32 and value 1, seven bytes in all.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, getDeviceId());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeString(2, getPlatform());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeString(3, getTime());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    output.writeBool(4, online_);
                }
                unknownFields.writeTo(output);
            }

            /**
             * Mirrors writeTo field by field and caches the total. For deviceId "abc" plus online
             * true, it returns (1 + 1 + 3) + (1 + 1) = 7.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    // A string costs one tag byte, a varint length and its UTF-8 bytes; a
                    // 200-character ASCII id needs a two-byte length, giving 1 + 2 + 200 = 203.
                    size += CodedOutputStream.computeStringSize(1, getDeviceId());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeStringSize(2, getPlatform());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeStringSize(3, getTime());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    // Field 4's tag and the boolean value fit in one byte each, so a set online
                    // flag adds 2 whether it is true or false.
                    size += CodedOutputStream.computeBoolSize(4, online_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses one device from a ByteString; malformed bytes raise
             * InvalidProtocolBufferException.
             */
            public static LoginQrDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * Byte-array form of the parse above; the array must contain exactly one device
             * message.
             */
            public static LoginQrDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * Gives a Builder for a single device, starting from the empty default.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Same dispatch as the list message; here the four scalar fields and their bit mask
             * are the whole state.
             */
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new LoginQrDevice();
                    // Returns a non-null object without checking fields, so any device counts as
                    // initialized.
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Nothing to freeze: the strings are immutable and online is a primitive.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    // The visitor resolves each field from both presence flags and both values.
                    // With the merge visitor, a field present in other replaces this one's and an
                    // absent one leaves it alone. Example: this has deviceId "a"; other has
                    // deviceId "b" and platform "p"; the result has deviceId "b" and platform "p".
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        LoginQrDevice other = (LoginQrDevice) arg1;
                        deviceId_ = visitor.visitString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
                        platform_ = visitor.visitString(hasPlatform(), platform_, other.hasPlatform(), other.platform_);
                        time_ = visitor.visitString(hasTime(), time_, other.hasTime(), other.time_);
                        online_ = visitor.visitBoolean(hasOnline(), online_, other.hasOnline(), other.online_);
                        // Presence bits are joined only when merging, so other visitors leave this
                        // message's mask unchanged. Joining 0x1 with 0x6 gives 0x7.
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Fills fields by tag. A repeated tag overwrites the earlier value, so the
                    // last occurrence in the stream wins.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Tag 10 is field 1 with wire type 2. The string is read
                                    // before the bit is set, so a failing read leaves the bit
                                    // clear.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        deviceId_ = s;
                                        break;
                                    }
                                    // Tag 18 is field 2 with wire type 2, stored into platform
                                    // with bit 0x2.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        platform_ = s;
                                        break;
                                    }
                                    // Tag 26 is field 3 with wire type 2, stored into time with
                                    // bit 0x4.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        time_ = s;
                                        break;
                                    }
                                    // Tag 32 is field 4 with wire type 0, a varint; readBool
                                    // treats any non-zero varint as true.
                                    case 32:
                                        bitField0_ |= 0x00000008;
                                        online_ = input.readBool();
                                        break;
                                    // Tags not listed, such as one for a field 5, are kept as
                                    // unknown fields so writeTo can pass them on unchanged.
                                    default:
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly read device travels with the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts a raw I/O failure into the protocol exception type before
                            // wrapping it.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Reached by falling through from the parse case as well; the parsed values
                    // stay in this instance.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    // Lazily creates the shared parser once, with the same double-checked lock as
                    // the list message.
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (LoginQrDevice.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<LoginQrDevice>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                // Freezes the shared empty device when the class loads.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for LoginQrDevice; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<LoginQrDevice, Builder> {
                /**
                 * Begins over the frozen default; the first setter call makes the private copy.
                 */
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * Reads through to the wrapped instance, so it reflects every setter called on
                 * this builder so far.
                 */
                public boolean hasDeviceId() {
                    return instance.hasDeviceId();
                }

                public String getDeviceId() {
                    return instance.getDeviceId();
                }

                /**
                 * copyOnWrite runs before the private setter, so neither the shared default nor an
                 * already built message is changed. A null value throws after the copy, leaving
                 * this builder's copy as it was.
                 */
                public Builder setDeviceId(String value) {
                    copyOnWrite();
                    instance.setDeviceId(value);
                    return this;
                }

                public boolean hasPlatform() {
                    return instance.hasPlatform();
                }

                public String getPlatform() {
                    return instance.getPlatform();
                }

                /**
                 * Same copy-then-set pattern for platform, returning this builder for chaining.
                 */
                public Builder setPlatform(String value) {
                    copyOnWrite();
                    instance.setPlatform(value);
                    return this;
                }

                public boolean hasTime() {
                    return instance.hasTime();
                }

                public String getTime() {
                    return instance.getTime();
                }

                /**
                 * Same copy-then-set pattern for time; the string is stored unchecked.
                 */
                public Builder setTime(String value) {
                    copyOnWrite();
                    instance.setTime(value);
                    return this;
                }

                public boolean hasOnline() {
                    return instance.hasOnline();
                }

                public boolean getOnline() {
                    return instance.getOnline();
                }

                /**
                 * Copies first, then stores the flag and marks it present even when the value is
                 * false.
                 */
                public Builder setOnline(boolean value) {
                    copyOnWrite();
                    instance.setOnline(value);
                    return this;
                }

            }
        }
    }

    /**
     * Removes a scan-login device (command 5201).
     */
    public static final class LoginQrDeleteDeviceReq extends GeneratedMessageLite<LoginQrDeleteDeviceReq, LoginQrDeleteDeviceReq.Builder> {
        /**
         * The only field is a string on wire tag 10, which is (1 << 3) | 2.
         */
        public static final int DEVICEID_FIELD_NUMBER = 1;
        private static final LoginQrDeleteDeviceReq DEFAULT_INSTANCE = new LoginQrDeleteDeviceReq();
        private static volatile Parser<LoginQrDeleteDeviceReq> PARSER;
        /**
         * Bit 0x1 records whether deviceId was set, so an unset id is left out of the bytes
         * entirely.
         */
        private int bitField0_;
        private String deviceId_ = "";

        private LoginQrDeleteDeviceReq() {
        }

        public static LoginQrDeleteDeviceReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginQrDeleteDeviceReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Lets a receiver tell an omitted id from one that was sent.
         */
        public boolean hasDeviceId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDeviceId() {
            return deviceId_;
        }

        /**
         * Refuses null before setting the bit, keeping the mask and the value consistent.
         */
        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            deviceId_ = value;
        }

        /**
         * Writes deviceId only when its bit is set. With no bit and no unknown fields, the request
         * is zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDeviceId());
            }
            unknownFields.writeTo(output);
        }

        /**
         * For deviceId "abc" the size is 1 + 1 + 3 = 5. Once computed, the value is served from
         * the cache.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getDeviceId());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a request from a ByteString, raising InvalidProtocolBufferException on malformed
         * input.
         */
        public static LoginQrDeleteDeviceReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; the array must contain exactly one request.
         */
        public static LoginQrDeleteDeviceReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for this request type.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for this request; its state is one string and its presence bit.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginQrDeleteDeviceReq();
                // Non-null without any field check, so every request counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // A single immutable string needs no freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The merge visitor takes other's deviceId when other has one, otherwise it keeps
                // this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginQrDeleteDeviceReq other = (LoginQrDeleteDeviceReq) arg1;
                    deviceId_ = visitor.visitString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
                    // Presence is joined only when merging; other visitors leave the mask as it
                    // is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parses until end of input or an end-group tag; a repeated tag 10 overwrites the
                // earlier id.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, a length-delimited string.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    deviceId_ = s;
                                    break;
                                }
                                default:
                                    // Unknown tags are kept; a false return ends the message at an
                                    // end-group tag.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped for the same reason as in the other messages, with the partial
                        // request attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Turns a plain I/O failure into the protocol exception before wrapping
                        // it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the parse case.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // One parser per class, built lazily under the class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginQrDeleteDeviceReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginQrDeleteDeviceReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default request at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginQrDeleteDeviceReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginQrDeleteDeviceReq, Builder> {
            /**
             * Starts over the frozen default request.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDeviceId() {
                return instance.hasDeviceId();
            }

            public String getDeviceId() {
                return instance.getDeviceId();
            }

            /**
             * Copies before setting, so built requests and the default stay unchanged; null throws
             * NullPointerException.
             */
            public Builder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

        }
    }

    /**
     * Answer to LoginQrDeleteDeviceReq.
     */
    public static final class LoginQrDeleteDeviceResp extends GeneratedMessageLite<LoginQrDeleteDeviceResp, LoginQrDeleteDeviceResp.Builder> {
        /**
         * Declares no fields. Its only state is whatever unknown fields parsing kept.
         */
        private static final LoginQrDeleteDeviceResp DEFAULT_INSTANCE = new LoginQrDeleteDeviceResp();
        private static volatile Parser<LoginQrDeleteDeviceResp> PARSER;

        /**
         * Private so instances come only from the default, the builder or the parser.
         */
        private LoginQrDeleteDeviceResp() {
        }

        public static LoginQrDeleteDeviceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginQrDeleteDeviceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Re-emits only unknown fields, so a response built here serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        /**
         * Size is just the unknown fields: 0 for a built response, or the length of whatever
         * unrecognised bytes were parsed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a response; any field in the input is stored as an unknown field.
         */
        public static LoginQrDeleteDeviceResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form of the parse above.
         */
        public static LoginQrDeleteDeviceResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a Builder that has nothing to set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a message with no fields. Most cases have nothing to do beyond returning
         * objects.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginQrDeleteDeviceResp();
                // Non-null, so the empty response is always initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With no fields there is nothing to merge or compare, and the visitor is not
                // consulted.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginQrDeleteDeviceResp other = (LoginQrDeleteDeviceResp) arg1;
                    return this;
                }
                // Every tag other than 0 is unknown to this type and is kept until input ends or
                // an end-group tag appears.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed response travels with the wrapped error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O failure is turned into the protocol exception first.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached from the parse case by falling through as well.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy parser creation under the class lock, as in the other messages.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginQrDeleteDeviceResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginQrDeleteDeviceResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the empty default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginQrDeleteDeviceResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginQrDeleteDeviceResp, Builder> {
            /**
             * Has no setters of its own; building yields an empty response.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Reports a scanned QR code (command 5100).
     */
    public static final class LoginScanQrinfoReq extends GeneratedMessageLite<LoginScanQrinfoReq, LoginScanQrinfoReq.Builder> {
        /**
         * Three string fields on wire tags 10, 18 and 26, that is field numbers 1 to 3 with wire
         * type 2.
         */
        public static final int QRID_FIELD_NUMBER = 1;
        public static final int SHOPNAME_FIELD_NUMBER = 2;
        public static final int ASSISTID_FIELD_NUMBER = 3;
        private static final LoginScanQrinfoReq DEFAULT_INSTANCE = new LoginScanQrinfoReq();
        private static volatile Parser<LoginScanQrinfoReq> PARSER;
        /**
         * Presence bits: 0x1 qrid, 0x2 shopName, 0x4 assistId.
         */
        private int bitField0_;
        private String qrid_ = "";
        private String shopName_ = "";
        private String assistId_ = "";

        private LoginScanQrinfoReq() {
        }

        public static LoginScanQrinfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrinfoReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True once qrid has been set or parsed; absent qrid is not written.
         */
        public boolean hasQrid() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getQrid() {
            return qrid_;
        }

        /**
         * Null is refused before the bit is set, so the two never disagree.
         */
        private void setQrid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            qrid_ = value;
        }

        /**
         * Bit 0x2 tracks shopName on its own.
         */
        public boolean hasShopName() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getShopName() {
            return shopName_;
        }

        /**
         * Stores shopName and marks bit 0x2 after the null check.
         */
        private void setShopName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            shopName_ = value;
        }

        /**
         * Bit 0x4 tracks assistId on its own.
         */
        public boolean hasAssistId() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getAssistId() {
            return assistId_;
        }

        /**
         * Stores assistId and marks bit 0x4 after the null check.
         */
        private void setAssistId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            assistId_ = value;
        }

        /**
         * Fields go out in field-number order whatever order the builder set them in, so the bytes
         * are the same for any call order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getQrid());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getShopName());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, getAssistId());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: a 32-character ASCII qrid and shopName "abc" give (1 + 1 + 32) + (1 + 1 + 3) =
         * 39; an unset assistId adds nothing.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getQrid());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getShopName());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeStringSize(3, getAssistId());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a request from a ByteString, raising InvalidProtocolBufferException on malformed
         * input.
         */
        public static LoginScanQrinfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; the array must hold exactly one request.
         */
        public static LoginScanQrinfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for this request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the scanned-code request; its state is three strings and their bit mask.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrinfoReq();
                // Non-null without checking, so the request always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Strings are immutable, so freezing has nothing to do.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each field is resolved from both presence flags. With the merge visitor, other's
                // present fields replace this one's and absent ones keep the current value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrinfoReq other = (LoginScanQrinfoReq) arg1;
                    qrid_ = visitor.visitString(hasQrid(), qrid_, other.hasQrid(), other.qrid_);
                    shopName_ = visitor.visitString(hasShopName(), shopName_, other.hasShopName(), other.shopName_);
                    assistId_ = visitor.visitString(hasAssistId(), assistId_, other.hasAssistId(), other.assistId_);
                    // Bits are joined only when merging: 0x1 joined with 0x4 gives 0x5.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Fills fields by tag until end of input; the last occurrence of a tag wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, qrid, read before its bit is set.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    qrid_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, shopName.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    shopName_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, assistId.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    assistId_ = s;
                                    break;
                                }
                                // Unrecognised tags are kept for re-emission; an end-group tag
                                // stops parsing.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial request is attached to the wrapped parse error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O failure becomes the protocol exception before wrapping.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also the landing point when the parse case falls through.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // The parser is built once under the class lock and reused afterwards.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrinfoReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrinfoReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default request at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrinfoReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrinfoReq, Builder> {
            /**
             * Starts over the frozen default request.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasQrid() {
                return instance.hasQrid();
            }

            public String getQrid() {
                return instance.getQrid();
            }

            /**
             * Copies first, then sets qrid; null throws NullPointerException.
             */
            public Builder setQrid(String value) {
                copyOnWrite();
                instance.setQrid(value);
                return this;
            }

            public boolean hasShopName() {
                return instance.hasShopName();
            }

            public String getShopName() {
                return instance.getShopName();
            }

            /**
             * Copies first, then sets shopName with the same null rule.
             */
            public Builder setShopName(String value) {
                copyOnWrite();
                instance.setShopName(value);
                return this;
            }

            public boolean hasAssistId() {
                return instance.hasAssistId();
            }

            public String getAssistId() {
                return instance.getAssistId();
            }

            /**
             * Copies first, then sets assistId with the same null rule.
             */
            public Builder setAssistId(String value) {
                copyOnWrite();
                instance.setAssistId(value);
                return this;
            }

        }
    }

    /**
     * Platform waiting behind the QR code and its state.
     */
    public static final class LoginScanQrinfoResp extends GeneratedMessageLite<LoginScanQrinfoResp, LoginScanQrinfoResp.Builder> {
        /**
         * Three string fields on tags 10, 18 and 26; state is carried as text, not as a number.
         */
        public static final int PLATFORM_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        public static final int DESC_FIELD_NUMBER = 3;
        private static final LoginScanQrinfoResp DEFAULT_INSTANCE = new LoginScanQrinfoResp();
        private static volatile Parser<LoginScanQrinfoResp> PARSER;
        /**
         * Presence bits: 0x1 platform, 0x2 state, 0x4 desc.
         */
        private int bitField0_;
        private String platform_ = "";
        private String state_ = "";
        private String desc_ = "";

        private LoginScanQrinfoResp() {
        }

        public static LoginScanQrinfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrinfoResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True only when platform was set or parsed.
         */
        public boolean hasPlatform() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getPlatform() {
            return platform_;
        }

        /**
         * Null is refused before the bit is set.
         */
        private void setPlatform(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            platform_ = value;
        }

        /**
         * Bit 0x2 tells an unsent state from one that was sent.
         */
        public boolean hasState() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getState() {
            return state_;
        }

        /**
         * Stores state as given and marks bit 0x2.
         */
        private void setState(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            state_ = value;
        }

        /**
         * Bit 0x4 tracks desc on its own.
         */
        public boolean hasDesc() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Stores desc and marks bit 0x4 after the null check.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            desc_ = value;
        }

        /**
         * Writes the present fields in number order, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getPlatform());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getState());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, getDesc());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: state "1" and desc "ok" give (1 + 1 + 1) + (1 + 1 + 2) = 7; an unset platform
         * adds nothing.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getPlatform());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getState());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeStringSize(3, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a response from a ByteString, raising InvalidProtocolBufferException on malformed
         * input.
         */
        public static LoginScanQrinfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; exactly one response per array.
         */
        public static LoginScanQrinfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for this response.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for this response; its state is three strings and their bit mask.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrinfoResp();
                // Non-null without a check, so the response always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze for immutable strings.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The merge visitor takes each field from other when other has it. Example: this
                // has state "a", other has state "b" and no desc; the result has state "b" and
                // keeps this desc.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrinfoResp other = (LoginScanQrinfoResp) arg1;
                    platform_ = visitor.visitString(hasPlatform(), platform_, other.hasPlatform(), other.platform_);
                    state_ = visitor.visitString(hasState(), state_, other.hasState(), other.state_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Presence bits are joined only when merging.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parses by tag until end of input; a repeated tag overwrites the earlier value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, platform.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    platform_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, state.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    state_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, desc.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    desc_ = s;
                                    break;
                                }
                                // Unknown tags are kept; an end-group tag ends parsing.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts an I/O failure to the protocol exception before wrapping it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached when the parse case falls through.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy, once-only parser creation under the class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrinfoResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrinfoResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default response at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrinfoResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrinfoResp, Builder> {
            /**
             * Starts over the frozen default response.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasPlatform() {
                return instance.hasPlatform();
            }

            public String getPlatform() {
                return instance.getPlatform();
            }

            /**
             * Copies, then sets platform; null throws NullPointerException.
             */
            public Builder setPlatform(String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public boolean hasState() {
                return instance.hasState();
            }

            public String getState() {
                return instance.getState();
            }

            /**
             * Copies, then sets state; the text is stored unchecked.
             */
            public Builder setState(String value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Copies, then sets desc with the same null rule.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }

    /**
     * Asks the state of a QR code (command 5102).
     */
    public static final class LoginScanQrstateReq extends GeneratedMessageLite<LoginScanQrstateReq, LoginScanQrstateReq.Builder> {
        /**
         * The only field is qrid, a string on tag 10.
         */
        public static final int QRID_FIELD_NUMBER = 1;
        private static final LoginScanQrstateReq DEFAULT_INSTANCE = new LoginScanQrstateReq();
        private static volatile Parser<LoginScanQrstateReq> PARSER;
        /**
         * Bit 0x1 marks qrid present.
         */
        private int bitField0_;
        private String qrid_ = "";

        private LoginScanQrstateReq() {
        }

        public static LoginScanQrstateReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrstateReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True once qrid is set or parsed; without it the request is sent empty.
         */
        public boolean hasQrid() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getQrid() {
            return qrid_;
        }

        /**
         * Null is refused before the bit or value changes.
         */
        private void setQrid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            qrid_ = value;
        }

        /**
         * Writes qrid only if present, then the unknown fields; an empty builder gives zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getQrid());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: a 32-character ASCII qrid gives 1 + 1 + 32 = 34 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getQrid());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a state request from a ByteString; malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static LoginScanQrstateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; one request per array.
         */
        public static LoginScanQrstateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for the state request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a request whose state is one string and its presence bit.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrstateReq();
                // Non-null without checks, so the request always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // One immutable string needs no freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The merge visitor takes other's qrid when present and keeps this one otherwise.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrstateReq other = (LoginScanQrstateReq) arg1;
                    qrid_ = visitor.visitString(hasQrid(), qrid_, other.hasQrid(), other.qrid_);
                    // Bits are joined only when merging.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads until end of input or an end-group tag; the last qrid seen wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, qrid.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    qrid_ = s;
                                    break;
                                }
                                // Other tags are kept as unknown fields.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial request attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts an I/O failure to the protocol exception before wrapping it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the parse case.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy parser creation, once per class.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrstateReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrstateReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default state request at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrstateReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrstateReq, Builder> {
            /**
             * Starts over the frozen default.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasQrid() {
                return instance.hasQrid();
            }

            public String getQrid() {
                return instance.getQrid();
            }

            /**
             * Copies before setting qrid; null throws NullPointerException.
             */
            public Builder setQrid(String value) {
                copyOnWrite();
                instance.setQrid(value);
                return this;
            }

        }
    }

    /**
     * State of a QR code with its description.
     */
    public static final class LoginScanQrstateResp extends GeneratedMessageLite<LoginScanQrstateResp, LoginScanQrstateResp.Builder> {
        /**
         * state is field 1 on tag 10 and desc is field 2 on tag 18, both strings.
         */
        public static final int STATE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        private static final LoginScanQrstateResp DEFAULT_INSTANCE = new LoginScanQrstateResp();
        private static volatile Parser<LoginScanQrstateResp> PARSER;
        /**
         * Presence bits: 0x1 state, 0x2 desc.
         */
        private int bitField0_;
        private String state_ = "";
        private String desc_ = "";

        private LoginScanQrstateResp() {
        }

        public static LoginScanQrstateResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrstateResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True only when state was set or parsed.
         */
        public boolean hasState() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getState() {
            return state_;
        }

        /**
         * Stores state after the null check and marks bit 0x1.
         */
        private void setState(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            state_ = value;
        }

        /**
         * Bit 0x2 tracks desc separately from state.
         */
        public boolean hasDesc() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Stores desc after the null check and marks bit 0x2.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * State is written before desc, each only if present, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getState());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: state "2" alone gives 1 + 1 + 1 = 3 bytes; adding desc "abc" adds 5, for 8.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getState());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a state response from a ByteString, raising InvalidProtocolBufferException on
         * malformed input.
         */
        public static LoginScanQrstateResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; exactly one response per array.
         */
        public static LoginScanQrstateResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for the state response.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a response holding two strings and their bit mask.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrstateResp();
                // Non-null, so the response always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Strings need no freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With the merge visitor, other's present fields replace this one's; absent ones
                // are kept.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrstateResp other = (LoginScanQrstateResp) arg1;
                    state_ = visitor.visitString(hasState(), state_, other.hasState(), other.state_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Presence bits are joined only for a merge; 0x1 joined with 0x2 gives 0x3.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads by tag until the input ends; a repeated tag overwrites the earlier value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, state.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    state_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Unknown tags are kept for re-emission.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts an I/O failure to the protocol exception before wrapping it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the parse case.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy parser creation under the class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrstateResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrstateResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default state response at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrstateResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrstateResp, Builder> {
            /**
             * Starts over the frozen default.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasState() {
                return instance.hasState();
            }

            public String getState() {
                return instance.getState();
            }

            /**
             * Copies, then sets state; null throws NullPointerException.
             */
            public Builder setState(String value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Copies, then sets desc with the same null rule.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }

    /**
     * Confirms or declines the login of a QR code (command 5101).
     */
    public static final class LoginScanQrconfirmReq extends GeneratedMessageLite<LoginScanQrconfirmReq, LoginScanQrconfirmReq.Builder> {
        /**
         * qrid is a string on tag 10; confirm is field 2 with wire type 0, giving tag (2 << 3) | 0
         * = 16.
         */
        public static final int QRID_FIELD_NUMBER = 1;
        public static final int CONFIRM_FIELD_NUMBER = 2;
        private static final LoginScanQrconfirmReq DEFAULT_INSTANCE = new LoginScanQrconfirmReq();
        private static volatile Parser<LoginScanQrconfirmReq> PARSER;
        /**
         * Presence bits: 0x1 qrid, 0x2 confirm. The bit lets a receiver tell a decline sent as
         * false from a confirm field that was never sent.
         */
        private int bitField0_;
        private String qrid_ = "";
        private boolean confirm_;

        private LoginScanQrconfirmReq() {
        }

        public static LoginScanQrconfirmReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrconfirmReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True once qrid is set or parsed.
         */
        public boolean hasQrid() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getQrid() {
            return qrid_;
        }

        /**
         * Null is refused before the bit or value changes.
         */
        private void setQrid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            qrid_ = value;
        }

        /**
         * Needed because false is also the default value of confirm.
         */
        public boolean hasConfirm() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public boolean getConfirm() {
            return confirm_;
        }

        /**
         * No null check is possible for a primitive. Setting false still marks the field present,
         * so it is written.
         */
        private void setConfirm(boolean value) {
            bitField0_ |= 0x00000002;
            confirm_ = value;
        }

        /**
         * Example: qrid "abc" with confirm set to false writes tag 10, length 3, three bytes, then
         * tag 16 and value 0, seven bytes; with confirm unset, only the first five bytes are
         * written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getQrid());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBool(2, confirm_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Mirrors writeTo: qrid "abc" plus a set confirm gives (1 + 1 + 3) + (1 + 1) = 7, whether
         * confirm is true or false.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getQrid());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBoolSize(2, confirm_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a confirmation request from a ByteString; malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static LoginScanQrconfirmReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; one request per array.
         */
        public static LoginScanQrconfirmReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for the confirmation request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a request holding one string, one boolean and their bit mask.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrconfirmReq();
                // Non-null without checks, so the request always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // A string and a primitive need no freezing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With the merge visitor, a confirm present in other replaces this one even when
                // it is false, because presence, not value, decides.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrconfirmReq other = (LoginScanQrconfirmReq) arg1;
                    qrid_ = visitor.visitString(hasQrid(), qrid_, other.hasQrid(), other.qrid_);
                    confirm_ = visitor.visitBoolean(hasConfirm(), confirm_, other.hasConfirm(), other.confirm_);
                    // Bits are joined only when merging.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parses by tag until end of input; the last value for each tag wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, qrid.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    qrid_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint; any non-zero value reads as true.
                                case 16:
                                    bitField0_ |= 0x00000002;
                                    confirm_ = input.readBool();
                                    break;
                                // Unknown tags are kept; an end-group tag ends the message.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial request attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts an I/O failure to the protocol exception before wrapping it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the parse case.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy parser creation under the class lock.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrconfirmReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrconfirmReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default confirmation request at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrconfirmReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrconfirmReq, Builder> {
            /**
             * Starts over the frozen default.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasQrid() {
                return instance.hasQrid();
            }

            public String getQrid() {
                return instance.getQrid();
            }

            /**
             * Copies before setting qrid; null throws NullPointerException.
             */
            public Builder setQrid(String value) {
                copyOnWrite();
                instance.setQrid(value);
                return this;
            }

            public boolean hasConfirm() {
                return instance.hasConfirm();
            }

            public boolean getConfirm() {
                return instance.getConfirm();
            }

            /**
             * Copies, then stores confirm and marks it present, so calling it with false still
             * sends the field.
             */
            public Builder setConfirm(boolean value) {
                copyOnWrite();
                instance.setConfirm(value);
                return this;
            }

        }
    }

    /**
     * Answer to the confirmation: state 1 is logged in.
     */
    public static final class LoginScanQrconfirmResp extends GeneratedMessageLite<LoginScanQrconfirmResp, LoginScanQrconfirmResp.Builder> {
        /**
         * state is field 1 on tag 10 and desc is field 2 on tag 18, both strings.
         */
        public static final int STATE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        private static final LoginScanQrconfirmResp DEFAULT_INSTANCE = new LoginScanQrconfirmResp();
        private static volatile Parser<LoginScanQrconfirmResp> PARSER;
        /**
         * Presence bits: 0x1 state, 0x2 desc.
         */
        private int bitField0_;
        private String state_ = "";
        private String desc_ = "";

        private LoginScanQrconfirmResp() {
        }

        public static LoginScanQrconfirmResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginScanQrconfirmResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * state is held as text, so a value of one arrives as the string "1", not a number.
         */
        public boolean hasState() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getState() {
            return state_;
        }

        /**
         * Stores state after the null check and marks bit 0x1.
         */
        private void setState(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            state_ = value;
        }

        /**
         * Bit 0x2 tracks desc separately.
         */
        public boolean hasDesc() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Stores desc after the null check and marks bit 0x2.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * Writes state, then desc, each only if present, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getState());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: state "1" and desc "ok" give (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes, cached after
         * the first call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getState());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a confirmation response from a ByteString, raising InvalidProtocolBufferException
         * on malformed input.
         */
        public static LoginScanQrconfirmResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array form; exactly one response per array.
         */
        public static LoginScanQrconfirmResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a fresh Builder for the confirmation response.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a response holding two strings and their bit mask.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginScanQrconfirmResp();
                // Non-null, so the response always counts as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze for two strings.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With the merge visitor, other's present state or desc replaces this one's;
                // absent fields are kept.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginScanQrconfirmResp other = (LoginScanQrconfirmResp) arg1;
                    state_ = visitor.visitString(hasState(), state_, other.hasState(), other.state_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Presence bits are joined only when merging.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads by tag until end of input; a repeated tag overwrites the earlier value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, state.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    state_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, desc.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Unknown tags are kept for re-emission; an end-group tag stops
                                // parsing.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts an I/O failure to the protocol exception before wrapping it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling through from the parse case.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy parser creation under the class lock, reused afterwards.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginScanQrconfirmResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginScanQrconfirmResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default confirmation response at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginScanQrconfirmResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginScanQrconfirmResp, Builder> {
            /**
             * Starts over the frozen default response.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasState() {
                return instance.hasState();
            }

            public String getState() {
                return instance.getState();
            }

            /**
             * Copies, then sets state; null throws NullPointerException.
             */
            public Builder setState(String value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Copies, then sets desc with the same null rule.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }
}
