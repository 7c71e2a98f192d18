/*
 * Defines protobuf-lite message types for user-centre data: a repeated list of belonging records,
 * a response holding a shop sub-message and a common sub-message, a single masked mobile string, a
 * two-string bind request and an empty bind response. Each message keeps its fields in private
 * slots with a bit mask that records which fields were explicitly set. It writes only the set
 * fields, in field-number order, and caches its encoded size after the first computation. Reading
 * goes through parseFrom or parser(), which hand the shared frozen DEFAULT_INSTANCE to the
 * library; the library then calls dynamicMethod with MERGE_FROM_STREAM to fill a fresh instance
 * tag by tag. Changes go only through each Builder, whose setters call copyOnWrite before the
 * private setter of the wrapped instance runs.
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
 * Holder for the user centre messages: belongings, shop info, masked mobile and push binding.
 */
public final class UserCenterUserBuf {
    /**
     * Private so the holder is never instantiated; it only scopes the nested message classes.
     */
    private UserCenterUserBuf() {
    }

    /**
     * Adds nothing to the registry, since none of the messages here declare extensions; a registry
     * passed to parsing is still handed on to the nested readMessage calls.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Belongings of the account (command 2200002).
     */
    public static final class GetBelongInfoListResp extends GeneratedMessageLite<GetBelongInfoListResp, GetBelongInfoListResp.Builder> {
        /**
         * Field number 1; with the length-delimited wire type 2 it forms the tag (1 << 3) | 2 =
         * 10, which is the case matched when entries are read.
         */
        public static final int BELONGINFOLIST_FIELD_NUMBER = 1;
        /**
         * Shared empty prototype that parsers and new builders start from; the static block
         * freezes it so its list cannot be added to.
         */
        private static final GetBelongInfoListResp DEFAULT_INSTANCE = new GetBelongInfoListResp();
        /**
         * Built lazily under a class lock in GET_PARSER; volatile, so a thread that sees it
         * non-null also sees the fully constructed parser.
         */
        private static volatile Parser<GetBelongInfoListResp> PARSER;
        /**
         * Starts as the library's shared empty list; ensureBelongInfoListIsMutable checks
         * isModifiable before every add, so that list is copied rather than written into.
         */
        private Internal.ProtobufList<BelongInfo> belongInfoList_ = emptyProtobufList();

        private GetBelongInfoListResp() {
        }

        public static GetBelongInfoListResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetBelongInfoListResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the backing list itself with no copy; once the message is frozen the list
         * rejects changes, and the Builder exposes it only through a read-only wrapper.
         */
        public List<BelongInfo> getBelongInfoListList() {
            return belongInfoList_;
        }

        /**
         * Zero for a message that was never given entries or was parsed from bytes with no tag-10
         * records.
         */
        public int getBelongInfoListCount() {
            return belongInfoList_.size();
        }

        /**
         * The index must lie between 0 and the count minus 1; anything outside that range fails
         * inside the list's own get.
         */
        public BelongInfo getBelongInfoList(int index) {
            return belongInfoList_.get(index);
        }

        /**
         * Copy-on-first-write for the list: a frozen or shared list is replaced by a modifiable
         * copy, so other holders of the old list never see the new entries.
         */
        private void ensureBelongInfoListIsMutable() {
            if (!belongInfoList_.isModifiable()) {
                belongInfoList_ = GeneratedMessageLite.mutableCopy(belongInfoList_);
            }
        }

        private void addBelongInfoList(BelongInfo value) {
            // Null is rejected before the list is touched, so a failed add leaves both the
            // contents and the list's modifiability as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBelongInfoListIsMutable();
            belongInfoList_.add(value);
        }

        private void addAllBelongInfoList(Iterable<? extends BelongInfo> values) {
            // Makes the list private first; copying the values, and any checks on them, happen
            // inside AbstractMessageLite.addAll.
            ensureBelongInfoListIsMutable();
            AbstractMessageLite.addAll(values, belongInfoList_);
        }

