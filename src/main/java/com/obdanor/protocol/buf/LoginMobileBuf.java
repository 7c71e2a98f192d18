/*
 * Defines protobuf-lite messages for a mobile login exchange and for a reconnection exchange. The
 * login request holds seven optional strings, the login response holds two strings plus a nested
 * BelongInfo record, and the reconnection response has no fields. Callers fill a message through
 * its Builder, which writes into a private instance. writeTo and getSerializedSize emit only
 * fields whose presence bit is set, followed by any unknown fields kept from parsing. parseFrom
 * hands the bytes to the library, which runs the MERGE_FROM_STREAM case of dynamicMethod on a
 * fresh instance, and each type keeps one frozen default instance and a lazily created parser.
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
 * Holder for the mobile login (command 30000) and reconnection messages.
 */
public final class LoginMobileBuf {
    /**
     * The constructor is private so the holder is never instantiated; it only groups the nested
     * message classes as static members.
     */
    private LoginMobileBuf() {
    }

    /**
     * The body is empty, so calling it leaves the registry unchanged. The only place a registry is
     * used below is where it is passed through to the nested BelongInfo read.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Login request sent after the sign-in SDK gave a credential.
     */
    public static final class LoginMobileReq extends GeneratedMessageLite<LoginMobileReq, LoginMobileReq.Builder> {
        /**
         * Field numbers become wire tags: the number shifted left three bits, plus wire type 2 for
         * length-delimited strings. Field 1 gives tag 10 and field 7 gives 1 << 3 gives...
         * precisely 7 << 3 | 2 = 58, the values the parse switch matches. Changing a number here
         * breaks reading of data already encoded.
         */
        public static final int AES_FIELD_NUMBER = 1;
        public static final int DEVICETYPE_FIELD_NUMBER = 2;
        public static final int DEVICENAME_FIELD_NUMBER = 3;
        public static final int OSVERSION_FIELD_NUMBER = 4;
        public static final int BRAND_FIELD_NUMBER = 5;
        public static final int CLIENTIP_FIELD_NUMBER = 6;
        public static final int ISAUTOLOGIN_FIELD_NUMBER = 7;
        /**
         * This is the shared empty instance. It is assigned before the static block freezes it,
         * and it serves as the parse prototype, the seed for every builder and the value of
         * getDefaultInstance, so nothing may write to it.
         */
        private static final LoginMobileReq DEFAULT_INSTANCE = new LoginMobileReq();
        /**
         * PARSER is created on first use in GET_PARSER. It is volatile so the double-checked
         * locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<LoginMobileReq> PARSER;
        /**
         * These are the presence bits: 0x01 for aes through 0x40 for isAutoLogin, in field-number
         * order. A set bit is what causes a field to be written, even when its value is the empty
         * string.
         */
        private int bitField0_;
        /**
         * The string fields start as "" rather than null, so the getters never return null whether
         * or not the field was ever set or parsed.
         */
        private String aes_ = "";
        private String deviceType_ = "";
        private String deviceName_ = "";
        private String osVersion_ = "";
        private String brand_ = "";
        private String clientIp_ = "";
        /**
         * isAutoLogin is carried as a string, not a boolean, so whatever text the sender puts
         * there is kept exactly as received.
         */
        private String isAutoLogin_ = "";

        /**
         * The constructor is private, so instances come only from NEW_MUTABLE_INSTANCE, which the
         * builder and the parser both use.
         */
        private LoginMobileReq() {
        }

        public static LoginMobileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginMobileReq> parser() {
            // The call goes through getParserForType into the GET_PARSER case below, so every
            // caller shares the same lazily built parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * This checks only the presence bit. It is true after setAes("") as well, while getAes
         * returns "" both then and when the field was never set, so only this method tells the two
         * cases apart.
         */
        public boolean hasAes() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getAes() {
            return aes_;
        }

        /**
         * The setter is private and is reached only through the Builder, after copyOnWrite. Null
         * is rejected before anything is assigned, so a failed call leaves both the bit and the
         * old value untouched.
         */
        private void setAes(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            aes_ = value;
        }

        public boolean hasDeviceType() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDeviceType() {
            return deviceType_;
        }

        /**
         * Every string setter follows the same pattern: reject null, set the field's own bit (here
         * 0x02), then store the value. Only the mask and the field differ from setAes.
         */
        private void setDeviceType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            deviceType_ = value;
        }

