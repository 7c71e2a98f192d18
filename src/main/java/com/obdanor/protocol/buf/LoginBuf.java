/*
 * Holds the protocol-buffer messages for login sessions, each a nested final class: heartbeat,
 * device list, device rename and delete, logout, logout notice, foreground and background answers,
 * and profile and operator responses with their nested info messages. Messages with optional
 * fields record presence in bitField0_, write only fields whose bit is set, and cache their
 * encoded size. Every library request (new instance, merge, stream parse, parser lookup) goes
 * through each type's dynamicMethod switch. Values are built through each type's Builder, which is
 * the only way to reach the private setters. Parsing goes through a lazily created parser backed
 * by the frozen default instance.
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
 * Holder for the session messages of the TCP login service: heartbeat, login devices, logout and the logout notice.
 */
public final class LoginBuf {
    /**
     * Private constructor: LoginBuf only serves as a namespace for the nested message types, so
     * nothing creates an instance of it.
     */
    private LoginBuf() {
    }

    /**
     * None of these messages declares extensions, so this leaves the registry untouched and can be
     * called at any point without effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Heartbeat request (command 1001); carries the assistant (device) id.
     */
    public static final class LoginHeartReq extends GeneratedMessageLite<LoginHeartReq, LoginHeartReq.Builder> {
        /**
         * Field number 1 combined with wire type 2 (length-delimited) gives the tag (1 << 3) | 2 =
         * 10, which writeTo emits and MERGE_FROM_STREAM matches.
         */
        public static final int ASSISTANTID_FIELD_NUMBER = 1;
        /**
         * Shared empty instance. It backs getDefaultInstance, seeds every new Builder and serves
         * the parser, so it must never change; the static block freezes it once the class loads.
         */
        private static final LoginHeartReq DEFAULT_INSTANCE = new LoginHeartReq();
        /**
         * Filled in on the first GET_PARSER request. The volatile modifier lets the double-checked
         * locking there publish a fully built parser to every thread.
         */
        private static volatile Parser<LoginHeartReq> PARSER;
        /**
         * Presence bits: 0x1 records that assistantId was set or read from the stream, even when
         * its value is the empty string. writeTo, getSerializedSize and VISIT test this bit
         * instead of comparing the string with its default.
         */
        private int bitField0_;
        /**
         * Initialised at declaration so getAssistantId never returns null, not even on the default
         * instance.
         */
        private String assistantId_ = "";

        /**
         * Private, so instances come only from the static default, from NEW_MUTABLE_INSTANCE (used
         * by builders and the parser), or from parsing.
         */
        private LoginHeartReq() {
        }

        /**
         * Returns the frozen shared instance. On it hasAssistantId is false and getAssistantId
         * yields the empty string, so callers can read it without null checks.
         */
        public static LoginHeartReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * getParserForType goes through dynamicMethod's GET_PARSER case, so every caller gets the
         * same lazily built parser.
         */
        public static Parser<LoginHeartReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Tests presence, not content. After setAssistantId("") this returns true while
         * getAssistantId is still empty, and the field is written to the wire.
         */
        public boolean hasAssistantId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        /**
         * Returns the stored string without looking at the presence bit, so an unset field and an
         * explicitly empty one read the same here. Use hasAssistantId to tell them apart.
         */
        public String getAssistantId() {
            return assistantId_;
        }

        /**
         * Only reachable through Builder.setAssistantId after copyOnWrite. The null check runs
         * before any state changes, so a rejected argument leaves both the bit and the old value
         * as they were.
         */
        private void setAssistantId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set together with the value, so writeTo emits the field from this point
            // on.
            bitField0_ |= 0x00000001;
            assistantId_ = value;
        }

        /**
         * Writes known fields in field-number order, then replays the unknown fields captured
         * while parsing. Data this class does not recognise therefore survives a parse-then-write
         * round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Unset fields are skipped entirely. A field set to the empty string is still written:
            // tag 10 followed by length 0, two bytes in all.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getAssistantId());
            }
            // unknownFields holds every tag met during parsing that no case matched. Writing it
            // last places those bytes after the known field.
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded byte count once and keeps it in memoizedSerializedSize. The value
         * -1 marks "not computed yet", so any other cached value is returned at once.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // Tag byte, length varint and UTF-8 bytes. An assistantId of "abc" costs 1 + 1 + 3
                // = 5 bytes; a 200-byte id needs a two-byte length varint, giving 1 + 2 + 200 =
                // 203.
                size += CodedOutputStream.computeStringSize(1, getAssistantId());
            }
            size += unknownFields.getSerializedSize();
            // The cache stays valid because a built message is not changed afterwards: builder
            // setters copy before writing, so a cached size still matches the bytes writeTo
            // produces.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses through the default instance's parser. Malformed input is reported as
         * InvalidProtocolBufferException; bytes with other field numbers are kept as unknown
         * fields rather than rejected.
         */
        public static LoginHeartReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array counterpart of the ByteString overload. An empty array parses to a message
         * with no field set, equal in content to the default instance.
         */
        public static LoginHeartReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Starts a builder on the default instance. A build() right away yields an empty request;
         * each setter adds one field to the result.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single entry point through which the base class asks for per-type behaviour. Each
         * MethodToInvoke case answers one kind of request, and arg0/arg1 carry request-specific
         * objects: a visitor and the other message, or an input stream and an extension registry.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable message, used by copyOnWrite and by the parser as the object to
                // fill.
                case NEW_MUTABLE_INSTANCE:
                    return new LoginHeartReq();
                // No field is required, so the initialisation check always passes. Any non-null
                // answer reports success, and the default instance serves as that answer.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // A single string field needs no freezing, because Java strings cannot change;
                // nothing is done here.
                case MAKE_IMMUTABLE:
                    return null;
                // The Builder constructor is private, so this case is how the base class obtains
                // builders for this type.
                case NEW_BUILDER:
                    return new Builder();
                // Serves both merging and comparing two messages; the visitor passed in arg0
                // decides which.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginHeartReq other = (LoginHeartReq) arg1;
                    // Under the merge visitor, other's assistantId replaces this one only when
                    // other.hasAssistantId() is true; if other never set the field, the current
                    // value stays.
                    assistantId_ = visitor.visitString(hasAssistantId(), assistantId_, other.hasAssistantId(), other.assistantId_);
                    // Presence bits change only during a merge. A comparing visitor must leave
                    // both messages as they were, so the bits are not touched for it.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // OR-ing keeps bits set on either side: this 0x0 merged with other 0x1
                        // gives 0x1, so a value taken from other is also written by writeTo.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads fields from the stream into this object until the input ends or an
                // end-group tag appears. The extension registry in arg1 is never consulted because
                // this message has no extensions.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, which ends the loop. Any
                            // other value packs the field number and the wire type together.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited. If the field appears twice
                                // in one stream, the later value overwrites the earlier one, so
                                // the last occurrence wins.
                                case 10: {
                                    // The string is read into a local first. If the read fails, it
                                    // throws before either the bit or the field changes.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    assistantId_ = s;
                                    break;
                                }
                                // Unmatched tags, including field 1 sent with an unexpected wire
                                // type, are stored as unknown fields. parseUnknownField returns
                                // false for an end-group tag, which stops the loop.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException. setUnfinishedMessage attaches this partly
                        // filled message to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException with
                        // the same message, so both kinds of failure reach the caller as one error
                        // type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return or break, so after the loop ends normally
                // control falls through to here and the call returns the default instance. The
                // parsed values remain in this object.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the outer test avoids the lock once the parser exists,
                // and the inner test stops two threads from each creating a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginHeartReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginHeartReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any request kind this type does not handle is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared instance when the class loads, before any builder or parser can
            // reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginHeartReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginHeartReq, Builder> {
            /**
             * Private: builders come only from newBuilder or from the NEW_BUILDER case.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reads straight from the builder's current instance; reading never triggers a copy.
             */
            public boolean hasAssistantId() {
                return instance.hasAssistantId();
            }

            public String getAssistantId() {
                return instance.getAssistantId();
            }