        /**
         * Writes each entry as its own field-1 record in list order, so three entries give three
         * consecutive tag-10 records; unknown fields kept from parsing follow at the end.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < belongInfoList_.size(); i++) {
                output.writeMessage(1, belongInfoList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation; after that the cached
            // total is returned, so the size must not be asked for while the instance is still
            // being changed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < belongInfoList_.size(); i++) {
                // Each entry costs one tag byte, a varint length and its own encoded size; an
                // entry whose encoding is 5 bytes adds 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeMessageSize(1, belongInfoList_.get(i));
            }
            // Unknown fields count toward the total so the size matches exactly what writeTo
            // emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a new instance using DEFAULT_INSTANCE as the prototype; malformed bytes come
         * back as InvalidProtocolBufferException.
         */
        public static GetBelongInfoListResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetBelongInfoListResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Starts from the empty prototype; the builder's first change copies it, so the prototype
         * itself stays empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single dispatch point that the library calls for each lifecycle step: creating
         * instances, freezing, merging, parsing, and fetching the parser or default instance.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetBelongInfoListResp();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized; there are no required
                    // fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing only has to lock the list, because the list is the only mutable
                    // state this message holds.
                    belongInfoList_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetBelongInfoListResp other = (GetBelongInfoListResp) arg1;
                    // visitList decides, according to the visitor, whether the other list is
                    // appended to this one or compared with it; this message's list is reassigned
                    // to the result.
                    belongInfoList_ = visitor.visitList(belongInfoList_, other.belongInfoList_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Reads tags until the end of input (tag 0) or an end-group tag that
                        // parseUnknownField declines; each tag-10 record appends one parsed
                        // BelongInfo.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Needed before each add, because the instance may still hold
                                    // the frozen empty list it was created with.
                                    ensureBelongInfoListIsMutable();
                                    // Reads one length-delimited BelongInfo with the same
                                    // registry; a malformed entry throws and ends the whole parse.
                                    belongInfoList_.add(input.readMessage(BelongInfo.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Unrecognised tags are stored in unknownFields so writeTo can
                                    // emit them again; a false result means the tag closed a
                                    // group, which also stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in an unchecked one that carries this partly filled message as
                        // the unfinished result.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException with the same message text, so callers
                        // see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                    // The stream merge has no return of its own; when its loop ends, control falls
                    // through to this case and DEFAULT_INSTANCE is returned rather than this.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the outer check keeps the usual path free of locks,
                    // and the inner check stops two threads from each building a parser.
                    if (PARSER == null) {
                        synchronized (GetBelongInfoListResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetBelongInfoListResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared prototype once, at class load, so its empty list refuses writes
            // from any code that reaches it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for GetBelongInfoListResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetBelongInfoListResp, Builder> {
            private Builder() {
                // The base builder keeps the prototype as instance and copies it before the first
                // change.
                super(DEFAULT_INSTANCE);
            }

            public List<BelongInfo> getBelongInfoListList() {
                // Read-only view of the current list, so callers cannot add to it directly and
                // skip copyOnWrite.
                return java.util.Collections.unmodifiableList(instance.getBelongInfoListList());
            }

            public Builder addBelongInfoList(BelongInfo value) {
                // Must run before the add; without it the shared prototype, or a message already
                // returned from build, would be altered.
                copyOnWrite();
                instance.addBelongInfoList(value);
                return this;
            }

            /**
             * Same copy-first order as the single add; the values are appended after any existing
             * entries, in iteration order.
             */
            public Builder addAllBelongInfoList(Iterable<? extends BelongInfo> values) {
                copyOnWrite();
                instance.addAllBelongInfoList(values);
                return this;
            }

        }

        /**
         * One belonging.
         */
        public static final class BelongInfo extends GeneratedMessageLite<BelongInfo, BelongInfo.Builder> {
            /**
             * Field numbers 1 to 5 are all strings sent with wire type 2, which gives tags 10, 18,
             * 26, 34 and 42; for example, subPin is (5 << 3) | 2 = 42.
             */
            public static final int BELONGTYPE_FIELD_NUMBER = 1;
            public static final int BELONGTYPENAME_FIELD_NUMBER = 2;
            public static final int BELONGBIZID_FIELD_NUMBER = 3;
            public static final int BELONGBIZNAME_FIELD_NUMBER = 4;
            public static final int SUBPIN_FIELD_NUMBER = 5;
            private static final BelongInfo DEFAULT_INSTANCE = new BelongInfo();
            private static volatile Parser<BelongInfo> PARSER;
            /**
             * One presence bit per field in field order, from 0x01 for belongType up to 0x10 for
             * subPin; with belongType and subPin set the mask is 0x11, and only fields 1 and 5 are
             * written.
             */
            private int bitField0_;
            /**
             * An unset field reads as an empty string; only the presence bit separates a field
             * that was never set from one explicitly set to an empty string.
             */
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

            public boolean hasBelongType() {
                // Tests bit 0x01 alone, so the other fields' bits do not affect the answer.
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getBelongType() {
                return belongType_;
            }

            private void setBelongType(String value) {
                // Null is rejected before anything changes; an empty string is accepted, sets the
                // bit and is then written to the wire.
                if (value == null) {
                    throw new NullPointerException();
                }
                // The bit is set even when the value equals the default, so the field is still
                // serialized and hasBelongType turns true.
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
                // Bit 0x02 belongs to field 2; reusing another field's bit here would make writeTo
                // skip or wrongly emit that field.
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
                // Bit 0x04 marks field 3; the mask and the writeTo checks must keep the same
                // bit-to-field pairing.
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
                // Bit 0x10 marks subPin present once it is set, and no method in this class clears
                // it again.
                bitField0_ |= 0x00000010;
                subPin_ = value;
            }

            /**
             * Writes only fields whose bit is set, in ascending field number, followed by the
             * unknown fields kept from parsing.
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

            public int getSerializedSize() {
                // Uses the same cache rule as the list message: -1 means not yet computed, and any
                // other value is returned unchanged.
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    // Each set string costs one tag byte, a varint of its UTF-8 byte length and
                    // the bytes themselves; a belongType of two ASCII characters adds 1 + 1 + 2 =
                    // 4.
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
                // Unknown fields count here as well, so the size agrees with what writeTo writes.
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Bytes that fail to decode raise InvalidProtocolBufferException; missing fields
             * simply stay unset with their has-bits clear.
             */
            public static BelongInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static BelongInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * The returned builder starts empty, with every presence bit clear.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Same dispatcher shape as the list message, but with five string fields instead of a
             * list.
             */
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new BelongInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        // There are no lists or sub-messages, so freezing has nothing to lock.
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        BelongInfo other = (BelongInfo) arg1;
                        // Each field merges by presence: under a merge visitor, a field set in
                        // other replaces this one's value, and a field unset in other leaves this
                        // one's value alone.
                        belongType_ = visitor.visitString(hasBelongType(), belongType_, other.hasBelongType(), other.belongType_);
                        belongTypeName_ = visitor.visitString(hasBelongTypeName(), belongTypeName_, other.hasBelongTypeName(), other.belongTypeName_);
                        belongBizId_ = visitor.visitString(hasBelongBizId(), belongBizId_, other.hasBelongBizId(), other.belongBizId_);
                        belongBizName_ = visitor.visitString(hasBelongBizName(), belongBizName_, other.hasBelongBizName(), other.belongBizName_);
                        subPin_ = visitor.visitString(hasSubPin(), subPin_, other.hasSubPin(), other.subPin_);
                        // Presence bits are combined only during a merge; other visitors, such as
                        // an equality check, must leave the bits as they are.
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
                            // The loop ends on tag 0 at the end of input or when parseUnknownField
                            // declines a tag.
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Tag 10 is field 1 read as a string; if the tag appears
                                    // again, the later value overwrites the earlier one, so the
                                    // last value on the wire wins.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        belongType_ = s;
                                        break;
                                    }
                                    // Tag 18 is (2 << 3) | 2, the type name.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        belongTypeName_ = s;
                                        break;
                                    }
                                    // Tag 26 is (3 << 3) | 2, field 3.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        belongBizId_ = s;
                                        break;
                                    }
                                    // Tag 34 is (4 << 3) | 2, field 4.
                                    case 34: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        belongBizName_ = s;
                                        break;
                                    }
                                    // Tag 42 is (5 << 3) | 2, subPin.
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000010;
                                        subPin_ = s;
                                        break;
                                    }
                                    default:
                                        // Fields this class does not know are kept and written
                                        // back, so forwarding a message keeps data added by newer
                                        // senders.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read message is attached to the wrapped error, so
                            // whatever was parsed before the failure stays reachable through the
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // A finished stream merge falls through to this case and gets DEFAULT_INSTANCE
                    // as its return value.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        // Built at most once per class; the lock is taken only while PARSER is
                        // still null.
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
                // Freezes the empty prototype at class load; BelongInfo has no collections, so
                // this has no effect beyond what the library does itself.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for BelongInfo; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<BelongInfo, Builder> {
                private Builder() {
                    // Starts from the empty prototype, which copyOnWrite replaces with a private
                    // copy before the first setter runs.
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasBelongType() {
                    // Reads go straight to the current instance with no copy.
                    return instance.hasBelongType();
                }

                public String getBelongType() {
                    return instance.getBelongType();
                }

                public Builder setBelongType(String value) {
                    // Must come before the set; otherwise the prototype, or a message already
                    // built, would be changed in place.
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
                    // Same copy-first order; the null check happens in the private setter after
                    // the copy.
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
                    // Chains by returning this, so several setters can be called in one expression
                    // before build.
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
                    // subPin follows the same copy-then-set pattern as the other four setters.
                    copyOnWrite();
                    instance.setSubPin(value);
                    return this;
                }

            }
        }
    }