        public boolean hasDeviceName() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getDeviceName() {
            return deviceName_;
        }

        private void setDeviceName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            deviceName_ = value;
        }

        public boolean hasOsVersion() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public String getOsVersion() {
            return osVersion_;
        }

        private void setOsVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            osVersion_ = value;
        }

        public boolean hasBrand() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public String getBrand() {
            return brand_;
        }

        private void setBrand(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            brand_ = value;
        }

        public boolean hasClientIp() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public String getClientIp() {
            return clientIp_;
        }

        /**
         * clientIp is field 6 in this message. The same name is field 1 in MobileReConnectionReq,
         * so the two encodings are not interchangeable.
         */
        private void setClientIp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            clientIp_ = value;
        }

        public boolean hasIsAutoLogin() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public String getIsAutoLogin() {
            return isAutoLogin_;
        }

        /**
         * The value stored is the raw string. No check limits it to a particular set of words.
         */
        private void setIsAutoLogin(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            isAutoLogin_ = value;
        }

        /**
         * Set fields are written in ascending field number, then the unknown fields captured
         * during parsing. This keeps fields this class does not declare intact across a
         * parse-and-write round trip. The checks must stay in step with getSerializedSize, because
         * both decide from the same bits what is emitted.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // Each string goes out as its tag, a varint byte length and the UTF-8 bytes. An
                // unset field produces nothing at all, while an explicitly set empty aes produces
                // two bytes: tag 10 and length 0.
                output.writeString(1, getAes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDeviceType());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, getDeviceName());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeString(4, getOsVersion());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeString(5, getBrand());
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeString(6, getClientIp());
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                // isAutoLogin is written last among the declared fields, with tag 58. Unknown
                // fields follow it.
                output.writeString(7, getIsAutoLogin());
            }
            unknownFields.writeTo(output);
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. Nothing
         * here resets the cache, so it stays correct only because a message handed to callers is
         * no longer changed; builder writes after build() go to a fresh copy.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 byte count.
                // aes = "abc" adds 1 + 1 + 3 = 5 bytes. A 200-character ASCII string adds 1 + 2 +
                // 200 = 203 bytes, because lengths above 127 need a second varint byte.
                size += CodedOutputStream.computeStringSize(1, getAes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDeviceType());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeStringSize(3, getDeviceName());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeStringSize(4, getOsVersion());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeStringSize(5, getBrand());
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeStringSize(6, getClientIp());
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.computeStringSize(7, getIsAutoLogin());
            }
            // Unknown fields are added last, matching writeTo, which emits them after the declared
            // fields.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The library receives the default instance as a prototype. It builds a new mutable
         * instance and fills it through MERGE_FROM_STREAM. Fields absent from the data keep "" and
         * a clear presence bit.
         */
        public static LoginMobileReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * This overload takes the same path as the ByteString version. An empty array yields a
         * message with no bit set, equal in content to the default instance.
         */
        public static LoginMobileReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * toBuilder seeds the builder from the empty default instance, so a fresh builder starts
         * with every presence bit clear.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * This is the single dispatch point the protobuf-lite base class calls for creation,
         * merging, stream parsing and parser lookup. arg0 and arg1 mean different things in each
         * case, as the casts below show.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginMobileReq();
                // The call always returns a non-null value, so no field is checked here. A message
                // with none of its seven fields set still passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // The method returns null without doing anything, because the message holds only
                // strings and an int, none of which needs freezing field by field.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The VISIT case serves both merging and comparing. visitString receives both
                // presence flags, so a merge takes the other message's value only where the other
                // has the field set. For example, merging {aes:"x"} into {aes:"y", brand:"b"}
                // gives {aes:"x", brand:"b"}.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginMobileReq other = (LoginMobileReq) arg1;
                    aes_ = visitor.visitString(hasAes(), aes_, other.hasAes(), other.aes_);
                    deviceType_ = visitor.visitString(hasDeviceType(), deviceType_, other.hasDeviceType(), other.deviceType_);
                    deviceName_ = visitor.visitString(hasDeviceName(), deviceName_, other.hasDeviceName(), other.deviceName_);
                    osVersion_ = visitor.visitString(hasOsVersion(), osVersion_, other.hasOsVersion(), other.osVersion_);
                    brand_ = visitor.visitString(hasBrand(), brand_, other.hasBrand(), other.brand_);
                    clientIp_ = visitor.visitString(hasClientIp(), clientIp_, other.hasClientIp(), other.clientIp_);
                    isAutoLogin_ = visitor.visitString(hasIsAutoLogin(), isAutoLogin_, other.hasIsAutoLogin(), other.isAutoLogin_);
                    // Only a merge should add the other message's presence bits. Any other visitor
                    // must leave this message's bits as they are.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tags are read until the end of the data. A field number that appears twice
                // overwrites the earlier value, so the last occurrence wins; for example, aes "a"
                // then aes "b" leaves "b".
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 once the input is exhausted, which is the
                                // normal way this loop ends.
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // The string is read before the bit is set, so a truncated
                                    // string throws with the old value and bit still unchanged.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    aes_ = s;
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
                                    deviceName_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    osVersion_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    brand_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    clientIp_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    isAutoLogin_ = s;
                                    break;
                                }
                                // Any other tag goes to parseUnknownField, which keeps it in
                                // unknownFields rather than dropping it. That includes an
                                // undeclared field number and a declared number sent with another
                                // wire type, such as field 1 as a varint (tag 8). A false return,
                                // which comes from an end-group tag, also ends the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors travel
                        // inside a RuntimeException. The attached unfinished message holds every
                        // field read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException, so the wrapped cause has the same type
                        // on both error paths.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A successful MERGE_FROM_STREAM has no return of its own and falls through into
                // this case, so it returns the default instance. The parsed data lives in this
                // object, not in the returned value.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The unsynchronized read is the fast path once PARSER exists. The second
                    // check inside the lock stops two threads that both saw null from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (LoginMobileReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginMobileReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not handled above fails with UnsupportedOperationException
                    // instead of returning null.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The block freezes the shared default instance when the class initializes. Static
            // initializers run in source order, so DEFAULT_INSTANCE is already assigned here.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginMobileReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginMobileReq, Builder> {
            /**
             * The builder starts from DEFAULT_INSTANCE. The base class keeps the message under
             * construction in instance, which every accessor below reads or writes.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reads go straight to instance and make no copy. They stay valid after build(),
             * because the built message is not changed by them.
             */
            public boolean hasAes() {
                return instance.hasAes();
            }

            public String getAes() {
                return instance.getAes();
            }

            /**
             * The setter returns this so calls can chain, as in
             * newBuilder().setAes(a).setClientIp(ip).build(). A null value throws from the private
             * setter after copyOnWrite has already run.
             */
            public Builder setAes(String value) {
                copyOnWrite();
                instance.setAes(value);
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

            public boolean hasDeviceName() {
                return instance.hasDeviceName();
            }

            public String getDeviceName() {
                return instance.getDeviceName();
            }

            public Builder setDeviceName(String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public boolean hasOsVersion() {
                return instance.hasOsVersion();
            }

            public String getOsVersion() {
                return instance.getOsVersion();
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public boolean hasBrand() {
                return instance.hasBrand();
            }

            public String getBrand() {
                return instance.getBrand();
            }

            public Builder setBrand(String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public boolean hasClientIp() {
                return instance.hasClientIp();
            }

            public String getClientIp() {
                return instance.getClientIp();
            }

            public Builder setClientIp(String value) {
                copyOnWrite();
                instance.setClientIp(value);
                return this;
            }

            public boolean hasIsAutoLogin() {
                return instance.hasIsAutoLogin();
            }

            public String getIsAutoLogin() {
                return instance.getIsAutoLogin();
            }

            /**
             * This is the last setter. Fields never set here are left out of the encoding
             * entirely, because their bits stay clear.
             */
            public Builder setIsAutoLogin(String value) {
                copyOnWrite();
                instance.setIsAutoLogin(value);
                return this;
            }

        }
    }

    /**
     * Login answer: the account pin, the access token and the default belonging.
     */
    public static final class LoginMobileResp extends GeneratedMessageLite<LoginMobileResp, LoginMobileResp.Builder> {
        /**
         * Field 3 holds a nested message. It uses tag 26 (3 << 3 | 2), the same wire type as a
         * string, but its payload is BelongInfo's own encoding behind a length prefix.
         */
        public static final int PIN_FIELD_NUMBER = 1;
        public static final int ACCESSTOKEN_FIELD_NUMBER = 2;
        public static final int BELONGINFODEFAULT_FIELD_NUMBER = 3;
        private static final LoginMobileResp DEFAULT_INSTANCE = new LoginMobileResp();
        private static volatile Parser<LoginMobileResp> PARSER;
        /**
         * The presence bits are 0x01 for pin, 0x02 for accessToken and 0x04 for belongInfoDefault.
         */
        private int bitField0_;
        private String pin_ = "";
        private String accessToken_ = "";
        /**
         * Unlike the string fields, this field stays null until it is set or parsed. The getter
         * hides the null from callers.
         */
        private BelongInfo belongInfoDefault_;

        private LoginMobileResp() {
        }

        public static LoginMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasPin() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getPin() {
            return pin_;
        }

        private void setPin(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            pin_ = value;
        }

        public boolean hasAccessToken() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getAccessToken() {
            return accessToken_;
        }

        private void setAccessToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            accessToken_ = value;
        }

        public boolean hasBelongInfoDefault() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        /**
         * The getter never returns null. An unset field reads as the empty default BelongInfo, so
         * hasBelongInfoDefault is the way to tell an absent record from one that has no fields
         * set.
         */
        public BelongInfo getBelongInfoDefault() {
            return belongInfoDefault_ == null ? BelongInfo.getDefaultInstance() : belongInfoDefault_;
        }

        /**
         * The setter keeps a reference to the given BelongInfo rather than a copy. It replaces any
         * earlier record wholesale, with no merging of fields.
         */
        private void setBelongInfoDefault(BelongInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            belongInfoDefault_ = value;
            bitField0_ |= 0x00000004;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getPin());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getAccessToken());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                // writeMessage emits tag 26, the nested size taken from
                // BelongInfo.getSerializedSize, and then the nested bytes. A present but empty
                // BelongInfo still costs two bytes.
                output.writeMessage(3, getBelongInfoDefault());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getPin());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getAccessToken());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                // computeMessageSize adds the tag and length prefix to the nested size. A
                // BelongInfo holding only subPin "ab" is 1 + 1 + 2 = 4 bytes, so field 3 adds 1 +
                // 1 + 4 = 6.
                size += CodedOutputStream.computeMessageSize(3, getBelongInfoDefault());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static LoginMobileResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginMobileResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginMobileResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginMobileResp other = (LoginMobileResp) arg1;
                    pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
                    accessToken_ = visitor.visitString(hasAccessToken(), accessToken_, other.hasAccessToken(), other.accessToken_);
                    // Nested messages are visited without presence flags. For a merge, both
                    // records are combined when both are non-null; otherwise whichever one is
                    // non-null is kept.
                    belongInfoDefault_ = visitor.visitMessage(belongInfoDefault_, other.belongInfoDefault_);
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
                                // The pin and accessToken cases read strings exactly as in
                                // LoginMobileReq, with the last occurrence winning.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    pin_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    accessToken_ = s;
                                    break;
                                }
                                // A second field 3 in the same stream is merged into the earlier
                                // record instead of replacing it. With {belongType:"a",
                                // subPin:"p"} already read, a later {subPin:"q"} leaves
                                // {belongType:"a", subPin:"q"}.
                                case 26: {
                                    // The presence bit decides whether an earlier record exists.
                                    // The bit is set only after a record has been assigned, so
                                    // toBuilder never runs on null.
                                    BelongInfo.Builder subBuilder = null;
                                    if ((bitField0_ & 0x00000004) == 0x00000004) {
                                        subBuilder = belongInfoDefault_.toBuilder();
                                    }
                                    // readMessage reads a length-prefixed nested message with
                                    // BelongInfo's own parser and passes the registry through to
                                    // it.
                                    belongInfoDefault_ = input.readMessage(BelongInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(belongInfoDefault_);
                                        // buildPartial returns the merged record without an
                                        // initialization check. The merged result replaces the
                                        // record that was just read.
                                        belongInfoDefault_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000004;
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
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginMobileResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginMobileResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginMobileResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginMobileResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasPin() {
                return instance.hasPin();
            }

            public String getPin() {
                return instance.getPin();
            }

            public Builder setPin(String value) {
                copyOnWrite();
                instance.setPin(value);
                return this;
            }

            public boolean hasAccessToken() {
                return instance.hasAccessToken();
            }

            public String getAccessToken() {
                return instance.getAccessToken();
            }

            public Builder setAccessToken(String value) {
                copyOnWrite();
                instance.setAccessToken(value);
                return this;
            }

            public boolean hasBelongInfoDefault() {
                return instance.hasBelongInfoDefault();
            }

            public BelongInfo getBelongInfoDefault() {
                return instance.getBelongInfoDefault();
            }

            /**
             * Like the other setters, this one copies first. Unlike parsing, it does not merge
             * with a previous BelongInfo; the new one replaces it.
             */
            public Builder setBelongInfoDefault(BelongInfo value) {
                copyOnWrite();
                instance.setBelongInfoDefault(value);
                return this;
            }

        }

        /**
         * Business the account belongs to.
         */
        public static final class BelongInfo extends GeneratedMessageLite<BelongInfo, BelongInfo.Builder> {
            /**
             * The five BelongInfo fields are all strings, parsed from tags 10, 18, 26, 34 and 42.
             */
            public static final int BELONGTYPE_FIELD_NUMBER = 1;
            public static final int BELONGTYPENAME_FIELD_NUMBER = 2;
            public static final int BELONGBIZID_FIELD_NUMBER = 3;
            public static final int BELONGBIZNAME_FIELD_NUMBER = 4;
            public static final int SUBPIN_FIELD_NUMBER = 5;
            private static final BelongInfo DEFAULT_INSTANCE = new BelongInfo();
            private static volatile Parser<BelongInfo> PARSER;
            /**
             * The presence bits run from 0x01 for belongType to 0x10 for subPin, in field-number
             * order.
             */
            private int bitField0_;
            private String belongType_ = "";
            private String belongTypeName_ = "";
            private String belongBizId_ = "";
            private String belongBizName_ = "";
            private String subPin_ = "";

            private BelongInfo() {
            }

            public static BelongInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<BelongInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * This reports only the bit. getBelongType returns "" both when the field is unset and
             * when it is set to empty.
             */
            public boolean hasBelongType() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getBelongType() {
                return belongType_;
            }

            private void setBelongType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                belongType_ = value;
            }

            public boolean hasBelongTypeName() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public String getBelongTypeName() {
                return belongTypeName_;
            }

            private void setBelongTypeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                belongTypeName_ = value;
            }

            public boolean hasBelongBizId() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public String getBelongBizId() {
                return belongBizId_;
            }

            private void setBelongBizId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                belongBizId_ = value;
            }

            public boolean hasBelongBizName() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public String getBelongBizName() {
                return belongBizName_;
            }

            private void setBelongBizName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                belongBizName_ = value;
            }

            public boolean hasSubPin() {
                return (bitField0_ & 0x00000010) == 0x00000010;
            }

            public String getSubPin() {
                return subPin_;
            }

            private void setSubPin(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                subPin_ = value;
            }

            /**
             * The nested record's bytes are written here when the outer response calls
             * writeMessage. Its unknown fields go last, just as at the top level.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, getBelongType());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeString(2, getBelongTypeName());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeString(3, getBelongBizId());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    output.writeString(4, getBelongBizName());
                }
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                    output.writeString(5, getSubPin());
                }
                unknownFields.writeTo(output);
            }

            /**
             * The outer response reads this cached size twice per encoding, once for its own size
             * and once for the length prefix it writes. The cache avoids recounting the strings
             * each time.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeStringSize(1, getBelongType());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeStringSize(2, getBelongTypeName());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeStringSize(3, getBelongBizId());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    size += CodedOutputStream.computeStringSize(4, getBelongBizName());
                }
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                    size += CodedOutputStream.computeStringSize(5, getSubPin());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static BelongInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static BelongInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new BelongInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        BelongInfo other = (BelongInfo) arg1;
                        // The VISIT case handles the same per-field presence merge as the request,
                        // applied to five fields. It is the path used when the response merges two
                        // BelongInfo records through the library.
                        belongType_ = visitor.visitString(hasBelongType(), belongType_, other.hasBelongType(), other.belongType_);
                        belongTypeName_ = visitor.visitString(hasBelongTypeName(), belongTypeName_, other.hasBelongTypeName(), other.belongTypeName_);
                        belongBizId_ = visitor.visitString(hasBelongBizId(), belongBizId_, other.hasBelongBizId(), other.belongBizId_);
                        belongBizName_ = visitor.visitString(hasBelongBizName(), belongBizName_, other.hasBelongBizName(), other.belongBizName_);
                        subPin_ = visitor.visitString(hasSubPin(), subPin_, other.hasSubPin(), other.subPin_);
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
                                // The loop is the same as the other parsers: tag 0 ends it, a
                                // repeated field number keeps the last value, and other tags are
                                // kept as unknown fields.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        belongType_ = s;
                                        break;
                                    }
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        belongTypeName_ = s;
                                        break;
                                    }
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        belongBizId_ = s;
                                        break;
                                    }
                                    case 34: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        belongBizName_ = s;
                                        break;
                                    }
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000010;
                                        subPin_ = s;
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
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (BelongInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<BelongInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                // This block freezes BelongInfo's default instance, which
                // LoginMobileResp.getBelongInfoDefault hands out when no record is present.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for BelongInfo; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<BelongInfo, Builder> {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasBelongType() {
                    return instance.hasBelongType();
                }

                public String getBelongType() {
                    return instance.getBelongType();
                }

                /**
                 * The setter copies the record before changing it, so a BelongInfo already stored
                 * in a response is not altered by later calls on this builder.
                 */
                public Builder setBelongType(String value) {
                    copyOnWrite();
                    instance.setBelongType(value);
                    return this;
                }

                public boolean hasBelongTypeName() {
                    return instance.hasBelongTypeName();
                }

                public String getBelongTypeName() {
                    return instance.getBelongTypeName();
                }

                public Builder setBelongTypeName(String value) {
                    copyOnWrite();
                    instance.setBelongTypeName(value);
                    return this;
                }

                public boolean hasBelongBizId() {
                    return instance.hasBelongBizId();
                }

                public String getBelongBizId() {
                    return instance.getBelongBizId();
                }

                public Builder setBelongBizId(String value) {
                    copyOnWrite();
                    instance.setBelongBizId(value);
                    return this;
                }

                public boolean hasBelongBizName() {
                    return instance.hasBelongBizName();
                }

                public String getBelongBizName() {
                    return instance.getBelongBizName();
                }

                public Builder setBelongBizName(String value) {
                    copyOnWrite();
                    instance.setBelongBizName(value);
                    return this;
                }

                public boolean hasSubPin() {
                    return instance.hasSubPin();
                }

                public String getSubPin() {
                    return instance.getSubPin();
                }

                public Builder setSubPin(String value) {
                    copyOnWrite();
                    instance.setSubPin(value);
                    return this;
                }

            }
        }
    }

    /**
     * Reconnection request with the client IP the navigation reported.
     */
    public static final class MobileReConnectionReq extends GeneratedMessageLite<MobileReConnectionReq, MobileReConnectionReq.Builder> {
        /**
         * This message has only field 1, parsed as tag 10. Parsing LoginMobileReq bytes as this
         * type would put their aes value into clientIp and keep their field 6 as an unknown field.
         */
        public static final int CLIENTIP_FIELD_NUMBER = 1;
        private static final MobileReConnectionReq DEFAULT_INSTANCE = new MobileReConnectionReq();
        private static volatile Parser<MobileReConnectionReq> PARSER;
        /**
         * Only bit 0x01 is used, for clientIp.
         */
        private int bitField0_;
        private String clientIp_ = "";

        private MobileReConnectionReq() {
        }

        public static MobileReConnectionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileReConnectionReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasClientIp() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getClientIp() {
            return clientIp_;
        }

        private void setClientIp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            clientIp_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // With clientIp unset and no unknown fields, nothing is written at all, so the
            // encoding is zero bytes long.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getClientIp());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getClientIp());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static MobileReConnectionReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileReConnectionReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileReConnectionReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileReConnectionReq other = (MobileReConnectionReq) arg1;
                    // A merge takes the other message's clientIp only if the other has it set;
                    // otherwise this message's value and bit stay.
                    clientIp_ = visitor.visitString(hasClientIp(), clientIp_, other.hasClientIp(), other.clientIp_);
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
                                // Field 1 arrives as tag 10, and a repeated value keeps the last
                                // one.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    clientIp_ = s;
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
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MobileReConnectionReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MobileReConnectionReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for MobileReConnectionReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileReConnectionReq, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasClientIp() {
                return instance.hasClientIp();
            }

            public String getClientIp() {
                return instance.getClientIp();
            }

            /**
             * The setter copies first, then sets bit 0x01. A null value throws and leaves the
             * field as it was.
             */
            public Builder setClientIp(String value) {
                copyOnWrite();
                instance.setClientIp(value);
                return this;
            }

        }
    }

    /**
     * Answer to MobileReConnectionReq.
     */
    public static final class MobileReConnectionResp extends GeneratedMessageLite<MobileReConnectionResp, MobileReConnectionResp.Builder> {
        /**
         * The message declares no fields, so it has no bitField0_ and no per-field state.
         */
        private static final MobileReConnectionResp DEFAULT_INSTANCE = new MobileReConnectionResp();
        private static volatile Parser<MobileReConnectionResp> PARSER;

        private MobileReConnectionResp() {
        }

        public static MobileReConnectionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileReConnectionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Only unknown fields are written, so encoding a parsed instance reproduces whatever
         * fields arrived on the wire. A fresh instance encodes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        /**
         * The size is the unknown fields alone, so a message built with newBuilder() reports 0.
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

        public static MobileReConnectionResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileReConnectionResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileReConnectionResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // No declared fields exist to merge or compare, so the case returns this
                // unchanged.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileReConnectionResp other = (MobileReConnectionResp) arg1;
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
                                // Every nonzero tag lands here and is kept in unknownFields, since
                                // the message declares nothing to match against.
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
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // The parser is created lazily with the same double-checked locking as the other
                // types.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MobileReConnectionResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MobileReConnectionResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // This block freezes the shared empty instance, which serves both as the parse
            // prototype and as the builder seed.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for MobileReConnectionResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileReConnectionResp, Builder> {
            /**
             * No setters are declared, so a builder from newBuilder() builds a message with no
             * declared content.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }
}
