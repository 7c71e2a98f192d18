/*
 * Three protocol buffer lite message types live here as nested classes: a request carrying
 * deviceName, deviceType and smsCode as fields 1 to 3, and two responses that each carry a single
 * desc string as field 1. Each message keeps its strings plus a bitField0_ of presence bits;
 * setters, the stream parser and merges set those bits, and writeTo and getSerializedSize emit
 * only fields whose bit is set, followed by any unknown fields kept from parsing. Messages are
 * built through a nested Builder, which starts from the immutable DEFAULT_INSTANCE and copies it
 * before its first write, and read back through parseFrom or parser(). The protobuf runtime drives
 * each dynamicMethod with a MethodToInvoke value to create instances, merge, parse and hand out
 * the per-type parser.
 */
package com.obdanor.protocol.buf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for the device binding messages (SMS code and binding the device to the mobile).
 */
public final class UserDeviceSettingBuf {
    /**
     * Only a holder for the nested message classes; the private constructor keeps it from being
     * instantiated.
     */
    private UserDeviceSettingBuf() {
    }

    /**
     * Empty: none of these messages declares extensions, so the registry is left as passed in.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Binds this device with the SMS code.
     */
    public static final class DeviceBindMobileReq extends GeneratedMessageLite<DeviceBindMobileReq, DeviceBindMobileReq.Builder> {
        /**
         * Each number becomes the wire tag written and parsed below as (number << 3) | 2 for a
         * length-delimited string, so 1 gives 10, 2 gives 18 and 3 gives 26.
         */
        public static final int DEVICENAME_FIELD_NUMBER = 1;
        public static final int DEVICETYPE_FIELD_NUMBER = 2;
        public static final int SMSCODE_FIELD_NUMBER = 3;
        /**
         * Shared empty message with all three strings empty and no presence bits; it is frozen in
         * the static block and serves as the template for builders, parsing and the parser.
         */
        private static final DeviceBindMobileReq DEFAULT_INSTANCE = new DeviceBindMobileReq();
        /**
         * Created lazily under GET_PARSER; volatile so a thread that sees it non-null after the
         * unsynchronized check also sees a fully built parser.
         */
        private static volatile Parser<DeviceBindMobileReq> PARSER;
        /**
         * Presence bits: 0x1 deviceName, 0x2 deviceType, 0x4 smsCode. A field counts as set
         * through its bit, not its value, so an explicitly set empty string is still written.
         */
        private int bitField0_;
        /**
         * Unset strings read as empty rather than null, and the setters reject null, so the
         * getters do not hand out null.
         */
        private String deviceName_ = "";
        private String deviceType_ = "";
        private String smsCode_ = "";

        private DeviceBindMobileReq() {
        }

        public static DeviceBindMobileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceBindMobileReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True once setDeviceName, parsing or a merge has set bit 0x1; getDeviceName alone cannot
         * tell an unset field from one set to an empty string.
         */
        public boolean hasDeviceName() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * Private: only the Builder reaches it, after copyOnWrite, so the frozen default instance
         * is not changed through it.
         */
        private void setDeviceName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set only after the null check, so a rejected call leaves both the bit and
            // the value unchanged.
            bitField0_ |= 0x00000001;
            deviceName_ = value;
        }

        public boolean hasDeviceType() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDeviceType() {
            return deviceType_;
        }