    /**
     * Current belonging with its shop (command 2200003).
     */
    public static final class GetBelongInfoResp extends GeneratedMessageLite<GetBelongInfoResp, GetBelongInfoResp.Builder> {
        /**
         * Both fields are messages with wire type 2, so shopInfo has tag 10 and commonInfo has tag
         * 18.
         */
        public static final int SHOPINFO_FIELD_NUMBER = 1;
        public static final int COMMONINFO_FIELD_NUMBER = 2;
        private static final GetBelongInfoResp DEFAULT_INSTANCE = new GetBelongInfoResp();
        private static volatile Parser<GetBelongInfoResp> PARSER;
        /**
         * Bit 0x01 records shopInfo and 0x02 records commonInfo; each bit is set on assignment or
         * on reading the field's tag.
         */
        private int bitField0_;
        /**
         * Stays null until it is set or read; getShopInfo hides the null behind ShopInfo's empty
         * prototype.
         */
        private ShopInfo shopInfo_;
        private CommonInfo commonInfo_;

        private GetBelongInfoResp() {
        }

        public static GetBelongInfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetBelongInfoResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasShopInfo() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ShopInfo getShopInfo() {
            // Never returns null: an absent shop yields ShopInfo's empty default, so hasShopInfo
            // is the only way to tell absent from empty.
            return shopInfo_ == null ? ShopInfo.getDefaultInstance() : shopInfo_;
        }