            /**
             * Returns this so setters can be chained. A null value throws NullPointerException
             * from the message setter after copyOnWrite, and the builder's field values stay as
             * before.
             */
            public Builder setAssistantId(String value) {
                copyOnWrite();
                instance.setAssistantId(value);
                return this;
            }

        }
    }

    /**
     * Heartbeat answer with the server time in milliseconds as text.
     */
    public static final class LoginHeartResp extends GeneratedMessageLite<LoginHeartResp, LoginHeartResp.Builder> {
        /**
         * Field 1, length-delimited, so the wire tag is (1 << 3) | 2 = 10, the value matched in
         * MERGE_FROM_STREAM.
         */
        public static final int TIME_FIELD_NUMBER = 1;
        /**
         * Frozen in the static block. getTime on it returns the empty string, so an unset response
         * reads as empty text rather than null.
         */
        private static final LoginHeartResp DEFAULT_INSTANCE = new LoginHeartResp();
        private static volatile Parser<LoginHeartResp> PARSER;
        private int bitField0_;
        /**
         * Kept as text exactly as received; nothing in this class parses it as a number.
         */
        private String time_ = "";

        private LoginHeartResp() {
        }

        public static LoginHeartResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginHeartResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True once a time arrives in the stream or is set through the builder, even if that text
         * is empty.
         */
        public boolean hasTime() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getTime() {
            return time_;
        }

        /**
         * Null is rejected before the bit is set, so hasTime stays false after a failed call.
         */
        private void setTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            time_ = value;
        }

        /**
         * Writes the time only when its bit is set, followed by any unknown fields kept from
         * parsing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getTime());
            }
            unknownFields.writeTo(output);
        }

        /**
         * A 13-character time text costs 1 tag byte + 1 length byte + 13 = 15 bytes. The result is
         * cached in memoizedSerializedSize until the next instance.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getTime());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a heartbeat answer. Bytes with other field numbers are kept as unknown fields
         * instead of causing a failure.
         */
        public static LoginHeartResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginHeartResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Same dispatch scheme as LoginHeartReq, applied to the single time field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginHeartResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginHeartResp other = (LoginHeartResp) arg1;
                    // During a merge this time is kept unless other carries its own.
                    time_ = visitor.visitString(hasTime(), time_, other.hasTime(), other.time_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parse loop: tag 10 fills the time, tag 0 ends the input, and anything else is
                // stored as unknown or ends the loop.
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
                                // A second tag 10 in the same stream replaces the first time, so
                                // the last value wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    time_ = s;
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
                        // Wraps the parse error with the partly read response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fall-through when the parse loop finishes without error.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazily creates the one parser shared by all threads, with the same
                // double-checked locking as the other types.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginHeartResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginHeartResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared instance before first use.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginHeartResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginHeartResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasTime() {
                return instance.hasTime();
            }

            public String getTime() {
                return instance.getTime();
            }

            /**
             * Copies away from the shared message first, then stores the value; a null throws
             * NullPointerException.
             */
            public Builder setTime(String value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

        }
    }

    /**
     * Devices the account is logged in on with its password (command 1012).
     */
    public static final class LoginDevicesResp extends GeneratedMessageLite<LoginDevicesResp, LoginDevicesResp.Builder> {
        /**
         * Repeated embedded message on field 1. Each element is written as its own tag-10 record,
         * so a list of three devices appears on the wire as three separate length-delimited
         * entries.
         */
        public static final int DEVICES_FIELD_NUMBER = 1;
        private static final LoginDevicesResp DEFAULT_INSTANCE = new LoginDevicesResp();
        private static volatile Parser<LoginDevicesResp> PARSER;
        /**
         * Starts as the library's shared empty list, which may not be modifiable.
         * ensureDevicesIsMutable swaps in a modifiable copy before the first add.
         */
        private Internal.ProtobufList<LoginDeviceInfo> devices_ = emptyProtobufList();

        private LoginDevicesResp() {
        }

        public static LoginDevicesResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginDevicesResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the internal list itself, not a copy. After MAKE_IMMUTABLE the list is frozen,
         * so a built message cannot be changed through this reference.
         */
        public List<LoginDeviceInfo> getDevicesList() {
            return devices_;
        }

        /**
         * Zero for the default instance and for any response that listed no devices.
         */
        public int getDevicesCount() {
            return devices_.size();
        }

        /**
         * Plain list access: an index outside 0 to getDevicesCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public LoginDeviceInfo getDevices(int index) {
            return devices_.get(index);
        }

        /**
         * Copies only when needed: a frozen or shared list is replaced by a modifiable copy, while
         * a list that is already modifiable is used in place.
         */
        private void ensureDevicesIsMutable() {
            if (!devices_.isModifiable()) {
                devices_ = GeneratedMessageLite.mutableCopy(devices_);
            }
        }

        /**
         * Rejects null before touching the list, so a failed add leaves the count unchanged.
         */
        private void addDevices(LoginDeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevicesIsMutable();
            devices_.add(value);
        }

        /**
         * Unlike addDevices this has no null check of its own; the list is made modifiable first
         * and AbstractMessageLite.addAll then appends the values.
         */
        private void addAllDevices(Iterable<? extends LoginDeviceInfo> values) {
            ensureDevicesIsMutable();
            AbstractMessageLite.addAll(values, devices_);
        }

        /**
         * Writes the devices in list order. Parsing appends each record as it is read, so the
         * order survives a round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty list writes nothing here; a response with no devices and no unknown fields
            // encodes to zero bytes.
            for (int i = 0; i < devices_.size(); i++) {
                output.writeMessage(1, devices_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < devices_.size(); i++) {
                // Each element costs tag + length varint + its own size: a device that encodes to
                // 40 bytes adds 1 + 1 + 40 = 42.
                size += CodedOutputStream.computeMessageSize(1, devices_.get(i));
            }
            size += unknownFields.getSerializedSize();
            // Cached so repeated writes do not walk the list and every device again.
            memoizedSerializedSize = size;
            return size;
        }

        public static LoginDevicesResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginDevicesResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the device list; unlike the single-field types, freezing here also has to
         * lock the list.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginDevicesResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built response cannot gain devices. A builder that
                    // adds later goes through ensureDevicesIsMutable, which copies the frozen list
                    // first.
                    devices_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // A repeated field has no presence bit. Under the merge visitor, other's devices
                // are appended after this list, so merging [A] with [B, C] gives [A, B, C].
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginDevicesResp other = (LoginDevicesResp) arg1;
                    devices_ = visitor.visitList(devices_, other.devices_);
                    return this;
                }
                // Parse loop for the list; each device record is parsed as a nested message.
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
                                // Each tag-10 record is parsed with LoginDeviceInfo's parser and
                                // appended, so repeated occurrences accumulate rather than
                                // overwrite.
                                case 10:
                                    // The list may still be the frozen empty list from the field
                                    // initialiser, so it is made modifiable before the first
                                    // append.
                                    ensureDevicesIsMutable();
                                    devices_.add(input.readMessage(LoginDeviceInfo.parser(), extensionRegistry));
                                    break;
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps parse errors, attaching the devices read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after a successful parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginDevicesResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginDevicesResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the default instance and, through MAKE_IMMUTABLE, its empty list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginDevicesResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginDevicesResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Wraps the list in an unmodifiable view, so additions must go through addDevices or
             * addAllDevices, which copy shared state first.
             */
            public List<LoginDeviceInfo> getDevicesList() {
                return java.util.Collections.unmodifiableList(instance.getDevicesList());
            }

            /**
             * Appends one device; a null throws NullPointerException and leaves the list as it
             * was.
             */
            public Builder addDevices(LoginDeviceInfo value) {
                copyOnWrite();
                instance.addDevices(value);
                return this;
            }

            /**
             * Appends every element of values in iteration order after the existing devices.
             */
            public Builder addAllDevices(Iterable<? extends LoginDeviceInfo> values) {
                copyOnWrite();
                instance.addAllDevices(values);
                return this;
            }

        }

        /**
         * One device of the account.
         */
        public static final class LoginDeviceInfo extends GeneratedMessageLite<LoginDeviceInfo, LoginDeviceInfo.Builder> {
            /**
             * Field numbers 1 to 6. The five strings are length-delimited, so their tags are 10,
             * 18, 26, 34 and 42; online is a varint with tag (6 << 3) | 0 = 48.
             */
            public static final int DEVICEID_FIELD_NUMBER = 1;
            public static final int DEVICENAME_FIELD_NUMBER = 2;
            public static final int DEVICETYPE_FIELD_NUMBER = 3;
            public static final int LASTLOGINTIME_FIELD_NUMBER = 4;
            public static final int PLATFORM_FIELD_NUMBER = 5;
            public static final int ONLINE_FIELD_NUMBER = 6;
            private static final LoginDeviceInfo DEFAULT_INSTANCE = new LoginDeviceInfo();
            private static volatile Parser<LoginDeviceInfo> PARSER;
            /**
             * One bit per field: 0x1 deviceId, 0x2 deviceName, 0x4 deviceType, 0x8 lastloginTime,
             * 0x10 platform, 0x20 online. After setting the name and online the value is 0x22.
             */
            private int bitField0_;
            private String deviceId_ = "";
            private String deviceName_ = "";
            private String deviceType_ = "";
            private String lastloginTime_ = "";
            private String platform_ = "";
            /**
             * Defaults to false; only bit 0x20 tells a false that was sent apart from a value that
             * is missing.
             */
            private boolean online_;

            private LoginDeviceInfo() {
            }

            public static LoginDeviceInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<LoginDeviceInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Presence of deviceId, independent of whether the id is empty.
             */
            public boolean hasDeviceId() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getDeviceId() {
                return deviceId_;
            }

            /**
             * Null is rejected before the bit is set, so a failed call leaves hasDeviceId
             * unchanged.
             */
            private void setDeviceId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                deviceId_ = value;
            }

            public boolean hasDeviceName() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public String getDeviceName() {
                return deviceName_;
            }

            /**
             * An empty name is accepted and still counts as present.
             */
            private void setDeviceName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                deviceName_ = value;
            }

            public boolean hasDeviceType() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public String getDeviceType() {
                return deviceType_;
            }

            private void setDeviceType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                deviceType_ = value;
            }

            /**
             * lastloginTime is kept as text; this class checks no format.
             */
            public boolean hasLastloginTime() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public String getLastloginTime() {
                return lastloginTime_;
            }

            private void setLastloginTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                lastloginTime_ = value;
            }

            public boolean hasPlatform() {
                return (bitField0_ & 0x00000010) == 0x00000010;
            }

            public String getPlatform() {
                return platform_;
            }

            /**
             * Same rule as the other string setters: null throws, anything else is stored and
             * marked present.
             */
            private void setPlatform(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                platform_ = value;
            }

            /**
             * Needed because getOnline returns false both when false was sent and when nothing was
             * sent.
             */
            public boolean hasOnline() {
                return (bitField0_ & 0x00000020) == 0x00000020;
            }

            public boolean getOnline() {
                return online_;
            }

            /**
             * A primitive needs no null check, so this call always succeeds and marks online as
             * present.
             */
            private void setOnline(boolean value) {
                bitField0_ |= 0x00000020;
                online_ = value;
            }

            /**
             * Writes present fields in order 1 to 6. A device with only deviceId "d1" and online
             * true encodes as 10, 2, 'd', '1', then 48, 1: six bytes.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, getDeviceId());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeString(2, getDeviceName());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeString(3, getDeviceType());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    output.writeString(4, getLastloginTime());
                }
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                    output.writeString(5, getPlatform());
                }
                if ((bitField0_ & 0x00000020) == 0x00000020) {
                    // The boolean is written as a one-byte varint, 1 for true and 0 for false.
                    output.writeBool(6, online_);
                }
                unknownFields.writeTo(output);
            }

            /**
             * Sums the present fields with the same bit tests as writeTo, so the size always
             * matches what writeTo emits.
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
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeStringSize(2, getDeviceName());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeStringSize(3, getDeviceType());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    size += CodedOutputStream.computeStringSize(4, getLastloginTime());
                }
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                    size += CodedOutputStream.computeStringSize(5, getPlatform());
                }
                if ((bitField0_ & 0x00000020) == 0x00000020) {
                    // computeBoolSize is always 2 here: one tag byte for field 6 plus one value
                    // byte.
                    size += CodedOutputStream.computeBoolSize(6, online_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static LoginDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static LoginDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Dispatch for a device entry; five strings and a boolean, all stored as immutable
             * values.
             */
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new LoginDeviceInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Strings and a boolean cannot be changed once stored, so there is nothing to
                    // freeze.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    // Visits the six fields one by one, each taking other's value only where other
                    // has that field set.
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        LoginDeviceInfo other = (LoginDeviceInfo) arg1;
                        deviceId_ = visitor.visitString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
                        deviceName_ = visitor.visitString(hasDeviceName(), deviceName_, other.hasDeviceName(), other.deviceName_);
                        deviceType_ = visitor.visitString(hasDeviceType(), deviceType_, other.hasDeviceType(), other.deviceType_);
                        lastloginTime_ = visitor.visitString(hasLastloginTime(), lastloginTime_, other.hasLastloginTime(), other.lastloginTime_);
                        platform_ = visitor.visitString(hasPlatform(), platform_, other.hasPlatform(), other.platform_);
                        // visitBoolean follows the same rule as the strings: other's online
                        // replaces this one only when other has bit 0x20.
                        online_ = visitor.visitBoolean(hasOnline(), online_, other.hasOnline(), other.online_);
                        // Bits are merged only for a merge, leaving both messages unchanged when
                        // they are compared.
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Parse loop for one device record, fed the bytes of a single tag-10 entry of
                    // LoginDevicesResp.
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
                                    // Tag 10 = (1 << 3) | 2, the deviceId field; a repeated id
                                    // overwrites the earlier one.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        deviceId_ = s;
                                        break;
                                    }
                                    // Tag 18 = (2 << 3) | 2, the deviceName field.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        deviceName_ = s;
                                        break;
                                    }
                                    // Tag 26 = (3 << 3) | 2, the deviceType field.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        deviceType_ = s;
                                        break;
                                    }
                                    // Tag 34 = (4 << 3) | 2, the lastloginTime field.
                                    case 34: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        lastloginTime_ = s;
                                        break;
                                    }
                                    // Tag 42 = (5 << 3) | 2, the platform field.
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000010;
                                        platform_ = s;
                                        break;
                                    }
                                    // Tag 48 = (6 << 3) | 0, a varint. readBool treats any
                                    // non-zero varint as true, so a value of 2 also reads as
                                    // online.
                                    case 48:
                                        bitField0_ |= 0x00000020;
                                        online_ = input.readBool();
                                        break;
                                    // Unknown tags are kept and written back later by writeTo.
                                    default:
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with the partly filled device attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Reached by fall-through after a successful parse loop.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (LoginDeviceInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<LoginDeviceInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                // Freezes the shared empty device before first use.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for LoginDeviceInfo; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<LoginDeviceInfo, Builder> {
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
                 * Setters copy the message away from shared state before writing; a null throws
                 * and changes nothing.
                 */
                public Builder setDeviceId(String value) {
                    copyOnWrite();
                    instance.setDeviceId(value);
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

                public boolean hasLastloginTime() {
                    return instance.hasLastloginTime();
                }

                public String getLastloginTime() {
                    return instance.getLastloginTime();
                }

                public Builder setLastloginTime(String value) {
                    copyOnWrite();
                    instance.setLastloginTime(value);
                    return this;
                }

                public boolean hasPlatform() {
                    return instance.hasPlatform();
                }

                public String getPlatform() {
                    return instance.getPlatform();
                }

                public Builder setPlatform(String value) {
                    copyOnWrite();
                    instance.setPlatform(value);
                    return this;
                }

                public boolean hasOnline() {
                    return instance.hasOnline();
                }

                public boolean getOnline() {
                    return instance.getOnline();
                }

                /**
                 * Marks online present even when the value is false, so writeTo will send a 0.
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
     * Removes a login device (command 1014).
     */
    public static final class LoginDeleteDeviceReq extends GeneratedMessageLite<LoginDeleteDeviceReq, LoginDeleteDeviceReq.Builder> {
        /**
         * Field 1 carries deviceId and field 2 platForm, written with tags 10 and 18.
         */
        public static final int DEVICEID_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        private static final LoginDeleteDeviceReq DEFAULT_INSTANCE = new LoginDeleteDeviceReq();
        private static volatile Parser<LoginDeleteDeviceReq> PARSER;
        /**
         * 0x1 marks deviceId present and 0x2 marks platForm present.
         */
        private int bitField0_;
        private String deviceId_ = "";
        /**
         * Sent under field number 2; the name of the Java field has no effect on the encoding.
         */
        private String platForm_ = "";

        private LoginDeleteDeviceReq() {
        }

        public static LoginDeleteDeviceReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginDeleteDeviceReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasDeviceId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDeviceId() {
            return deviceId_;
        }

        /**
         * Null is rejected before the bit is set, so the request keeps its earlier state.
         */
        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            deviceId_ = value;
        }

        public boolean hasPlatForm() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getPlatForm() {
            return platForm_;
        }

        /**
         * Same null rule as setDeviceId, for the second field.
         */
        private void setPlatForm(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            platForm_ = value;
        }

        /**
         * With deviceId "abc" and platForm unset, the output is 10, 3, 'a', 'b', 'c': five bytes,
         * with no bytes for the missing field.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDeviceId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getPlatForm());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Uses the same bit tests as writeTo so the cached size matches the written bytes.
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
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getPlatForm());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static LoginDeleteDeviceReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginDeleteDeviceReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the delete request, covering two string fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginDeleteDeviceReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginDeleteDeviceReq other = (LoginDeleteDeviceReq) arg1;
                    // Each field is merged on its own: other's deviceId wins only when other has
                    // it set, and the same holds for platForm on the next line.
                    deviceId_ = visitor.visitString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
                    platForm_ = visitor.visitString(hasPlatForm(), platForm_, other.hasPlatForm(), other.platForm_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parse loop: tags 10 and 18 fill the two fields; anything else is kept as
                // unknown.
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
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    deviceId_ = s;
                                    break;
                                }
                                // Tag 18 = (2 << 3) | 2, the platForm field.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    platForm_ = s;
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
                        // Wraps the parse error with the partly read request attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after a successful parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginDeleteDeviceReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginDeleteDeviceReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty request.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginDeleteDeviceReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginDeleteDeviceReq, Builder> {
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
             * Copies away from shared state, then stores the id; null throws NullPointerException.
             */
            public Builder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public boolean hasPlatForm() {
                return instance.hasPlatForm();
            }

            public String getPlatForm() {
                return instance.getPlatForm();
            }

            /**
             * Same pattern for platForm: copy first, then set; null throws.
             */
            public Builder setPlatForm(String value) {
                copyOnWrite();
                instance.setPlatForm(value);
                return this;
            }

        }
    }

    /**
     * Answer to LoginDeleteDeviceReq; success is told by the packet header.
     */
    public static final class LoginDeleteDeviceResp extends GeneratedMessageLite<LoginDeleteDeviceResp, LoginDeleteDeviceResp.Builder> {
        /**
         * This message declares no fields; its only content is whatever unknown fields a parse
         * kept.
         */
        private static final LoginDeleteDeviceResp DEFAULT_INSTANCE = new LoginDeleteDeviceResp();
        private static volatile Parser<LoginDeleteDeviceResp> PARSER;

        private LoginDeleteDeviceResp() {
        }

        public static LoginDeleteDeviceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginDeleteDeviceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Only unknown fields are written, so a freshly built response encodes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        /**
         * The size is 0 unless parsing kept unknown fields; it is cached like the other types.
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
         * Any well-formed input parses successfully, with every field met stored as unknown.
         */
        public static LoginDeleteDeviceResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginDeleteDeviceResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a message with no declared fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginDeleteDeviceResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With no fields there is nothing to merge or compare, so the visit returns this
                // unchanged.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginDeleteDeviceResp other = (LoginDeleteDeviceResp) arg1;
                    return this;
                }
                // Only two outcomes per tag: 0 ends the loop, and everything else is stored as
                // unknown or ends it.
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
                        // Wraps the parse error with the partial response attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginDeleteDeviceResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginDeleteDeviceResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty response.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginDeleteDeviceResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginDeleteDeviceResp, Builder> {
            /**
             * This builder has no field setters; build() yields a response with no content.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Renames a login device (command 1013).
     */
    public static final class LoginModifyDevicesNameReq extends GeneratedMessageLite<LoginModifyDevicesNameReq, LoginModifyDevicesNameReq.Builder> {
        /**
         * deviceId, deviceName and platform use field numbers 1, 2 and 3, giving tags 10, 18 and
         * 26.
         */
        public static final int DEVICEID_FIELD_NUMBER = 1;
        public static final int DEVICENAME_FIELD_NUMBER = 2;
        public static final int PLATFORM_FIELD_NUMBER = 3;
        private static final LoginModifyDevicesNameReq DEFAULT_INSTANCE = new LoginModifyDevicesNameReq();
        private static volatile Parser<LoginModifyDevicesNameReq> PARSER;
        /**
         * 0x1 deviceId, 0x2 deviceName, 0x4 platform; a request with all three set holds 0x7.
         */
        private int bitField0_;
        private String deviceId_ = "";
        private String deviceName_ = "";
        private String platform_ = "";

        private LoginModifyDevicesNameReq() {
        }

        public static LoginModifyDevicesNameReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginModifyDevicesNameReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasDeviceId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDeviceId() {
            return deviceId_;
        }

        /**
         * Null is rejected before any state changes.
         */
        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            deviceId_ = value;
        }

        public boolean hasDeviceName() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * An empty name is accepted and marked present, so it is sent as a zero-length string.
         */
        private void setDeviceName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            deviceName_ = value;
        }

        public boolean hasPlatform() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getPlatform() {
            return platform_;
        }

        /**
         * Same null rule for the third field.
         */
        private void setPlatform(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            platform_ = value;
        }

        /**
         * With all three fields set to 1-, 4- and 3-byte values, the output is (1+1+1) + (1+1+4) +
         * (1+1+3) = 14 bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDeviceId());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDeviceName());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeString(3, getPlatform());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached with the same bit tests as writeTo.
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
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDeviceName());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeStringSize(3, getPlatform());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static LoginModifyDevicesNameReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginModifyDevicesNameReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the rename request, covering three string fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginModifyDevicesNameReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginModifyDevicesNameReq other = (LoginModifyDevicesNameReq) arg1;
                    // Each of the three fields is merged on its own, taking other's value only
                    // where other has it set.
                    deviceId_ = visitor.visitString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
                    deviceName_ = visitor.visitString(hasDeviceName(), deviceName_, other.hasDeviceName(), other.deviceName_);
                    platform_ = visitor.visitString(hasPlatform(), platform_, other.hasPlatform(), other.platform_);
                    // Presence bits are combined only for a merge, not for a comparison.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parse loop for the three fields; repeated tags overwrite earlier values.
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
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    deviceId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    deviceName_ = s;
                                    break;
                                }
                                // Tag 26 = (3 << 3) | 2, the platform field.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    platform_ = s;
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
                        // Wraps the parse error with the partial request attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after a successful parse loop.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginModifyDevicesNameReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginModifyDevicesNameReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty request.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginModifyDevicesNameReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginModifyDevicesNameReq, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDeviceId() {
                return instance.hasDeviceId();
            }

            public String getDeviceId() {
                return instance.getDeviceId();
            }

            public Builder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public boolean hasDeviceName() {
                return instance.hasDeviceName();
            }

            public String getDeviceName() {
                return instance.getDeviceName();
            }

            /**
             * Copies away from shared state, then sets the new name; null throws.
             */
            public Builder setDeviceName(String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public boolean hasPlatform() {
                return instance.hasPlatform();
            }

            public String getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

        }
    }

    /**
     * Answer to LoginModifyDevicesNameReq; success is told by the packet header.
     */
    public static final class LoginModifyDevicesNameResp extends GeneratedMessageLite<LoginModifyDevicesNameResp, LoginModifyDevicesNameResp.Builder> {
        /**
         * No declared fields; the content is limited to unknown fields kept from parsing.
         */
        private static final LoginModifyDevicesNameResp DEFAULT_INSTANCE = new LoginModifyDevicesNameResp();
        private static volatile Parser<LoginModifyDevicesNameResp> PARSER;

        private LoginModifyDevicesNameResp() {
        }

        public static LoginModifyDevicesNameResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginModifyDevicesNameResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A freshly built answer writes no bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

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

        public static LoginModifyDevicesNameResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginModifyDevicesNameResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a field-less message; VISIT and the parse loop have nothing to fill.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginModifyDevicesNameResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Nothing to merge or compare, so the visit returns this unchanged.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginModifyDevicesNameResp other = (LoginModifyDevicesNameResp) arg1;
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
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial answer attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginModifyDevicesNameResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginModifyDevicesNameResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty answer.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginModifyDevicesNameResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginModifyDevicesNameResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Logout request (command 1003); logoutType 0 keeps the profile, 1 clears it.
     */
    public static final class LogoutReq extends GeneratedMessageLite<LogoutReq, LogoutReq.Builder> {
        /**
         * Field 1 is an int32 varint, so the tag is (1 << 3) | 0 = 8, matched in
         * MERGE_FROM_STREAM.
         */
        public static final int LOGOUTTYPE_FIELD_NUMBER = 1;
        private static final LogoutReq DEFAULT_INSTANCE = new LogoutReq();
        private static volatile Parser<LogoutReq> PARSER;
        private int bitField0_;
        /**
         * Zero by default, so only hasLogoutType tells an explicit 0 apart from a request that
         * never set the field.
         */
        private int logoutType_;

        private LogoutReq() {
        }

        public static LogoutReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LogoutReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasLogoutType() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getLogoutType() {
            return logoutType_;
        }

        /**
         * No range check: any int is stored and marked present.
         */
        private void setLogoutType(int value) {
            bitField0_ |= 0x00000001;
            logoutType_ = value;
        }

        /**
         * The type is written only when its bit is set; without it the request carries no type at
         * all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, logoutType_);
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
                // Logout type 1 costs 1 tag byte + 1 value byte = 2. A negative value is
                // sign-extended to a 10-byte varint, giving 11.
                size += CodedOutputStream.computeInt32Size(1, logoutType_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static LogoutReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogoutReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the logout request with a single int field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LogoutReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LogoutReq other = (LogoutReq) arg1;
                    // visitInt takes other's type only when other has it set, following the same
                    // rule as the string fields elsewhere.
                    logoutType_ = visitor.visitInt(hasLogoutType(), logoutType_, other.hasLogoutType(), other.logoutType_);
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
                                // Tag 8 is field 1 as a varint. The bit is set before the read, so
                                // a failed read leaves the bit set while the value stays as it
                                // was.
                                case 8:
                                    bitField0_ |= 0x00000001;
                                    // readInt32 reads a varint and keeps its low 32 bits, so the
                                    // 10-byte encoding of a negative value reads back as that
                                    // value.
                                    logoutType_ = input.readInt32();
                                    break;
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
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LogoutReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LogoutReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty request.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LogoutReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LogoutReq, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasLogoutType() {
                return instance.hasLogoutType();
            }

            public int getLogoutType() {
                return instance.getLogoutType();
            }

            /**
             * Copies away from shared state, then stores and marks the type present.
             */
            public Builder setLogoutType(int value) {
                copyOnWrite();
                instance.setLogoutType(value);
                return this;
            }

        }
    }

    /**
     * Answer to LogoutReq.
     */
    public static final class LogoutResp extends GeneratedMessageLite<LogoutResp, LogoutResp.Builder> {
        /**
         * No declared fields; content is limited to unknown fields kept from parsing.
         */
        private static final LogoutResp DEFAULT_INSTANCE = new LogoutResp();
        private static volatile Parser<LogoutResp> PARSER;

        private LogoutResp() {
        }

        public static LogoutResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LogoutResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A freshly built answer writes zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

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

        public static LogoutResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogoutResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a field-less message; the parse loop only keeps unknown fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LogoutResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LogoutResp other = (LogoutResp) arg1;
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
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial answer attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LogoutResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LogoutResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty answer.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LogoutResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LogoutResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Server push telling this device it was logged out, with the reason.
     */
    public static final class LogoutNotice extends GeneratedMessageLite<LogoutNotice, LogoutNotice.Builder> {
        /**
         * The reason text travels as field 1, length-delimited, tag 10.
         */
        public static final int DESC_FIELD_NUMBER = 1;
        private static final LogoutNotice DEFAULT_INSTANCE = new LogoutNotice();
        private static volatile Parser<LogoutNotice> PARSER;
        private int bitField0_;
        /**
         * Empty by default, so getDesc never returns null even for a notice without a reason.
         */
        private String desc_ = "";

        private LogoutNotice() {
        }

        public static LogoutNotice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LogoutNotice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Tells a notice sent with an empty reason apart from one with no reason field.
         */
        public boolean hasDesc() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getDesc() {
            return desc_;
        }

        /**
         * Null is rejected before the bit is set.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            desc_ = value;
        }

        /**
         * Writes the reason only when present, then any unknown fields kept from parsing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getDesc());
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
                // A 20-byte reason costs 1 + 1 + 20 = 22 bytes; reasons of 128 bytes or more need
                // a two-byte length varint.
                size += CodedOutputStream.computeStringSize(1, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses an incoming notice; unfamiliar fields are kept as unknown rather than rejected.
         */
        public static LogoutNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogoutNotice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for the notice with one string field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LogoutNotice();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LogoutNotice other = (LogoutNotice) arg1;
                    // During a merge, other's reason replaces this one only when other has it set.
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
                                // Tag 10 fills the reason; a repeated tag overwrites the earlier
                                // text.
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
                        // Wraps the parse error with the partial notice attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LogoutNotice.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LogoutNotice>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty notice.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LogoutNotice; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LogoutNotice, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * Copies away from shared state, then stores the reason; null throws.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

        }
    }

    /**
     * Answer to the report that the app came to the foreground.
     */
    public static final class LoginForegroundResp extends GeneratedMessageLite<LoginForegroundResp, LoginForegroundResp.Builder> {
        /**
         * No declared fields; content is limited to unknown fields kept from parsing.
         */
        private static final LoginForegroundResp DEFAULT_INSTANCE = new LoginForegroundResp();
        private static volatile Parser<LoginForegroundResp> PARSER;

        private LoginForegroundResp() {
        }

        public static LoginForegroundResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginForegroundResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A freshly built answer writes zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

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

        public static LoginForegroundResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginForegroundResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a field-less message.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginForegroundResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginForegroundResp other = (LoginForegroundResp) arg1;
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
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial answer attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginForegroundResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginForegroundResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty answer.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginForegroundResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginForegroundResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Answer to the report that the app went to the background.
     */
    public static final class LoginBackgroundResp extends GeneratedMessageLite<LoginBackgroundResp, LoginBackgroundResp.Builder> {
        /**
         * No declared fields; content is limited to unknown fields kept from parsing.
         */
        private static final LoginBackgroundResp DEFAULT_INSTANCE = new LoginBackgroundResp();
        private static volatile Parser<LoginBackgroundResp> PARSER;

        private LoginBackgroundResp() {
        }

        public static LoginBackgroundResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginBackgroundResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A freshly built answer writes zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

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

        public static LoginBackgroundResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginBackgroundResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Dispatch for a field-less message.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginBackgroundResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LoginBackgroundResp other = (LoginBackgroundResp) arg1;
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
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partial answer attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginBackgroundResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<LoginBackgroundResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared empty answer.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for LoginBackgroundResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginBackgroundResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }

    // LoginProfileResp and LoginOperatorResp: generated by protoc 3.0.0 (javalite) from
    // messages LoginProfileResp { optional LoginProfileInfo profile = 1; } and
    // LoginOperatorResp { optional LoginOperatorInfo operator = 1; }.
  public interface LoginProfileRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:loginbuf.LoginProfileResp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    boolean hasProfile();
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo getProfile();
  }
  /**
   * Protobuf type {@code loginbuf.LoginProfileResp}
   */
  public  static final class LoginProfileResp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginProfileResp, LoginProfileResp.Builder> implements
      // @@protoc_insertion_point(message_implements:loginbuf.LoginProfileResp)
      LoginProfileRespOrBuilder {
    /**
     * Private. profile_ stays null until a profile is set, merged or parsed; getProfile
     * substitutes the default profile in the meantime.
     */
    private LoginProfileResp() {
    }
    /**
     * Read-only view implemented by both LoginProfileInfo and its Builder, so code can accept
     * either one.
     */
    public interface LoginProfileInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:loginbuf.LoginProfileResp.LoginProfileInfo)
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string pin = 1;</code>
       */
      boolean hasPin();
      /**
       * <code>optional string pin = 1;</code>
       */
      java.lang.String getPin();
      /**
       * <code>optional string pin = 1;</code>
       */
      com.google.protobuf.ByteString
          getPinBytes();

      /**
       * <code>optional string nickname = 2;</code>
       */
      boolean hasNickname();
      /**
       * <code>optional string nickname = 2;</code>
       */
      java.lang.String getNickname();
      /**
       * <code>optional string nickname = 2;</code>
       */
      com.google.protobuf.ByteString
          getNicknameBytes();

      /**
       * <code>optional string realName = 3;</code>
       */
      boolean hasRealName();
      /**
       * <code>optional string realName = 3;</code>
       */
      java.lang.String getRealName();
      /**
       * <code>optional string realName = 3;</code>
       */
      com.google.protobuf.ByteString
          getRealNameBytes();

      /**
       * <code>optional string tel = 4;</code>
       */
      boolean hasTel();
      /**
       * <code>optional string tel = 4;</code>
       */
      java.lang.String getTel();
      /**
       * <code>optional string tel = 4;</code>
       */
      com.google.protobuf.ByteString
          getTelBytes();

      /**
       * <code>optional string email = 5;</code>
       */
      boolean hasEmail();
      /**
       * <code>optional string email = 5;</code>
       */
      java.lang.String getEmail();
      /**
       * <code>optional string email = 5;</code>
       */
      com.google.protobuf.ByteString
          getEmailBytes();

      /**
       * <code>optional string shopName = 6;</code>
       */
      boolean hasShopName();
      /**
       * <code>optional string shopName = 6;</code>
       */
      java.lang.String getShopName();
      /**
       * <code>optional string shopName = 6;</code>
       */
      com.google.protobuf.ByteString
          getShopNameBytes();

      /**
       * <code>optional string venderId = 7;</code>
       */
      boolean hasVenderId();
      /**
       * <code>optional string venderId = 7;</code>
       */
      java.lang.String getVenderId();
      /**
       * <code>optional string venderId = 7;</code>
       */
      com.google.protobuf.ByteString
          getVenderIdBytes();

      /**
       * <code>optional string shopId = 8;</code>
       */
      boolean hasShopId();
      /**
       * <code>optional string shopId = 8;</code>
       */
      java.lang.String getShopId();
      /**
       * <code>optional string shopId = 8;</code>
       */
      com.google.protobuf.ByteString
          getShopIdBytes();

      /**
       * <code>optional string shopType = 9;</code>
       */
      boolean hasShopType();
      /**
       * <code>optional string shopType = 9;</code>
       */
      java.lang.String getShopType();
      /**
       * <code>optional string shopType = 9;</code>
       */
      com.google.protobuf.ByteString
          getShopTypeBytes();

      /**
       * <code>optional int32 openDays = 10;</code>
       */
      boolean hasOpenDays();
      /**
       * <code>optional int32 openDays = 10;</code>
       */
      int getOpenDays();
    }
    /**
     * Protobuf type {@code loginbuf.LoginProfileResp.LoginProfileInfo}
     */
    public  static final class LoginProfileInfo extends
        com.google.protobuf.GeneratedMessageLite<
            LoginProfileInfo, LoginProfileInfo.Builder> implements
        // @@protoc_insertion_point(message_implements:loginbuf.LoginProfileResp.LoginProfileInfo)
        LoginProfileInfoOrBuilder {
      /**
       * The nine strings are set to empty in the constructor rather than at declaration, so each
       * getter returns the empty string, never null, for an unset field.
       */
      private LoginProfileInfo() {
        pin_ = "";
        nickname_ = "";
        realName_ = "";
        tel_ = "";
        email_ = "";
        shopName_ = "";
        venderId_ = "";
        shopId_ = "";
        shopType_ = "";
      }
      /**
       * Ten presence bits, one per field: 0x1 for pin, doubling up to 0x100 for shopType (field
       * 9), and 0x200 = 1 << 9 for openDays (field 10).
       */
      private int bitField0_;
      /**
       * Field 1, length-delimited: tag 10.
       */
      public static final int PIN_FIELD_NUMBER = 1;
      private java.lang.String pin_;
      /**
       * <code>optional string pin = 1;</code>
       */
      public boolean hasPin() {
        // Presence of pin, independent of its content.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string pin = 1;</code>
       */
      public java.lang.String getPin() {
        return pin_;
      }
      /**
       * <code>optional string pin = 1;</code>
       */
      public com.google.protobuf.ByteString
          getPinBytes() {
        // Encodes pin afresh as UTF-8 on every call; no encoded form is kept, so each call builds
        // a new ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(pin_);
      }
      /**
       * <code>optional string pin = 1;</code>
       */
      private void setPin(
          java.lang.String value) {
        // Null is rejected before the bit is set, so a failed call changes nothing.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        pin_ = value;
      }
      /**
       * <code>optional string pin = 1;</code>
       */
      private void clearPin() {
        // Clears bit 0x1, then restores the default instance's pin, the empty string. Afterwards
        // hasPin is false and writeTo skips the field.
        bitField0_ = (bitField0_ & ~0x00000001);
        pin_ = getDefaultInstance().getPin();
      }
      /**
       * <code>optional string pin = 1;</code>
       */
      private void setPinBytes(
          com.google.protobuf.ByteString value) {
        // Takes raw bytes, decodes them as UTF-8 and stores only the decoded string; null throws
        // before any change.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        pin_ = value.toStringUtf8();
      }

      /**
       * Field 2, length-delimited: tag 18.
       */
      public static final int NICKNAME_FIELD_NUMBER = 2;
      private java.lang.String nickname_;
      /**
       * <code>optional string nickname = 2;</code>
       */
      public boolean hasNickname() {
        // Bit 0x2 = 1 << 1, the second field.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string nickname = 2;</code>
       */
      public java.lang.String getNickname() {
        return nickname_;
      }
      /**
       * <code>optional string nickname = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNicknameBytes() {
        // Builds a new UTF-8 ByteString from nickname on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(nickname_);
      }
      /**
       * <code>optional string nickname = 2;</code>
       */
      private void setNickname(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        nickname_ = value;
      }
      /**
       * <code>optional string nickname = 2;</code>
       */
      private void clearNickname() {
        // Clears bit 0x2 and restores the default nickname, so the field is no longer written.
        bitField0_ = (bitField0_ & ~0x00000002);
        nickname_ = getDefaultInstance().getNickname();
      }
      /**
       * <code>optional string nickname = 2;</code>
       */
      private void setNicknameBytes(
          com.google.protobuf.ByteString value) {
        // Decodes the bytes as UTF-8 and stores the result; null throws.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        nickname_ = value.toStringUtf8();
      }

      /**
       * Field 3, length-delimited: tag 26.
       */
      public static final int REALNAME_FIELD_NUMBER = 3;
      private java.lang.String realName_;
      /**
       * <code>optional string realName = 3;</code>
       */
      public boolean hasRealName() {
        // Bit 0x4 = 1 << 2, the third field.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string realName = 3;</code>
       */
      public java.lang.String getRealName() {
        return realName_;
      }
      /**
       * <code>optional string realName = 3;</code>
       */
      public com.google.protobuf.ByteString
          getRealNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(realName_);
      }
      /**
       * <code>optional string realName = 3;</code>
       */
      private void setRealName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        realName_ = value;
      }
      /**
       * <code>optional string realName = 3;</code>
       */
      private void clearRealName() {
        // Clears bit 0x4 and restores the default realName.
        bitField0_ = (bitField0_ & ~0x00000004);
        realName_ = getDefaultInstance().getRealName();
      }
      /**
       * <code>optional string realName = 3;</code>
       */
      private void setRealNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        realName_ = value.toStringUtf8();
      }

      /**
       * Field 4, length-delimited: tag 34.
       */
      public static final int TEL_FIELD_NUMBER = 4;
      private java.lang.String tel_;
      /**
       * <code>optional string tel = 4;</code>
       */
      public boolean hasTel() {
        // Bit 0x8 = 1 << 3, the fourth field.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string tel = 4;</code>
       */
      public java.lang.String getTel() {
        return tel_;
      }
      /**
       * <code>optional string tel = 4;</code>
       */
      public com.google.protobuf.ByteString
          getTelBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(tel_);
      }
      /**
       * <code>optional string tel = 4;</code>
       */
      private void setTel(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        tel_ = value;
      }
      /**
       * <code>optional string tel = 4;</code>
       */
      private void clearTel() {
        // Clears bit 0x8 and restores the default tel.
        bitField0_ = (bitField0_ & ~0x00000008);
        tel_ = getDefaultInstance().getTel();
      }
      /**
       * <code>optional string tel = 4;</code>
       */
      private void setTelBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        tel_ = value.toStringUtf8();
      }

      /**
       * Field 5, length-delimited: tag 42.
       */
      public static final int EMAIL_FIELD_NUMBER = 5;
      private java.lang.String email_;
      /**
       * <code>optional string email = 5;</code>
       */
      public boolean hasEmail() {
        // Bit 0x10 = 1 << 4, the fifth field.
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string email = 5;</code>
       */
      public java.lang.String getEmail() {
        return email_;
      }
      /**
       * <code>optional string email = 5;</code>
       */
      public com.google.protobuf.ByteString
          getEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(email_);
      }
      /**
       * <code>optional string email = 5;</code>
       */
      private void setEmail(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        email_ = value;
      }
      /**
       * <code>optional string email = 5;</code>
       */
      private void clearEmail() {
        // Clears bit 0x10 and restores the default email.
        bitField0_ = (bitField0_ & ~0x00000010);
        email_ = getDefaultInstance().getEmail();
      }
      /**
       * <code>optional string email = 5;</code>
       */
      private void setEmailBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        email_ = value.toStringUtf8();
      }

      /**
       * Field 6, length-delimited: tag 50.
       */
      public static final int SHOPNAME_FIELD_NUMBER = 6;
      private java.lang.String shopName_;
      /**
       * <code>optional string shopName = 6;</code>
       */
      public boolean hasShopName() {
        // Bit 0x20 = 1 << 5, the sixth field.
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string shopName = 6;</code>
       */
      public java.lang.String getShopName() {
        return shopName_;
      }
      /**
       * <code>optional string shopName = 6;</code>
       */
      public com.google.protobuf.ByteString
          getShopNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(shopName_);
      }
      /**
       * <code>optional string shopName = 6;</code>
       */
      private void setShopName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        shopName_ = value;
      }
      /**
       * <code>optional string shopName = 6;</code>
       */
      private void clearShopName() {
        // Clears bit 0x20 and restores the default shopName.
        bitField0_ = (bitField0_ & ~0x00000020);
        shopName_ = getDefaultInstance().getShopName();
      }
      /**
       * <code>optional string shopName = 6;</code>
       */
      private void setShopNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        shopName_ = value.toStringUtf8();
      }

      /**
       * Field 7, length-delimited: tag 58.
       */
      public static final int VENDERID_FIELD_NUMBER = 7;
      private java.lang.String venderId_;
      /**
       * <code>optional string venderId = 7;</code>
       */
      public boolean hasVenderId() {
        // Bit 0x40 = 1 << 6, the seventh field.
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string venderId = 7;</code>
       */
      public java.lang.String getVenderId() {
        return venderId_;
      }
      /**
       * <code>optional string venderId = 7;</code>
       */
      public com.google.protobuf.ByteString
          getVenderIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(venderId_);
      }
      /**
       * <code>optional string venderId = 7;</code>
       */
      private void setVenderId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        venderId_ = value;
      }
      /**
       * <code>optional string venderId = 7;</code>
       */
      private void clearVenderId() {
        // Clears bit 0x40 and restores the default venderId.
        bitField0_ = (bitField0_ & ~0x00000040);
        venderId_ = getDefaultInstance().getVenderId();
      }
      /**
       * <code>optional string venderId = 7;</code>
       */
      private void setVenderIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        venderId_ = value.toStringUtf8();
      }

      /**
       * Field 8, length-delimited: tag 66.
       */
      public static final int SHOPID_FIELD_NUMBER = 8;
      private java.lang.String shopId_;
      /**
       * <code>optional string shopId = 8;</code>
       */
      public boolean hasShopId() {
        // Bit 0x80 = 1 << 7, the eighth field.
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string shopId = 8;</code>
       */
      public java.lang.String getShopId() {
        return shopId_;
      }
      /**
       * <code>optional string shopId = 8;</code>
       */
      public com.google.protobuf.ByteString
          getShopIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(shopId_);
      }
      /**
       * <code>optional string shopId = 8;</code>
       */
      private void setShopId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        shopId_ = value;
      }
      /**
       * <code>optional string shopId = 8;</code>
       */
      private void clearShopId() {
        // Clears bit 0x80 and restores the default shopId.
        bitField0_ = (bitField0_ & ~0x00000080);
        shopId_ = getDefaultInstance().getShopId();
      }
      /**
       * <code>optional string shopId = 8;</code>
       */
      private void setShopIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        shopId_ = value.toStringUtf8();
      }

      /**
       * Field 9, length-delimited: tag 74.
       */
      public static final int SHOPTYPE_FIELD_NUMBER = 9;
      private java.lang.String shopType_;
      /**
       * <code>optional string shopType = 9;</code>
       */
      public boolean hasShopType() {
        // Bit 0x100 = 1 << 8, the ninth field; masks beyond 0xFF are why bitField0_ is an int
        // rather than a byte.
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string shopType = 9;</code>
       */
      public java.lang.String getShopType() {
        return shopType_;
      }
      /**
       * <code>optional string shopType = 9;</code>
       */
      public com.google.protobuf.ByteString
          getShopTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(shopType_);
      }
      /**
       * <code>optional string shopType = 9;</code>
       */
      private void setShopType(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        shopType_ = value;
      }
      /**
       * <code>optional string shopType = 9;</code>
       */
      private void clearShopType() {
        // Clears bit 0x100 and restores the default shopType.
        bitField0_ = (bitField0_ & ~0x00000100);
        shopType_ = getDefaultInstance().getShopType();
      }
      /**
       * <code>optional string shopType = 9;</code>
       */
      private void setShopTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        shopType_ = value.toStringUtf8();
      }

      /**
       * Field 10 as an int32 varint: tag (10 << 3) | 0 = 80, still one byte since it is below 128.
       */
      public static final int OPENDAYS_FIELD_NUMBER = 10;
      private int openDays_;
      /**
       * <code>optional int32 openDays = 10;</code>
       */
      public boolean hasOpenDays() {
        // Bit 0x200 tells an explicit 0 apart from an openDays that was never set.
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional int32 openDays = 10;</code>
       */
      public int getOpenDays() {
        return openDays_;
      }
      /**
       * <code>optional int32 openDays = 10;</code>
       */
      private void setOpenDays(int value) {
        // No range check: any int, negative values included, is stored and marked present.
        bitField0_ |= 0x00000200;
        openDays_ = value;
      }
      /**
       * <code>optional int32 openDays = 10;</code>
       */
      private void clearOpenDays() {
        // Clears bit 0x200 and resets the value to 0 directly, since an int has no default
        // instance to copy from.
        bitField0_ = (bitField0_ & ~0x00000200);
        openDays_ = 0;
      }

      /**
       * Writes the present fields in field-number order 1 to 10, then any unknown fields; unset
       * fields produce no bytes.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getPin());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeString(2, getNickname());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeString(3, getRealName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeString(4, getTel());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeString(5, getEmail());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeString(6, getShopName());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          output.writeString(7, getVenderId());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          output.writeString(8, getShopId());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          output.writeString(9, getShopType());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          // A negative openDays is written as a 10-byte varint, like every negative int32.
          output.writeInt32(10, openDays_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Sums the same ten conditional parts as writeTo, so the cached size always matches what
       * writeTo produces.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // For a pin of "1234": 1 tag byte + 1 length byte + 4 = 6 bytes.
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getPin());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, getNickname());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getRealName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, getTel());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(5, getEmail());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(6, getShopName());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(7, getVenderId());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(8, getShopId());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(9, getShopType());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          // openDays 30 costs 1 tag byte (80) + 1 value byte = 2; a value of 300 needs a two-byte
          // varint, giving 3.
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(10, openDays_);
        }
        size += unknownFields.getSerializedSize();
        // Cached in memoizedSerializedSize so writing the profile inside LoginProfileResp does not
        // recompute it.
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Parses from a ByteString through the shared parser; unknown fields are kept, not rejected.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      /**
       * The registry is passed along, though none of these fields uses extensions.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      /**
       * Parses a byte array; an empty array gives a profile with no field set.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      /**
       * Reads from the stream until it ends, treating all remaining bytes as one profile.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix first and then exactly that many bytes, so several profiles
       * can follow one another in a stream; returns null when the stream is already at its end.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads from an existing CodedInputStream, so a caller can parse several values from one
       * input.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts a builder on the default instance; build() right away yields an empty profile.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Copies the prototype's set fields into a new builder by merging; fields the prototype
       * never set stay unset in the builder.
       */
      public static Builder newBuilder(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code loginbuf.LoginProfileResp.LoginProfileInfo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo, Builder> implements
          // @@protoc_insertion_point(builder_implements:loginbuf.LoginProfileResp.LoginProfileInfo)
          com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfoOrBuilder {
        // Construct using com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.newBuilder()
        private Builder() {
          // Private: builders come only from newBuilder or the NEW_BUILDER case.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string pin = 1;</code>
         */
        public boolean hasPin() {
          // Reads from the builder's current instance without copying.
          return instance.hasPin();
        }
        /**
         * <code>optional string pin = 1;</code>
         */
        public java.lang.String getPin() {
          return instance.getPin();
        }
        /**
         * <code>optional string pin = 1;</code>
         */
        public com.google.protobuf.ByteString
            getPinBytes() {
          // Encodes the builder's current pin to UTF-8 on each call.
          return instance.getPinBytes();
        }
        /**
         * <code>optional string pin = 1;</code>
         */
        public Builder setPin(
            java.lang.String value) {
          // Copies away from shared state before writing; a null throws NullPointerException.
          copyOnWrite();
          instance.setPin(value);
          return this;
        }
        /**
         * <code>optional string pin = 1;</code>
         */
        public Builder clearPin() {
          // Copies first, then clears; afterwards hasPin on the builder reports false.
          copyOnWrite();
          instance.clearPin();
          return this;
        }
        /**
         * <code>optional string pin = 1;</code>
         */
        public Builder setPinBytes(
            com.google.protobuf.ByteString value) {
          // Copies first, then decodes the bytes as UTF-8 into pin.
          copyOnWrite();
          instance.setPinBytes(value);
          return this;
        }

        /**
         * <code>optional string nickname = 2;</code>
         */
        public boolean hasNickname() {
          return instance.hasNickname();
        }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public java.lang.String getNickname() {
          return instance.getNickname();
        }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public com.google.protobuf.ByteString
            getNicknameBytes() {
          return instance.getNicknameBytes();
        }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public Builder setNickname(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step as setPin, for the nickname.
          instance.setNickname(value);
          return this;
        }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public Builder clearNickname() {
          copyOnWrite();
          instance.clearNickname();
          return this;
        }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public Builder setNicknameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNicknameBytes(value);
          return this;
        }

        /**
         * <code>optional string realName = 3;</code>
         */
        public boolean hasRealName() {
          return instance.hasRealName();
        }
        /**
         * <code>optional string realName = 3;</code>
         */
        public java.lang.String getRealName() {
          return instance.getRealName();
        }
        /**
         * <code>optional string realName = 3;</code>
         */
        public com.google.protobuf.ByteString
            getRealNameBytes() {
          return instance.getRealNameBytes();
        }
        /**
         * <code>optional string realName = 3;</code>
         */
        public Builder setRealName(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for realName.
          instance.setRealName(value);
          return this;
        }
        /**
         * <code>optional string realName = 3;</code>
         */
        public Builder clearRealName() {
          copyOnWrite();
          instance.clearRealName();
          return this;
        }
        /**
         * <code>optional string realName = 3;</code>
         */
        public Builder setRealNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setRealNameBytes(value);
          return this;
        }

        /**
         * <code>optional string tel = 4;</code>
         */
        public boolean hasTel() {
          return instance.hasTel();
        }
        /**
         * <code>optional string tel = 4;</code>
         */
        public java.lang.String getTel() {
          return instance.getTel();
        }
        /**
         * <code>optional string tel = 4;</code>
         */
        public com.google.protobuf.ByteString
            getTelBytes() {
          return instance.getTelBytes();
        }
        /**
         * <code>optional string tel = 4;</code>
         */
        public Builder setTel(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for tel.
          instance.setTel(value);
          return this;
        }
        /**
         * <code>optional string tel = 4;</code>
         */
        public Builder clearTel() {
          copyOnWrite();
          instance.clearTel();
          return this;
        }
        /**
         * <code>optional string tel = 4;</code>
         */
        public Builder setTelBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setTelBytes(value);
          return this;
        }

        /**
         * <code>optional string email = 5;</code>
         */
        public boolean hasEmail() {
          return instance.hasEmail();
        }
        /**
         * <code>optional string email = 5;</code>
         */
        public java.lang.String getEmail() {
          return instance.getEmail();
        }
        /**
         * <code>optional string email = 5;</code>
         */
        public com.google.protobuf.ByteString
            getEmailBytes() {
          return instance.getEmailBytes();
        }
        /**
         * <code>optional string email = 5;</code>
         */
        public Builder setEmail(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for email.
          instance.setEmail(value);
          return this;
        }
        /**
         * <code>optional string email = 5;</code>
         */
        public Builder clearEmail() {
          copyOnWrite();
          instance.clearEmail();
          return this;
        }
        /**
         * <code>optional string email = 5;</code>
         */
        public Builder setEmailBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setEmailBytes(value);
          return this;
        }

        /**
         * <code>optional string shopName = 6;</code>
         */
        public boolean hasShopName() {
          return instance.hasShopName();
        }
        /**
         * <code>optional string shopName = 6;</code>
         */
        public java.lang.String getShopName() {
          return instance.getShopName();
        }
        /**
         * <code>optional string shopName = 6;</code>
         */
        public com.google.protobuf.ByteString
            getShopNameBytes() {
          return instance.getShopNameBytes();
        }
        /**
         * <code>optional string shopName = 6;</code>
         */
        public Builder setShopName(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for shopName.
          instance.setShopName(value);
          return this;
        }
        /**
         * <code>optional string shopName = 6;</code>
         */
        public Builder clearShopName() {
          copyOnWrite();
          instance.clearShopName();
          return this;
        }
        /**
         * <code>optional string shopName = 6;</code>
         */
        public Builder setShopNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setShopNameBytes(value);
          return this;
        }

        /**
         * <code>optional string venderId = 7;</code>
         */
        public boolean hasVenderId() {
          return instance.hasVenderId();
        }
        /**
         * <code>optional string venderId = 7;</code>
         */
        public java.lang.String getVenderId() {
          return instance.getVenderId();
        }
        /**
         * <code>optional string venderId = 7;</code>
         */
        public com.google.protobuf.ByteString
            getVenderIdBytes() {
          return instance.getVenderIdBytes();
        }
        /**
         * <code>optional string venderId = 7;</code>
         */
        public Builder setVenderId(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for venderId.
          instance.setVenderId(value);
          return this;
        }
        /**
         * <code>optional string venderId = 7;</code>
         */
        public Builder clearVenderId() {
          copyOnWrite();
          instance.clearVenderId();
          return this;
        }
        /**
         * <code>optional string venderId = 7;</code>
         */
        public Builder setVenderIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setVenderIdBytes(value);
          return this;
        }

        /**
         * <code>optional string shopId = 8;</code>
         */
        public boolean hasShopId() {
          return instance.hasShopId();
        }
        /**
         * <code>optional string shopId = 8;</code>
         */
        public java.lang.String getShopId() {
          return instance.getShopId();
        }
        /**
         * <code>optional string shopId = 8;</code>
         */
        public com.google.protobuf.ByteString
            getShopIdBytes() {
          return instance.getShopIdBytes();
        }
        /**
         * <code>optional string shopId = 8;</code>
         */
        public Builder setShopId(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for shopId.
          instance.setShopId(value);
          return this;
        }
        /**
         * <code>optional string shopId = 8;</code>
         */
        public Builder clearShopId() {
          copyOnWrite();
          instance.clearShopId();
          return this;
        }
        /**
         * <code>optional string shopId = 8;</code>
         */
        public Builder setShopIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setShopIdBytes(value);
          return this;
        }

        /**
         * <code>optional string shopType = 9;</code>
         */
        public boolean hasShopType() {
          return instance.hasShopType();
        }
        /**
         * <code>optional string shopType = 9;</code>
         */
        public java.lang.String getShopType() {
          return instance.getShopType();
        }
        /**
         * <code>optional string shopType = 9;</code>
         */
        public com.google.protobuf.ByteString
            getShopTypeBytes() {
          return instance.getShopTypeBytes();
        }
        /**
         * <code>optional string shopType = 9;</code>
         */
        public Builder setShopType(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for shopType.
          instance.setShopType(value);
          return this;
        }
        /**
         * <code>optional string shopType = 9;</code>
         */
        public Builder clearShopType() {
          copyOnWrite();
          instance.clearShopType();
          return this;
        }
        /**
         * <code>optional string shopType = 9;</code>
         */
        public Builder setShopTypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setShopTypeBytes(value);
          return this;
        }

        /**
         * <code>optional int32 openDays = 10;</code>
         */
        public boolean hasOpenDays() {
          return instance.hasOpenDays();
        }
        /**
         * <code>optional int32 openDays = 10;</code>
         */
        public int getOpenDays() {
          return instance.getOpenDays();
        }
        /**
         * <code>optional int32 openDays = 10;</code>
         */
        public Builder setOpenDays(int value) {
          copyOnWrite();
          // Copies first, then stores openDays with bit 0x200 set; no range check happens.
          instance.setOpenDays(value);
          return this;
        }
        /**
         * <code>optional int32 openDays = 10;</code>
         */
        public Builder clearOpenDays() {
          copyOnWrite();
          // Copies first, then resets openDays to 0 and clears its bit.
          instance.clearOpenDays();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:loginbuf.LoginProfileResp.LoginProfileInfo)
      }
      /**
       * Dispatch for the profile. The switch has no default branch, so an unhandled request
       * reaches the throw after it.
       */
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          // Fresh mutable profile for copyOnWrite and the parser.
          case NEW_MUTABLE_INSTANCE: {
            return new com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo();
          }
          // No required fields, so the initialisation check always succeeds.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // All ten fields are strings or an int, which cannot change, so there is nothing to
          // freeze.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          // Visits the ten fields in number order. Under the merge visitor each takes other's
          // value only where other has the field set, so merging {pin "a"} with {nickname "b"}
          // yields both.
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo other = (com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo) arg1;
            pin_ = visitor.visitString(
                hasPin(), pin_,
                other.hasPin(), other.pin_);
            nickname_ = visitor.visitString(
                hasNickname(), nickname_,
                other.hasNickname(), other.nickname_);
            realName_ = visitor.visitString(
                hasRealName(), realName_,
                other.hasRealName(), other.realName_);
            tel_ = visitor.visitString(
                hasTel(), tel_,
                other.hasTel(), other.tel_);
            email_ = visitor.visitString(
                hasEmail(), email_,
                other.hasEmail(), other.email_);
            shopName_ = visitor.visitString(
                hasShopName(), shopName_,
                other.hasShopName(), other.shopName_);
            venderId_ = visitor.visitString(
                hasVenderId(), venderId_,
                other.hasVenderId(), other.venderId_);
            shopId_ = visitor.visitString(
                hasShopId(), shopId_,
                other.hasShopId(), other.shopId_);
            shopType_ = visitor.visitString(
                hasShopType(), shopType_,
                other.hasShopType(), other.shopType_);
            // visitInt applies the same presence rule to openDays as visitString does to the text
            // fields.
            openDays_ = visitor.visitInt(
                hasOpenDays(), openDays_,
                other.hasOpenDays(), other.openDays_);
            // Presence bits are combined only during a merge, not during a comparison.
            if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                .INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          // Parse loop for one profile, fed either raw bytes or the body of a tag-10 entry in
          // LoginProfileResp.
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // This default label comes before the numbered cases, but Java matches case
                  // labels by value, not by position, so tags 10 to 80 still reach their own cases
                  // and only unmatched tags land here.
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 10 fills pin; each string is read into a local before its bit is set, so a
                  // failed read changes nothing.
                  case 10: {
                    String s = input.readString();
                    bitField0_ |= 0x00000001;
                    pin_ = s;
                    break;
                  }
                  // Tag 18 = (2 << 3) | 2, nickname.
                  case 18: {
                    String s = input.readString();
                    bitField0_ |= 0x00000002;
                    nickname_ = s;
                    break;
                  }
                  // Tag 26 = (3 << 3) | 2, realName.
                  case 26: {
                    String s = input.readString();
                    bitField0_ |= 0x00000004;
                    realName_ = s;
                    break;
                  }
                  // Tag 34 = (4 << 3) | 2, tel.
                  case 34: {
                    String s = input.readString();
                    bitField0_ |= 0x00000008;
                    tel_ = s;
                    break;
                  }
                  // Tag 42 = (5 << 3) | 2, email.
                  case 42: {
                    String s = input.readString();
                    bitField0_ |= 0x00000010;
                    email_ = s;
                    break;
                  }
                  // Tag 50 = (6 << 3) | 2, shopName.
                  case 50: {
                    String s = input.readString();
                    bitField0_ |= 0x00000020;
                    shopName_ = s;
                    break;
                  }
                  // Tag 58 = (7 << 3) | 2, venderId.
                  case 58: {
                    String s = input.readString();
                    bitField0_ |= 0x00000040;
                    venderId_ = s;
                    break;
                  }
                  // Tag 66 = (8 << 3) | 2, shopId.
                  case 66: {
                    String s = input.readString();
                    bitField0_ |= 0x00000080;
                    shopId_ = s;
                    break;
                  }
                  // Tag 74 = (9 << 3) | 2, shopType.
                  case 74: {
                    String s = input.readString();
                    bitField0_ |= 0x00000100;
                    shopType_ = s;
                    break;
                  }
                  // Tag 80 = (10 << 3) | 0, openDays as a varint; here the bit is set before the
                  // read.
                  case 80: {
                    bitField0_ |= 0x00000200;
                    openDays_ = input.readInt32();
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wraps the parse error with the partly read profile attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Converts a plain I/O failure into InvalidProtocolBufferException carrying the same
              // message.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
          // The parse case ends without return, and its finally block is empty, so a finished
          // parse falls through to here.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Double-checked creation of the single shared parser, locked on this class.
            if (PARSER == null) {    synchronized (com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        // Reached for any request kind the switch above does not list.
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:loginbuf.LoginProfileResp.LoginProfileInfo)
      private static final com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo DEFAULT_INSTANCE;
      static {
        // The default instance is assigned here, in the static block, rather than at its
        // declaration; it is created and then frozen as soon as the class initialises.
        DEFAULT_INSTANCE = new LoginProfileInfo();
        DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * Returns the frozen empty profile, which getProfile also hands out when no profile is
       * stored.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Filled in on the first GET_PARSER request; volatile makes the double-checked locking
       * publish it correctly.
       */
      private static volatile com.google.protobuf.Parser<LoginProfileInfo> PARSER;

      /**
       * Returns the one parser shared by all callers.
       */
      public static com.google.protobuf.Parser<LoginProfileInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Bit 0x1 marks the profile present; it is this message's only field.
     */
    private int bitField0_;
    /**
     * Field 1, embedded message, length-delimited: tag 10.
     */
    public static final int PROFILE_FIELD_NUMBER = 1;
    /**
     * Null until set, merged or parsed; readers should use getProfile, which never returns null.
     */
    private com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo profile_;
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    public boolean hasProfile() {
      // True only after a profile was set, merged or parsed, even if that profile is itself empty.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    public com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo getProfile() {
      // Substitutes the frozen default profile for null, so callers can chain
      // getProfile().getPin() without checks.
      return profile_ == null ? com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.getDefaultInstance() : profile_;
    }
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    private void setProfile(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo value) {
      // Null is rejected before either the field or the bit changes.
      if (value == null) {
        throw new NullPointerException();
      }
      profile_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    private void setProfile(
        com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.Builder builderForValue) {
      // Builds the nested profile from the given builder at the moment of the call; later changes
      // to that builder do not reach this field.
      profile_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    private void mergeProfile(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo value) {
      // When a non-default profile is already stored, value's set fields are merged on top of it:
      // stored {pin "a", nickname "b"} merged with {nickname "c"} gives {pin "a", nickname "c"}.
      // Otherwise value simply replaces the stored profile.
      if (profile_ != null &&
          profile_ != com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.getDefaultInstance()) {
        profile_ =
          com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.newBuilder(profile_).mergeFrom(value).buildPartial();
      } else {
        profile_ = value;
      }
      // The bit is set in both branches, so a merge always leaves the profile marked present.
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
     */
    private void clearProfile() {  profile_ = null;
      // With profile_ null and the bit cleared, getProfile falls back to the default profile and
      // writeTo skips the field.
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    /**
     * Writes the profile as one nested record (tag 10, length, then the profile's bytes) followed
     * by any unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getProfile());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize adds the tag and length prefix to the nested size: a 20-byte profile
        // costs 1 + 1 + 20 = 22.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getProfile());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole response; the nested profile is parsed with LoginProfileInfo's parser.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed response; returns null when the stream is already at its end.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder on the default response, which holds no profile.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a new builder; its profile, if present, is merged rather than
     * shared field by field.
     */
    public static Builder newBuilder(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code loginbuf.LoginProfileResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.obdanor.protocol.buf.LoginBuf.LoginProfileResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:loginbuf.LoginProfileResp)
        com.obdanor.protocol.buf.LoginBuf.LoginProfileRespOrBuilder {
      // Construct using com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.newBuilder()
      private Builder() {
        // Private: builders come only from newBuilder or the NEW_BUILDER case.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public boolean hasProfile() {
        return instance.hasProfile();
      }
      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo getProfile() {
        // Returns the default profile when none is set, as the message getter does.
        return instance.getProfile();
      }
      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public Builder setProfile(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo value) {
        // Copies away from shared state, then stores the profile; null throws.
        copyOnWrite();
        instance.setProfile(value);
        return this;
        }
      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public Builder setProfile(
          com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.Builder builderForValue) {
        // Copies first, then builds the profile from the given builder at this moment.
        copyOnWrite();
        instance.setProfile(builderForValue);
        return this;
      }
      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public Builder mergeProfile(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo value) {
        // Copies first, then merges value into any stored profile as described for the message's
        // mergeProfile.
        copyOnWrite();
        instance.mergeProfile(value);
        return this;
      }
      /**
       * <code>optional .loginbuf.LoginProfileResp.LoginProfileInfo profile = 1;</code>
       */
      public Builder clearProfile() {  copyOnWrite();
        // Copies first, then drops the profile and clears its bit.
        instance.clearProfile();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:loginbuf.LoginProfileResp)
    }
    /**
     * Dispatch for the response wrapper; its one field is a nested message.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.obdanor.protocol.buf.LoginBuf.LoginProfileResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // The nested profile is not frozen here; built profiles are already immutable.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.obdanor.protocol.buf.LoginBuf.LoginProfileResp other = (com.obdanor.protocol.buf.LoginBuf.LoginProfileResp) arg1;
          // visitMessage combines the nested profiles; under the merge visitor, when both sides
          // hold one, other's set fields are merged into this profile.
          profile_ = visitor.visitMessage(profile_, other.profile_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parse loop for the response; the profile arrives as a nested tag-10 record.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // As in LoginProfileInfo, the default label comes before case 10 but only catches
                // tags no case names.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 holds the nested profile.
                case 10: {
                  com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.Builder subBuilder = null;
                  // If a profile was already read, a builder is taken from it so the new record is
                  // merged on top instead of replacing it: a first record with pin and a second
                  // with only nickname yield a profile with both.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = profile_.toBuilder();
                  }
                  // Reads the nested record with the profile parser and the same extension
                  // registry.
                  profile_ = input.readMessage(com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.LoginProfileInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(profile_);
                    // buildPartial returns the merged profile without checking required fields, of
                    // which the profile has none.
                    profile_ = subBuilder.buildPartial();
                  }
                  // Marks the profile present whether it was first read or merged.
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse error with the partly read response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The parse case falls through to here after the loop ends normally.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the response parser, locked on this class.
          if (PARSER == null) {    synchronized (com.obdanor.protocol.buf.LoginBuf.LoginProfileResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any request kind the switch does not list.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:loginbuf.LoginProfileResp)
    private static final com.obdanor.protocol.buf.LoginBuf.LoginProfileResp DEFAULT_INSTANCE;
    static {
      // Created and frozen in the static block as the class initialises.
      DEFAULT_INSTANCE = new LoginProfileResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the frozen response with no profile.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginProfileResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled in on the first GET_PARSER request; volatile for the double-checked locking.
     */
    private static volatile com.google.protobuf.Parser<LoginProfileResp> PARSER;

    /**
     * Returns the one parser shared by all callers.
     */
    public static com.google.protobuf.Parser<LoginProfileResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by LoginOperatorResp and its Builder.
   */
  public interface LoginOperatorRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:loginbuf.LoginOperatorResp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    boolean hasOperator();
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo getOperator();
  }
  /**
   * Protobuf type {@code loginbuf.LoginOperatorResp}
   */
  public  static final class LoginOperatorResp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginOperatorResp, LoginOperatorResp.Builder> implements
      // @@protoc_insertion_point(message_implements:loginbuf.LoginOperatorResp)
      LoginOperatorRespOrBuilder {
    /**
     * Private. operator_ stays null until an operator is set, merged or parsed; getOperator
     * substitutes the default meanwhile.
     */
    private LoginOperatorResp() {
    }
    /**
     * Read-only view implemented by LoginOperatorInfo and its Builder.
     */
    public interface LoginOperatorInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:loginbuf.LoginOperatorResp.LoginOperatorInfo)
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string operatorType = 1;</code>
       */
      boolean hasOperatorType();
      /**
       * <code>optional string operatorType = 1;</code>
       */
      java.lang.String getOperatorType();
      /**
       * <code>optional string operatorType = 1;</code>
       */
      com.google.protobuf.ByteString
          getOperatorTypeBytes();

      /**
       * <code>optional string providerNo = 2;</code>
       */
      boolean hasProviderNo();
      /**
       * <code>optional string providerNo = 2;</code>
       */
      java.lang.String getProviderNo();
      /**
       * <code>optional string providerNo = 2;</code>
       */
      com.google.protobuf.ByteString
          getProviderNoBytes();

      /**
       * <code>optional string providerName = 3;</code>
       */
      boolean hasProviderName();
      /**
       * <code>optional string providerName = 3;</code>
       */
      java.lang.String getProviderName();
      /**
       * <code>optional string providerName = 3;</code>
       */
      com.google.protobuf.ByteString
          getProviderNameBytes();

      /**
       * <code>optional string providerEmail = 4;</code>
       */
      boolean hasProviderEmail();
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      java.lang.String getProviderEmail();
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      com.google.protobuf.ByteString
          getProviderEmailBytes();

      /**
       * <code>optional string venderId = 5;</code>
       */
      boolean hasVenderId();
      /**
       * <code>optional string venderId = 5;</code>
       */
      java.lang.String getVenderId();
      /**
       * <code>optional string venderId = 5;</code>
       */
      com.google.protobuf.ByteString
          getVenderIdBytes();

      /**
       * <code>optional string shopId = 6;</code>
       */
      boolean hasShopId();
      /**
       * <code>optional string shopId = 6;</code>
       */
      java.lang.String getShopId();
      /**
       * <code>optional string shopId = 6;</code>
       */
      com.google.protobuf.ByteString
          getShopIdBytes();

      /**
       * <code>optional string shopName = 7;</code>
       */
      boolean hasShopName();
      /**
       * <code>optional string shopName = 7;</code>
       */
      java.lang.String getShopName();
      /**
       * <code>optional string shopName = 7;</code>
       */
      com.google.protobuf.ByteString
          getShopNameBytes();
    }
    /**
     * Protobuf type {@code loginbuf.LoginOperatorResp.LoginOperatorInfo}
     */
    public  static final class LoginOperatorInfo extends
        com.google.protobuf.GeneratedMessageLite<
            LoginOperatorInfo, LoginOperatorInfo.Builder> implements
        // @@protoc_insertion_point(message_implements:loginbuf.LoginOperatorResp.LoginOperatorInfo)
        LoginOperatorInfoOrBuilder {
      /**
       * The seven strings are set to empty in the constructor, so getters return the empty string
       * rather than null for unset fields.
       */
      private LoginOperatorInfo() {
        operatorType_ = "";
        providerNo_ = "";
        providerName_ = "";
        providerEmail_ = "";
        venderId_ = "";
        shopId_ = "";
        shopName_ = "";
      }
      /**
       * Seven presence bits, 0x1 for operatorType (field 1) doubling up to 0x40 for shopName
       * (field 7).
       */
      private int bitField0_;
      /**
       * Field 1, length-delimited: tag 10.
       */
      public static final int OPERATORTYPE_FIELD_NUMBER = 1;
      private java.lang.String operatorType_;
      /**
       * <code>optional string operatorType = 1;</code>
       */
      public boolean hasOperatorType() {
        // Presence of operatorType, independent of its content.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string operatorType = 1;</code>
       */
      public java.lang.String getOperatorType() {
        return operatorType_;
      }
      /**
       * <code>optional string operatorType = 1;</code>
       */
      public com.google.protobuf.ByteString
          getOperatorTypeBytes() {
        // Encodes operatorType afresh as UTF-8 on every call.
        return com.google.protobuf.ByteString.copyFromUtf8(operatorType_);
      }
      /**
       * <code>optional string operatorType = 1;</code>
       */
      private void setOperatorType(
          java.lang.String value) {
        // Null is rejected before the bit is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        operatorType_ = value;
      }
      /**
       * <code>optional string operatorType = 1;</code>
       */
      private void clearOperatorType() {
        // Clears bit 0x1 and restores the default instance's operatorType, the empty string.
        bitField0_ = (bitField0_ & ~0x00000001);
        operatorType_ = getDefaultInstance().getOperatorType();
      }
      /**
       * <code>optional string operatorType = 1;</code>
       */
      private void setOperatorTypeBytes(
          com.google.protobuf.ByteString value) {
        // Decodes the bytes as UTF-8 and stores only the decoded string; null throws first.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        operatorType_ = value.toStringUtf8();
      }

      /**
       * Field 2, length-delimited: tag 18, with bit 0x2.
       */
      public static final int PROVIDERNO_FIELD_NUMBER = 2;
      private java.lang.String providerNo_;
      /**
       * <code>optional string providerNo = 2;</code>
       */
      public boolean hasProviderNo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string providerNo = 2;</code>
       */
      public java.lang.String getProviderNo() {
        return providerNo_;
      }
      /**
       * <code>optional string providerNo = 2;</code>
       */
      public com.google.protobuf.ByteString
          getProviderNoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(providerNo_);
      }
      /**
       * <code>optional string providerNo = 2;</code>
       */
      private void setProviderNo(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        providerNo_ = value;
      }
      /**
       * <code>optional string providerNo = 2;</code>
       */
      private void clearProviderNo() {
        // Clears bit 0x2 and restores the default providerNo.
        bitField0_ = (bitField0_ & ~0x00000002);
        providerNo_ = getDefaultInstance().getProviderNo();
      }
      /**
       * <code>optional string providerNo = 2;</code>
       */
      private void setProviderNoBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        providerNo_ = value.toStringUtf8();
      }

      /**
       * Field 3, length-delimited: tag 26, with bit 0x4.
       */
      public static final int PROVIDERNAME_FIELD_NUMBER = 3;
      private java.lang.String providerName_;
      /**
       * <code>optional string providerName = 3;</code>
       */
      public boolean hasProviderName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string providerName = 3;</code>
       */
      public java.lang.String getProviderName() {
        return providerName_;
      }
      /**
       * <code>optional string providerName = 3;</code>
       */
      public com.google.protobuf.ByteString
          getProviderNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(providerName_);
      }
      /**
       * <code>optional string providerName = 3;</code>
       */
      private void setProviderName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        providerName_ = value;
      }
      /**
       * <code>optional string providerName = 3;</code>
       */
      private void clearProviderName() {
        // Clears bit 0x4 and restores the default providerName.
        bitField0_ = (bitField0_ & ~0x00000004);
        providerName_ = getDefaultInstance().getProviderName();
      }
      /**
       * <code>optional string providerName = 3;</code>
       */
      private void setProviderNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        providerName_ = value.toStringUtf8();
      }

      /**
       * Field 4, length-delimited: tag 34, with bit 0x8.
       */
      public static final int PROVIDEREMAIL_FIELD_NUMBER = 4;
      private java.lang.String providerEmail_;
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      public boolean hasProviderEmail() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      public java.lang.String getProviderEmail() {
        return providerEmail_;
      }
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      public com.google.protobuf.ByteString
          getProviderEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(providerEmail_);
      }
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      private void setProviderEmail(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        providerEmail_ = value;
      }
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      private void clearProviderEmail() {
        // Clears bit 0x8 and restores the default providerEmail.
        bitField0_ = (bitField0_ & ~0x00000008);
        providerEmail_ = getDefaultInstance().getProviderEmail();
      }
      /**
       * <code>optional string providerEmail = 4;</code>
       */
      private void setProviderEmailBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        providerEmail_ = value.toStringUtf8();
      }

      /**
       * Field 5 here, not 7 as in the profile, so its tag is 42 and its bit 0x10; the two venderId
       * fields are not interchangeable on the wire.
       */
      public static final int VENDERID_FIELD_NUMBER = 5;
      private java.lang.String venderId_;
      /**
       * <code>optional string venderId = 5;</code>
       */
      public boolean hasVenderId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string venderId = 5;</code>
       */
      public java.lang.String getVenderId() {
        return venderId_;
      }
      /**
       * <code>optional string venderId = 5;</code>
       */
      public com.google.protobuf.ByteString
          getVenderIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(venderId_);
      }
      /**
       * <code>optional string venderId = 5;</code>
       */
      private void setVenderId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        venderId_ = value;
      }
      /**
       * <code>optional string venderId = 5;</code>
       */
      private void clearVenderId() {
        // Clears bit 0x10 and restores the default venderId.
        bitField0_ = (bitField0_ & ~0x00000010);
        venderId_ = getDefaultInstance().getVenderId();
      }
      /**
       * <code>optional string venderId = 5;</code>
       */
      private void setVenderIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        venderId_ = value.toStringUtf8();
      }

      /**
       * Field 6, length-delimited: tag 50, with bit 0x20. The profile uses field 8 for its shopId.
       */
      public static final int SHOPID_FIELD_NUMBER = 6;
      private java.lang.String shopId_;
      /**
       * <code>optional string shopId = 6;</code>
       */
      public boolean hasShopId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string shopId = 6;</code>
       */
      public java.lang.String getShopId() {
        return shopId_;
      }
      /**
       * <code>optional string shopId = 6;</code>
       */
      public com.google.protobuf.ByteString
          getShopIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(shopId_);
      }
      /**
       * <code>optional string shopId = 6;</code>
       */
      private void setShopId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        shopId_ = value;
      }
      /**
       * <code>optional string shopId = 6;</code>
       */
      private void clearShopId() {
        // Clears bit 0x20 and restores the default shopId.
        bitField0_ = (bitField0_ & ~0x00000020);
        shopId_ = getDefaultInstance().getShopId();
      }
      /**
       * <code>optional string shopId = 6;</code>
       */
      private void setShopIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        shopId_ = value.toStringUtf8();
      }

      /**
       * Field 7, length-delimited: tag 58, with bit 0x40. The profile uses field 6 for its
       * shopName.
       */
      public static final int SHOPNAME_FIELD_NUMBER = 7;
      private java.lang.String shopName_;
      /**
       * <code>optional string shopName = 7;</code>
       */
      public boolean hasShopName() {
        // Bit 0x40 = 1 << 6, the highest bit this message uses.
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string shopName = 7;</code>
       */
      public java.lang.String getShopName() {
        return shopName_;
      }
      /**
       * <code>optional string shopName = 7;</code>
       */
      public com.google.protobuf.ByteString
          getShopNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(shopName_);
      }
      /**
       * <code>optional string shopName = 7;</code>
       */
      private void setShopName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        shopName_ = value;
      }
      /**
       * <code>optional string shopName = 7;</code>
       */
      private void clearShopName() {
        // Clears bit 0x40 and restores the default shopName.
        bitField0_ = (bitField0_ & ~0x00000040);
        shopName_ = getDefaultInstance().getShopName();
      }
      /**
       * <code>optional string shopName = 7;</code>
       */
      private void setShopNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        shopName_ = value.toStringUtf8();
      }

      /**
       * Writes the present fields in order 1 to 7, then any unknown fields kept from parsing.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getOperatorType());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeString(2, getProviderNo());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeString(3, getProviderName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeString(4, getProviderEmail());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeString(5, getVenderId());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeString(6, getShopId());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          // shopName goes last of the known fields, being field 7.
          output.writeString(7, getShopName());
        }
        unknownFields.writeTo(output);
      }

      /**
       * Sums the same seven conditional parts as writeTo and caches the result.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // For an operatorType of "01": 1 tag byte + 1 length byte + 2 = 4 bytes.
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getOperatorType());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, getProviderNo());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getProviderName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, getProviderEmail());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(5, getVenderId());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(6, getShopId());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(7, getShopName());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Parses operator info through the shared parser; unknown fields are kept.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads one length-prefixed operator info; returns null when the stream is already at its
       * end.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts a builder on the default instance; build() right away yields empty operator info.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Merges the prototype's set fields into a new builder.
       */
      public static Builder newBuilder(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code loginbuf.LoginOperatorResp.LoginOperatorInfo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo, Builder> implements
          // @@protoc_insertion_point(builder_implements:loginbuf.LoginOperatorResp.LoginOperatorInfo)
          com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfoOrBuilder {
        // Construct using com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.newBuilder()
        private Builder() {
          // Private: builders come only from newBuilder or the NEW_BUILDER case.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string operatorType = 1;</code>
         */
        public boolean hasOperatorType() {
          return instance.hasOperatorType();
        }
        /**
         * <code>optional string operatorType = 1;</code>
         */
        public java.lang.String getOperatorType() {
          return instance.getOperatorType();
        }
        /**
         * <code>optional string operatorType = 1;</code>
         */
        public com.google.protobuf.ByteString
            getOperatorTypeBytes() {
          return instance.getOperatorTypeBytes();
        }
        /**
         * <code>optional string operatorType = 1;</code>
         */
        public Builder setOperatorType(
            java.lang.String value) {
          // Copies away from shared state before writing; a null throws NullPointerException.
          copyOnWrite();
          instance.setOperatorType(value);
          return this;
        }
        /**
         * <code>optional string operatorType = 1;</code>
         */
        public Builder clearOperatorType() {
          // Copies first, then clears the field and its bit.
          copyOnWrite();
          instance.clearOperatorType();
          return this;
        }
        /**
         * <code>optional string operatorType = 1;</code>
         */
        public Builder setOperatorTypeBytes(
            com.google.protobuf.ByteString value) {
          // Copies first, then decodes the bytes as UTF-8 into operatorType.
          copyOnWrite();
          instance.setOperatorTypeBytes(value);
          return this;
        }

        /**
         * <code>optional string providerNo = 2;</code>
         */
        public boolean hasProviderNo() {
          return instance.hasProviderNo();
        }
        /**
         * <code>optional string providerNo = 2;</code>
         */
        public java.lang.String getProviderNo() {
          return instance.getProviderNo();
        }
        /**
         * <code>optional string providerNo = 2;</code>
         */
        public com.google.protobuf.ByteString
            getProviderNoBytes() {
          return instance.getProviderNoBytes();
        }
        /**
         * <code>optional string providerNo = 2;</code>
         */
        public Builder setProviderNo(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for providerNo.
          instance.setProviderNo(value);
          return this;
        }
        /**
         * <code>optional string providerNo = 2;</code>
         */
        public Builder clearProviderNo() {
          copyOnWrite();
          instance.clearProviderNo();
          return this;
        }
        /**
         * <code>optional string providerNo = 2;</code>
         */
        public Builder setProviderNoBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setProviderNoBytes(value);
          return this;
        }

        /**
         * <code>optional string providerName = 3;</code>
         */
        public boolean hasProviderName() {
          return instance.hasProviderName();
        }
        /**
         * <code>optional string providerName = 3;</code>
         */
        public java.lang.String getProviderName() {
          return instance.getProviderName();
        }
        /**
         * <code>optional string providerName = 3;</code>
         */
        public com.google.protobuf.ByteString
            getProviderNameBytes() {
          return instance.getProviderNameBytes();
        }
        /**
         * <code>optional string providerName = 3;</code>
         */
        public Builder setProviderName(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for providerName.
          instance.setProviderName(value);
          return this;
        }
        /**
         * <code>optional string providerName = 3;</code>
         */
        public Builder clearProviderName() {
          copyOnWrite();
          instance.clearProviderName();
          return this;
        }
        /**
         * <code>optional string providerName = 3;</code>
         */
        public Builder setProviderNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setProviderNameBytes(value);
          return this;
        }

        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public boolean hasProviderEmail() {
          return instance.hasProviderEmail();
        }
        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public java.lang.String getProviderEmail() {
          return instance.getProviderEmail();
        }
        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public com.google.protobuf.ByteString
            getProviderEmailBytes() {
          return instance.getProviderEmailBytes();
        }
        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public Builder setProviderEmail(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for providerEmail.
          instance.setProviderEmail(value);
          return this;
        }
        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public Builder clearProviderEmail() {
          copyOnWrite();
          instance.clearProviderEmail();
          return this;
        }
        /**
         * <code>optional string providerEmail = 4;</code>
         */
        public Builder setProviderEmailBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setProviderEmailBytes(value);
          return this;
        }

        /**
         * <code>optional string venderId = 5;</code>
         */
        public boolean hasVenderId() {
          return instance.hasVenderId();
        }
        /**
         * <code>optional string venderId = 5;</code>
         */
        public java.lang.String getVenderId() {
          return instance.getVenderId();
        }
        /**
         * <code>optional string venderId = 5;</code>
         */
        public com.google.protobuf.ByteString
            getVenderIdBytes() {
          return instance.getVenderIdBytes();
        }
        /**
         * <code>optional string venderId = 5;</code>
         */
        public Builder setVenderId(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for venderId.
          instance.setVenderId(value);
          return this;
        }
        /**
         * <code>optional string venderId = 5;</code>
         */
        public Builder clearVenderId() {
          copyOnWrite();
          instance.clearVenderId();
          return this;
        }
        /**
         * <code>optional string venderId = 5;</code>
         */
        public Builder setVenderIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setVenderIdBytes(value);
          return this;
        }

        /**
         * <code>optional string shopId = 6;</code>
         */
        public boolean hasShopId() {
          return instance.hasShopId();
        }
        /**
         * <code>optional string shopId = 6;</code>
         */
        public java.lang.String getShopId() {
          return instance.getShopId();
        }
        /**
         * <code>optional string shopId = 6;</code>
         */
        public com.google.protobuf.ByteString
            getShopIdBytes() {
          return instance.getShopIdBytes();
        }
        /**
         * <code>optional string shopId = 6;</code>
         */
        public Builder setShopId(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for shopId.
          instance.setShopId(value);
          return this;
        }
        /**
         * <code>optional string shopId = 6;</code>
         */
        public Builder clearShopId() {
          copyOnWrite();
          instance.clearShopId();
          return this;
        }
        /**
         * <code>optional string shopId = 6;</code>
         */
        public Builder setShopIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setShopIdBytes(value);
          return this;
        }

        /**
         * <code>optional string shopName = 7;</code>
         */
        public boolean hasShopName() {
          return instance.hasShopName();
        }
        /**
         * <code>optional string shopName = 7;</code>
         */
        public java.lang.String getShopName() {
          return instance.getShopName();
        }
        /**
         * <code>optional string shopName = 7;</code>
         */
        public com.google.protobuf.ByteString
            getShopNameBytes() {
          return instance.getShopNameBytes();
        }
        /**
         * <code>optional string shopName = 7;</code>
         */
        public Builder setShopName(
            java.lang.String value) {
          copyOnWrite();
          // Same copy-then-write step for shopName.
          instance.setShopName(value);
          return this;
        }
        /**
         * <code>optional string shopName = 7;</code>
         */
        public Builder clearShopName() {
          copyOnWrite();
          instance.clearShopName();
          return this;
        }
        /**
         * <code>optional string shopName = 7;</code>
         */
        public Builder setShopNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setShopNameBytes(value);
          return this;
        }

        // @@protoc_insertion_point(builder_scope:loginbuf.LoginOperatorResp.LoginOperatorInfo)
      }
      /**
       * Dispatch for operator info. With no default branch, an unhandled request reaches the throw
       * after the switch.
       */
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo();
          }
          // No required fields, so the initialisation check always succeeds.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // All seven fields are strings, which cannot change, so there is nothing to freeze.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          // Visits the seven fields in number order, each taking other's value only where other
          // has it set during a merge.
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo other = (com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo) arg1;
            operatorType_ = visitor.visitString(
                hasOperatorType(), operatorType_,
                other.hasOperatorType(), other.operatorType_);
            providerNo_ = visitor.visitString(
                hasProviderNo(), providerNo_,
                other.hasProviderNo(), other.providerNo_);
            providerName_ = visitor.visitString(
                hasProviderName(), providerName_,
                other.hasProviderName(), other.providerName_);
            providerEmail_ = visitor.visitString(
                hasProviderEmail(), providerEmail_,
                other.hasProviderEmail(), other.providerEmail_);
            venderId_ = visitor.visitString(
                hasVenderId(), venderId_,
                other.hasVenderId(), other.venderId_);
            shopId_ = visitor.visitString(
                hasShopId(), shopId_,
                other.hasShopId(), other.shopId_);
            shopName_ = visitor.visitString(
                hasShopName(), shopName_,
                other.hasShopName(), other.shopName_);
            // Presence bits are combined only during a merge, not during a comparison.
            if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                .INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          // Parse loop for one operator info, fed either raw bytes or a nested tag-10 record of
          // LoginOperatorResp.
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // Placed before the numbered cases, but Java matches labels by value, so only
                  // unmatched tags land here.
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 10 fills operatorType; each string is read into a local before its bit is
                  // set.
                  case 10: {
                    String s = input.readString();
                    bitField0_ |= 0x00000001;
                    operatorType_ = s;
                    break;
                  }
                  // Tag 18 = (2 << 3) | 2, providerNo.
                  case 18: {
                    String s = input.readString();
                    bitField0_ |= 0x00000002;
                    providerNo_ = s;
                    break;
                  }
                  // Tag 26 = (3 << 3) | 2, providerName.
                  case 26: {
                    String s = input.readString();
                    bitField0_ |= 0x00000004;
                    providerName_ = s;
                    break;
                  }
                  // Tag 34 = (4 << 3) | 2, providerEmail.
                  case 34: {
                    String s = input.readString();
                    bitField0_ |= 0x00000008;
                    providerEmail_ = s;
                    break;
                  }
                  // Tag 42 = (5 << 3) | 2, venderId.
                  case 42: {
                    String s = input.readString();
                    bitField0_ |= 0x00000010;
                    venderId_ = s;
                    break;
                  }
                  // Tag 50 = (6 << 3) | 2, shopId.
                  case 50: {
                    String s = input.readString();
                    bitField0_ |= 0x00000020;
                    shopId_ = s;
                    break;
                  }
                  // Tag 58 = (7 << 3) | 2, shopName.
                  case 58: {
                    String s = input.readString();
                    bitField0_ |= 0x00000040;
                    shopName_ = s;
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wraps the parse error with the partly read operator info attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Converts a plain I/O failure into InvalidProtocolBufferException with the same
              // message.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
          // The parse case falls through to here after the loop ends normally.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Double-checked creation of the single shared parser, locked on this class.
            if (PARSER == null) {    synchronized (com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        // Reached for any request kind the switch does not list.
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:loginbuf.LoginOperatorResp.LoginOperatorInfo)
      private static final com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo DEFAULT_INSTANCE;
      static {
        // Created and frozen in the static block as the class initialises.
        DEFAULT_INSTANCE = new LoginOperatorInfo();
        DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * Returns the frozen empty operator info, also handed out by getOperator when none is
       * stored.
       */
      public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Filled in on the first GET_PARSER request; volatile for the double-checked locking.
       */
      private static volatile com.google.protobuf.Parser<LoginOperatorInfo> PARSER;

      /**
       * Returns the one parser shared by all callers.
       */
      public static com.google.protobuf.Parser<LoginOperatorInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Bit 0x1 marks the operator present; it is this message's only field.
     */
    private int bitField0_;
    /**
     * Field 1, embedded message, length-delimited: tag 10.
     */
    public static final int OPERATOR_FIELD_NUMBER = 1;
    /**
     * Null until set, merged or parsed; readers should use getOperator, which never returns null.
     */
    private com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo operator_;
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    public boolean hasOperator() {
      // True only after an operator was set, merged or parsed, even if it is empty.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    public com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo getOperator() {
      // Substitutes the frozen default for null so callers can chain getters without checks.
      return operator_ == null ? com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.getDefaultInstance() : operator_;
    }
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    private void setOperator(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo value) {
      // Null is rejected before either the field or the bit changes.
      if (value == null) {
        throw new NullPointerException();
      }
      operator_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    private void setOperator(
        com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.Builder builderForValue) {
      // Builds the nested operator from the given builder now; later changes to that builder do
      // not reach this field.
      operator_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    private void mergeOperator(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo value) {
      // A stored non-default operator gets value's set fields merged on top; otherwise value
      // replaces it. Stored {providerNo "p"} merged with {shopId "s"} gives both fields.
      if (operator_ != null &&
          operator_ != com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.getDefaultInstance()) {
        operator_ =
          com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.newBuilder(operator_).mergeFrom(value).buildPartial();
      } else {
        operator_ = value;
      }
      // The bit is set in both branches, so a merge always leaves the operator marked present.
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
     */
    private void clearOperator() {  operator_ = null;
      // With operator_ null and the bit cleared, getOperator returns the default and writeTo skips
      // the field.
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    /**
     * Writes the operator as one nested tag-10 record, then any unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getOperator());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag + length + nested size: a 30-byte operator costs 1 + 1 + 30 = 32.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getOperator());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole response; the nested record is parsed with LoginOperatorInfo's parser.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed response; returns null when the stream is already at its end.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder on the default response, which holds no operator.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a new builder, nested operator included.
     */
    public static Builder newBuilder(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code loginbuf.LoginOperatorResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:loginbuf.LoginOperatorResp)
        com.obdanor.protocol.buf.LoginBuf.LoginOperatorRespOrBuilder {
      // Construct using com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.newBuilder()
      private Builder() {
        // Private: builders come only from newBuilder or the NEW_BUILDER case.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public boolean hasOperator() {
        return instance.hasOperator();
      }
      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo getOperator() {
        // Returns the default operator when none is set, as the message getter does.
        return instance.getOperator();
      }
      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public Builder setOperator(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo value) {
        // Copies away from shared state, then stores the operator; null throws.
        copyOnWrite();
        instance.setOperator(value);
        return this;
        }
      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public Builder setOperator(
          com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.Builder builderForValue) {
        // Copies first, then builds the operator from the given builder at this moment.
        copyOnWrite();
        instance.setOperator(builderForValue);
        return this;
      }
      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public Builder mergeOperator(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo value) {
        // Copies first, then merges value into any stored operator.
        copyOnWrite();
        instance.mergeOperator(value);
        return this;
      }
      /**
       * <code>optional .loginbuf.LoginOperatorResp.LoginOperatorInfo operator = 1;</code>
       */
      public Builder clearOperator() {  copyOnWrite();
        // Copies first, then drops the operator and clears its bit.
        instance.clearOperator();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:loginbuf.LoginOperatorResp)
    }
    /**
     * Dispatch for the response wrapper whose one field is a nested message.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // The nested operator is not frozen here; built operator info is already immutable.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp other = (com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp) arg1;
          // visitMessage combines the nested operators; under the merge visitor, when both sides
          // hold one, other's set fields are merged into this one.
          operator_ = visitor.visitMessage(operator_, other.operator_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parse loop for the response; the operator arrives as a nested tag-10 record.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Placed before case 10, but only catches tags no case names.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 holds the nested operator info.
                case 10: {
                  com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.Builder subBuilder = null;
                  // If an operator was already read, a builder is taken from it so a second record
                  // is merged on top rather than replacing the first.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = operator_.toBuilder();
                  }
                  // Reads the nested record with the operator parser and the same extension
                  // registry.
                  operator_ = input.readMessage(com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.LoginOperatorInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(operator_);
                    // buildPartial returns the merged operator without checking required fields,
                    // of which it has none.
                    operator_ = subBuilder.buildPartial();
                  }
                  // Marks the operator present whether first read or merged.
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse error with the partly read response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The parse case falls through to here after the loop ends normally.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the response parser, locked on this class.
          if (PARSER == null) {    synchronized (com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any request kind the switch does not list.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:loginbuf.LoginOperatorResp)
    private static final com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp DEFAULT_INSTANCE;
    static {
      // Created and frozen in the static block as the class initialises.
      DEFAULT_INSTANCE = new LoginOperatorResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the frozen response with no operator.
     */
    public static com.obdanor.protocol.buf.LoginBuf.LoginOperatorResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled in on the first GET_PARSER request; volatile for the double-checked locking.
     */
    private static volatile com.google.protobuf.Parser<LoginOperatorResp> PARSER;

    /**
     * Returns the one parser shared by all callers.
     */
    public static com.google.protobuf.Parser<LoginOperatorResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