        private void setDeviceType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            deviceType_ = value;
        }

        public boolean hasSmsCode() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getSmsCode() {
            return smsCode_;
        }

        private void setSmsCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            smsCode_ = value;
        }

        /**
         * Writes fields in ascending number order and only those whose bit is set; unknown fields
         * captured while parsing are appended so they survive a parse and re-serialize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDeviceName());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDeviceType());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, getSmsCode());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call, then the cached total is
            // returned; caching holds because a built message is not changed afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // With only deviceName "abc" set, computeStringSize gives 1 tag byte + 1 length byte +
            // 3 data bytes = 5.
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getDeviceName());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDeviceType());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeStringSize(3, getSmsCode());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing starts from DEFAULT_INSTANCE, which supplies a fresh mutable instance through
         * NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM; malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static DeviceBindMobileReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceBindMobileReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * toBuilder on the frozen default yields a Builder that still points at DEFAULT_INSTANCE;
         * the first setter's copyOnWrite swaps in a private copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single entry point the protobuf runtime calls for per-type operations; arg0 and arg1
         * carry each operation's inputs and are cast per case.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceBindMobileReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze here: the fields are strings and an int, none of them mutable
                // collections.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merge or compare with other: for each field the visitor picks between this value
                // and other's, given both presence bits. With MergeFromVisitor, other's bits are
                // ORed in so a field set in either message stays set; other visitors leave the
                // bits as they are.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceBindMobileReq other = (DeviceBindMobileReq) arg1;
                    deviceName_ = visitor.visitString(hasDeviceName(), deviceName_, other.hasDeviceName(), other.deviceName_);
                    deviceType_ = visitor.visitString(hasDeviceType(), deviceType_, other.hasDeviceType(), other.deviceType_);
                    smsCode_ = visitor.visitString(hasSmsCode(), smsCode_, other.hasSmsCode(), other.smsCode_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until end of input (tag 0) or an end-group tag that parseUnknownField
                // refuses; a repeated field number overwrites the earlier value, so the last
                // occurrence wins.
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
                                // Tag 10 is field 1, length-delimited; the presence bit is set
                                // even when the decoded string is empty.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    deviceName_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    deviceType_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    smsCode_ = s;
                                    break;
                                }
                                default:
                                    // Unrecognized tags, including a known field number sent with
                                    // another wire type, are kept in unknownFields so writeTo can
                                    // emit them again.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped unchecked with the partly filled
                        // message attached, since dynamicMethod cannot declare them.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // so callers unwrap a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own and falls through here, so it also
                // returns DEFAULT_INSTANCE; the parsed data lives in this instance, not in the
                // returned value.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null,
                    // and the second check stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (DeviceBindMobileReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<DeviceBindMobileReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared default right after class initialization creates it, before any
            // builder or parser can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for DeviceBindMobileReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceBindMobileReq, Builder> {
            /**
             * Starts on DEFAULT_INSTANCE; the getters read straight from it until a setter makes a
             * copy.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDeviceName() {
                return instance.hasDeviceName();
            }

            public String getDeviceName() {
                return instance.getDeviceName();
            }

            public Builder setDeviceName(String value) {
                // copyOnWrite must come first: it gives this builder its own instance, so the
                // setter never writes into the frozen default or into a message already returned
                // by build().
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public boolean hasDeviceType() {
                return instance.hasDeviceType();
            }

            public String getDeviceType() {
                return instance.getDeviceType();
            }

            public Builder setDeviceType(String value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            public boolean hasSmsCode() {
                return instance.hasSmsCode();
            }

            public String getSmsCode() {
                return instance.getSmsCode();
            }

            public Builder setSmsCode(String value) {
                copyOnWrite();
                instance.setSmsCode(value);
                return this;
            }

        }
    }

    /**
     * Answer to DeviceBindMobileReq.
     */
    public static final class DeviceBindMobileResp extends GeneratedMessageLite<DeviceBindMobileResp, DeviceBindMobileResp.Builder> {
        /**
         * Only field: desc, carried on the wire under tag 10.
         */
        public static final int DESC_FIELD_NUMBER = 1;
        private static final DeviceBindMobileResp DEFAULT_INSTANCE = new DeviceBindMobileResp();
        private static volatile Parser<DeviceBindMobileResp> PARSER;
        /**
         * Bit 0x1 marks desc as present, the single-field counterpart of the request's three bits.
         */
        private int bitField0_;
        private String desc_ = "";

        private DeviceBindMobileResp() {
        }

        public static DeviceBindMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceBindMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasDesc() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Private and reached only from Builder.setDesc after copyOnWrite; null is refused with
         * NullPointerException before any state changes.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            desc_ = value;
        }

        /**
         * Emits desc only when its bit is set, so a response whose desc was never set serializes
         * to its unknown fields alone, or to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDesc());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // Cached like the request: -1 means not yet computed. A desc of "ok" costs 1 + 1 + 2 =
            // 4 bytes.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static DeviceBindMobileResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceBindMobileResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Same dispatch as DeviceBindMobileReq.dynamicMethod, narrowed to one field; GET_PARSER
         * builds a parser of this type's own.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceBindMobileResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceBindMobileResp other = (DeviceBindMobileResp) arg1;
                    // Under MergeFromVisitor a desc present in other replaces this one, then the
                    // bits are ORed.
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 as a length-delimited string; desc sent as a
                                // varint would arrive as tag 8 and go to parseUnknownField.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    desc_ = s;
                                    break;
                                }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through once MERGE_FROM_STREAM finishes its loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on this class, so building this parser does not contend with the
                        // request's lock.
                        synchronized (DeviceBindMobileResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<DeviceBindMobileResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs when the class is initialized, freezing the default before newBuilder or
            // parseFrom can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for DeviceBindMobileResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceBindMobileResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public Builder setDesc(String value) {
                // Copying first keeps desc set on this builder out of any response it built
                // earlier.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }

    /**
     * Answer to the request for an SMS code.
     */
    public static final class SendSmsDeviceBindResp extends GeneratedMessageLite<SendSmsDeviceBindResp, SendSmsDeviceBindResp.Builder> {
        /**
         * Same layout as DeviceBindMobileResp, a desc string as field 1; the two types share no
         * state, so each has its own default and parser.
         */
        public static final int DESC_FIELD_NUMBER = 1;
        private static final SendSmsDeviceBindResp DEFAULT_INSTANCE = new SendSmsDeviceBindResp();
        private static volatile Parser<SendSmsDeviceBindResp> PARSER;
        private int bitField0_;
        /**
         * getDesc returns empty text both when desc is unset and when it was set to an empty
         * string; hasDesc is the only way to tell them apart.
         */
        private String desc_ = "";

        private SendSmsDeviceBindResp() {
        }

        public static SendSmsDeviceBindResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendSmsDeviceBindResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasDesc() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Private; Builder.setDesc calls it after copyOnWrite, so the frozen DEFAULT_INSTANCE is
         * not written.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            desc_ = value;
        }

        /**
         * Field bytes first, then unknown fields; an unset desc writes nothing for field 1.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDesc());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // Cached after the first computation; a 10-character ASCII desc gives 1 tag + 1 length
            // + 10 data bytes = 12.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static SendSmsDeviceBindResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SendSmsDeviceBindResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Same operations as the other two messages; each case here touches only this type's desc,
         * bit and parser.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SendSmsDeviceBindResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SendSmsDeviceBindResp other = (SendSmsDeviceBindResp) arg1;
                    // A merge leaves this desc in place when other lacks it, because other's
                    // presence bit is clear.
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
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
                            // A return value of 0 means the input is exhausted and ends the loop
                            // through case 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // When field 1 appears several times in the stream, the last value
                                // read wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    desc_ = s;
                                    break;
                                }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Non-parse I/O errors are converted so that both failure paths carry the
                        // partly filled message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SendSmsDeviceBindResp.class) {
                            if (PARSER == null) {
                                // Created once; parser() returns this same instance on every later
                                // call.
                                PARSER = new DefaultInstanceBasedParser<SendSmsDeviceBindResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezing here keeps the shared default unchanged for every later newBuilder and
            // parseFrom call.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for SendSmsDeviceBindResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SendSmsDeviceBindResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public Builder setDesc(String value) {
                // Returns this builder for chaining; a response built after this call reports
                // hasDesc() as true.
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }
}