        private void setShopInfo(ShopInfo value) {
            // Null is rejected; the value replaces any previous shop outright, whereas a repeated
            // field 1 on the wire is merged instead.
            if (value == null) {
                throw new NullPointerException();
            }
            shopInfo_ = value;
            bitField0_ |= 0x00000001;
        }

        public boolean hasCommonInfo() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public CommonInfo getCommonInfo() {
            // Like getShopInfo, this falls back to CommonInfo's empty default, so callers can read
            // getBelongBizName from it without a null check.
            return commonInfo_ == null ? CommonInfo.getDefaultInstance() : commonInfo_;
        }

        private void setCommonInfo(CommonInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Reference assigned before the bit is set; a null argument throws earlier, leaving
            // both untouched.
            commonInfo_ = value;
            bitField0_ |= 0x00000002;
        }

        /**
         * Each present sub-message is written with a length prefix; a present but empty ShopInfo
         * still costs 2 bytes, its tag 10 and a length of 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeMessage(1, getShopInfo());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeMessage(2, getCommonInfo());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // Cached like the other messages; the sub-messages' sizes are fetched through their
            // own caches.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // computeMessageSize adds the tag byte and the length prefix to the sub-message's
                // own size, so a ShopInfo of 6 bytes adds 1 + 1 + 6 = 8.
                size += CodedOutputStream.computeMessageSize(1, getShopInfo());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeMessageSize(2, getCommonInfo());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static GetBelongInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetBelongInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetBelongInfoResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing is frozen at this level; the two sub-message references are left as
                    // they are.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetBelongInfoResp other = (GetBelongInfoResp) arg1;
                    // Both sub-messages go to the visitor; for a merge where both sides hold one,
                    // they are combined field by field rather than one replacing the other.
                    shopInfo_ = visitor.visitMessage(shopInfo_, other.shopInfo_);
                    commonInfo_ = visitor.visitMessage(commonInfo_, other.commonInfo_);
                    // Presence bits are combined only under the merge visitor, as in the other
                    // messages.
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
                                // A repeated field-1 record merges into the shop already read
                                // instead of replacing it: a first record with shopId only and a
                                // second with colType only give a shop holding both.
                                case 10: {
                                    ShopInfo.Builder subBuilder = null;
                                    if ((bitField0_ & 0x00000001) == 0x00000001) {
                                        subBuilder = shopInfo_.toBuilder();
                                    }
                                    // The new record is read on its own first, then merged over a
                                    // builder of the old one, so fields set in the later record
                                    // win.
                                    shopInfo_ = input.readMessage(ShopInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(shopInfo_);
                                        // buildPartial is used, so the merged shop is kept without
                                        // an initialization check.
                                        shopInfo_ = subBuilder.buildPartial();
                                    }
                                    // The bit is set only after a successful read; a failed read
                                    // throws before this point.
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    CommonInfo.Builder subBuilder = null;
                                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                                        subBuilder = commonInfo_.toBuilder();
                                    }
                                    // Same read-then-merge order as the shop, for field 2.
                                    commonInfo_ = input.readMessage(CommonInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(commonInfo_);
                                        commonInfo_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                default:
                                    // Unknown tags are kept; a declined tag ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped with the partly filled response attached, as in the other
                        // messages.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through after the stream merge, as well as by a direct request.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily built parser, shared by all threads once published.
                    if (PARSER == null) {
                        synchronized (GetBelongInfoResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetBelongInfoResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the empty prototype at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for GetBelongInfoResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetBelongInfoResp, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Delegates to the current instance; no copy is made for reads.
             */
            public boolean hasShopInfo() {
                return instance.hasShopInfo();
            }

            /**
             * Returns the empty ShopInfo default when no shop is set, as the message's own getter
             * does.
             */
            public ShopInfo getShopInfo() {
                return instance.getShopInfo();
            }

            public Builder setShopInfo(ShopInfo value) {
                // Copies first so the prototype keeps its null shop.
                copyOnWrite();
                instance.setShopInfo(value);
                return this;
            }

            public boolean hasCommonInfo() {
                return instance.hasCommonInfo();
            }

            public CommonInfo getCommonInfo() {
                return instance.getCommonInfo();
            }

            public Builder setCommonInfo(CommonInfo value) {
                // Same copy-first rule for the common sub-message.
                copyOnWrite();
                instance.setCommonInfo(value);
                return this;
            }

        }

        /**
         * Shop of the belonging.
         */
        public static final class ShopInfo extends GeneratedMessageLite<ShopInfo, ShopInfo.Builder> {
            /**
             * Three string fields with their own numbering 1 to 3, so their tags are 10, 18 and 26
             * inside the shop's length-delimited record.
             */
            public static final int SHOPID_FIELD_NUMBER = 1;
            public static final int COLTYPE_FIELD_NUMBER = 2;
            public static final int COLTYPENAME_FIELD_NUMBER = 3;
            private static final ShopInfo DEFAULT_INSTANCE = new ShopInfo();
            private static volatile Parser<ShopInfo> PARSER;
            /**
             * Bits 0x01, 0x02 and 0x04 record shopId, colType and colTypeName in that order.
             */
            private int bitField0_;
            private String shopId_ = "";
            private String colType_ = "";
            private String colTypeName_ = "";

            private ShopInfo() {
            }

            public static ShopInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<ShopInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public boolean hasShopId() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getShopId() {
                // Returns an empty string when unset; hasShopId says whether the field was
                // actually present.
                return shopId_;
            }

            private void setShopId(String value) {
                // Null is rejected before the bit is touched; any non-null string, empty included,
                // marks the field present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                shopId_ = value;
            }

            public boolean hasColType() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public String getColType() {
                return colType_;
            }

            private void setColType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x02 pairs with colType; writeTo and getSerializedSize test the same bit.
                bitField0_ |= 0x00000002;
                colType_ = value;
            }

            public boolean hasColTypeName() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public String getColTypeName() {
                return colTypeName_;
            }

            private void setColTypeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x04 pairs with colTypeName, the third field.
                bitField0_ |= 0x00000004;
                colTypeName_ = value;
            }

            /**
             * Only set fields are written, in field order, followed by kept unknown fields.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, getShopId());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeString(2, getColType());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeString(3, getColTypeName());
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
                    // Worked total: shopId "s1" and colType "t" give (1 + 1 + 2) + (1 + 1 + 1) = 7
                    // bytes, with colTypeName skipped because its bit is clear.
                    size += CodedOutputStream.computeStringSize(1, getShopId());
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeStringSize(2, getColType());
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeStringSize(3, getColTypeName());
                }
                // Unknown fields are counted so the cached size matches the written bytes.
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Also reachable through the outer response's stream merge, which passes
             * ShopInfo.parser() to readMessage.
             */
            public static ShopInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ShopInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ShopInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // No mutable collections, so there is nothing to freeze.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        ShopInfo other = (ShopInfo) arg1;
                        // Presence-aware merge per field: a value from other wins only when other
                        // has that field set.
                        shopId_ = visitor.visitString(hasShopId(), shopId_, other.hasShopId(), other.shopId_);
                        colType_ = visitor.visitString(hasColType(), colType_, other.hasColType(), other.colType_);
                        colTypeName_ = visitor.visitString(hasColTypeName(), colTypeName_, other.hasColTypeName(), other.colTypeName_);
                        // Bits are combined only for a merge, leaving them untouched for other
                        // visitors.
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
                                    // Tag 10 is shopId; a later duplicate overwrites it.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        shopId_ = s;
                                        break;
                                    }
                                    // Tag 18 is colType.
                                    case 18: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000002;
                                        colType_ = s;
                                        break;
                                    }
                                    // Tag 26 is colTypeName.
                                    case 26: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000004;
                                        colTypeName_ = s;
                                        break;
                                    }
                                    default:
                                        // Unrecognised tags go to unknownFields and are emitted
                                        // again on write.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial shop travels with the wrapped error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Returned after a stream merge falls through, and for direct requests.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (ShopInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<ShopInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                // Freezes the empty prototype at class load.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for ShopInfo; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<ShopInfo, Builder> {
                /**
                 * Starts from the empty ShopInfo; the first setter copies it.
                 */
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasShopId() {
                    return instance.hasShopId();
                }

                public String getShopId() {
                    return instance.getShopId();
                }

                public Builder setShopId(String value) {
                    // Copy before write keeps the shared default shop empty.
                    copyOnWrite();
                    instance.setShopId(value);
                    return this;
                }

                public boolean hasColType() {
                    return instance.hasColType();
                }

                public String getColType() {
                    return instance.getColType();
                }

                public Builder setColType(String value) {
                    // Same copy-then-set order for colType.
                    copyOnWrite();
                    instance.setColType(value);
                    return this;
                }

                public boolean hasColTypeName() {
                    return instance.hasColTypeName();
                }

                public String getColTypeName() {
                    return instance.getColTypeName();
                }

                public Builder setColTypeName(String value) {
                    // Same copy-then-set order for colTypeName.
                    copyOnWrite();
                    instance.setColTypeName(value);
                    return this;
                }

            }
        }

        /**
         * Common part of the belonging.
         */
        public static final class CommonInfo extends GeneratedMessageLite<CommonInfo, CommonInfo.Builder> {
            /**
             * Numbered 1 within CommonInfo, independently of BelongInfo's field 4, which has the
             * same name; the tag here is 10.
             */
            public static final int BELONGBIZNAME_FIELD_NUMBER = 1;
            private static final CommonInfo DEFAULT_INSTANCE = new CommonInfo();
            private static volatile Parser<CommonInfo> PARSER;
            /**
             * Uses only bit 0x01, for belongBizName.
             */
            private int bitField0_;
            private String belongBizName_ = "";

            private CommonInfo() {
            }

            public static CommonInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<CommonInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public boolean hasBelongBizName() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getBelongBizName() {
                // An empty string when unset; hasBelongBizName separates unset from set to empty.
                return belongBizName_;
            }

            private void setBelongBizName(String value) {
                // Null is rejected; setting the field turns its bit on permanently.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                belongBizName_ = value;
            }

            /**
             * Writes the single field only when present, then any unknown fields.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, getBelongBizName());
                }
                unknownFields.writeTo(output);
            }

            /**
             * The size is 0 when nothing is set and no unknown fields were kept; a present but
             * empty CommonInfo inside the outer response therefore costs only its 2-byte tag and
             * length.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    // For a name of 4 UTF-8 bytes this adds 1 + 1 + 4 = 6.
                    size += CodedOutputStream.computeStringSize(1, getBelongBizName());
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static CommonInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static CommonInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new CommonInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // No collections, so freezing does nothing.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        CommonInfo other = (CommonInfo) arg1;
                        // Under a merge, other's name replaces this one only if other has it set.
                        belongBizName_ = visitor.visitString(hasBelongBizName(), belongBizName_, other.hasBelongBizName(), other.belongBizName_);
                        // Presence bits are combined only when the visitor merges.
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
                                    // Tag 10 is the name; the last occurrence on the wire wins.
                                    case 10: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        belongBizName_ = s;
                                        break;
                                    }
                                    default:
                                        // Unknown tags are preserved; a declined tag stops
                                        // reading.
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The unfinished message is attached before the error is wrapped.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Reached after the stream merge falls through.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        // The first caller builds the parser under the class lock; later callers
                        // skip the lock.
                        if (PARSER == null) {
                            synchronized (CommonInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<CommonInfo>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                // Freezes the empty prototype at class load.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for CommonInfo; every setter copies the message first when it is shared.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<CommonInfo, Builder> {
                /**
                 * Starts from the empty CommonInfo and copies it on the first set.
                 */
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasBelongBizName() {
                    return instance.hasBelongBizName();
                }

                public String getBelongBizName() {
                    return instance.getBelongBizName();
                }

                public Builder setBelongBizName(String value) {
                    // Copy-first keeps the prototype's name empty.
                    copyOnWrite();
                    instance.setBelongBizName(value);
                    return this;
                }

            }
        }
    }

    /**
     * Masked mobile number bound to the account (command 32001).
     */
    public static final class GetMaskMobileResp extends GeneratedMessageLite<GetMaskMobileResp, GetMaskMobileResp.Builder> {
        /**
         * Single string field 1, tag 10.
         */
        public static final int MOBILE_FIELD_NUMBER = 1;
        private static final GetMaskMobileResp DEFAULT_INSTANCE = new GetMaskMobileResp();
        private static volatile Parser<GetMaskMobileResp> PARSER;
        /**
         * Bit 0x01 marks the mobile as present.
         */
        private int bitField0_;
        private String mobile_ = "";

        private GetMaskMobileResp() {
        }

        public static GetMaskMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetMaskMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasMobile() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getMobile() {
            // Returns the stored text unchanged; no masking or formatting happens in this class.
            return mobile_;
        }

        private void setMobile(String value) {
            // Null is rejected; an empty string is accepted and marked present.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            mobile_ = value;
        }

        /**
         * Writes the mobile only when its bit is set, then any kept unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getMobile());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // Cached after the first computation; -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // An 11-character ASCII value adds 1 + 1 + 11 = 13 bytes.
                size += CodedOutputStream.computeStringSize(1, getMobile());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static GetMaskMobileResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetMaskMobileResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetMaskMobileResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is only one string field, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetMaskMobileResp other = (GetMaskMobileResp) arg1;
                    // A merge takes other's mobile only when other has it set.
                    mobile_ = visitor.visitString(hasMobile(), mobile_, other.hasMobile(), other.mobile_);
                    // Bits are combined only under the merge visitor.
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
                                // Tag 10 carries the mobile; a repeated tag keeps the last value
                                // read.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    mobile_ = s;
                                    break;
                                }
                                default:
                                    // Unknown tags are kept; an end-group tag ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read response is attached to the wrapped error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here when its loop ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily built parser guarded by double-checked locking.
                    if (PARSER == null) {
                        synchronized (GetMaskMobileResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<GetMaskMobileResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the empty prototype at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for GetMaskMobileResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetMaskMobileResp, Builder> {
            /**
             * Starts from the empty prototype, with the mobile unset.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasMobile() {
                return instance.hasMobile();
            }

            public String getMobile() {
                return instance.getMobile();
            }

            public Builder setMobile(String value) {
                // Copies first so the shared default keeps an empty mobile.
                copyOnWrite();
                instance.setMobile(value);
                return this;
            }

        }
    }

    /**
     * Binds this device for push (command 2200005).
     */
    public static final class BindStatusChangeReq extends GeneratedMessageLite<BindStatusChangeReq, BindStatusChangeReq.Builder> {
        /**
         * Two string fields: status is field 1 (tag 10) and dt is field 2 (tag 18).
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        public static final int DT_FIELD_NUMBER = 2;
        private static final BindStatusChangeReq DEFAULT_INSTANCE = new BindStatusChangeReq();
        private static volatile Parser<BindStatusChangeReq> PARSER;
        /**
         * Bit 0x01 marks status and 0x02 marks dt.
         */
        private int bitField0_;
        private String status_ = "";
        private String dt_ = "";

        private BindStatusChangeReq() {
        }

        public static BindStatusChangeReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BindStatusChangeReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getStatus() {
            // An empty string when unset; hasStatus tells whether it was set.
            return status_;
        }

        private void setStatus(String value) {
            // Null is rejected; any non-null text, empty included, marks status present and is
            // sent.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            status_ = value;
        }

        public boolean hasDt() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getDt() {
            return dt_;
        }

        private void setDt(String value) {
            // Same rule for dt: null throws, and anything else sets bit 0x02.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            dt_ = value;
        }

        /**
         * Writes status, then dt, each only if set; a request with neither set serializes to no
         * bytes apart from any kept unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeString(1, getStatus());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeString(2, getDt());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // Cached size; -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Worked total: status "1" and dt "abc" give (1 + 1 + 1) + (1 + 1 + 3) = 8 bytes.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeStringSize(1, getStatus());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeStringSize(2, getDt());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static BindStatusChangeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BindStatusChangeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BindStatusChangeReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Both fields are plain strings, so freezing does nothing.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BindStatusChangeReq other = (BindStatusChangeReq) arg1;
                    // Each field merges by presence: other's value wins only for fields other has
                    // set.
                    status_ = visitor.visitString(hasStatus(), status_, other.hasStatus(), other.status_);
                    dt_ = visitor.visitString(hasDt(), dt_, other.hasDt(), other.dt_);
                    // Bits are combined only when the visitor merges.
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
                                // Tag 10 is status; a later duplicate overwrites it.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    status_ = s;
                                    break;
                                }
                                // Tag 18 is dt; a later duplicate overwrites it.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    dt_ = s;
                                    break;
                                }
                                default:
                                    // Unknown tags are kept and written back; a declined tag stops
                                    // the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial request is attached to the wrapped error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Returned after the stream merge falls through, and for direct requests.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The parser is created once and then reused without locking.
                    if (PARSER == null) {
                        synchronized (BindStatusChangeReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<BindStatusChangeReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the empty prototype at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for BindStatusChangeReq; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BindStatusChangeReq, Builder> {
            /**
             * Starts from the empty request, with both bits clear.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasStatus() {
                return instance.hasStatus();
            }

            public String getStatus() {
                return instance.getStatus();
            }

            public Builder setStatus(String value) {
                // Copy-first so the shared default request is never changed.
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            public boolean hasDt() {
                return instance.hasDt();
            }

            public String getDt() {
                return instance.getDt();
            }

            public Builder setDt(String value) {
                // Same copy-then-set order for dt.
                copyOnWrite();
                instance.setDt(value);
                return this;
            }

        }
    }

    /**
     * Answer to BindStatusChangeReq.
     */
    public static final class BindStatusChangeResp extends GeneratedMessageLite<BindStatusChangeResp, BindStatusChangeResp.Builder> {
        /**
         * The message declares no fields; its only content is whatever unknown fields were read.
         */
        private static final BindStatusChangeResp DEFAULT_INSTANCE = new BindStatusChangeResp();
        private static volatile Parser<BindStatusChangeResp> PARSER;

        private BindStatusChangeResp() {
        }

        public static BindStatusChangeResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BindStatusChangeResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A fresh instance writes zero bytes; any fields a sender included are emitted back from
         * unknownFields.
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
            // With no declared fields, the size is just the unknown fields' size, which is 0 for a
            // fresh instance.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static BindStatusChangeResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BindStatusChangeResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BindStatusChangeResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // With no fields there is nothing to merge or compare, so this is returned
                // unchanged.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BindStatusChangeResp other = (BindStatusChangeResp) arg1;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Every non-zero tag goes to parseUnknownField, so all the content read is
                        // kept as unknown fields.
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
                        // Even an empty message wraps read errors with the partly read instance
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Reached by fall-through once the stream merge loop ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily built parser shared across threads.
                    if (PARSER == null) {
                        synchronized (BindStatusChangeResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<BindStatusChangeResp>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the empty prototype at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for BindStatusChangeResp; every setter copies the message first when it is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BindStatusChangeResp, Builder> {
            /**
             * Offers no setters; it only wraps the prototype, so building it yields a message with
             * no declared content.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }
    }
}
