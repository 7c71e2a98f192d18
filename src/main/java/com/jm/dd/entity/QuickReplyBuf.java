/*
 * Defines four Protocol Buffers lite message types that carry a quick-reply lookup:
 * GetQuickReplyReq holds one required string, and GetQuickReplyResp holds a required code, an
 * optional description and a repeated list of QuickReplyGroup. Each QuickReplyGroup holds a
 * required name, a required id and a repeated list of QuickReplyContent, and each
 * QuickReplyContent has three required fields. Incoming bytes enter through the static parseFrom
 * family, which drives each type's dynamicMethod MERGE_FROM_STREAM branch to fill fields and set
 * presence bits in bitField0_. Outgoing data is built through each nested Builder, which copies
 * its instance before every change, and is then encoded by writeTo and getSerializedSize. Only
 * fields whose presence bit is set are encoded, along with every repeated element and any retained
 * unknown fields.
 */
package com.jm.dd.entity;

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
 * Holder for the message classes and their OrBuilder interfaces; it carries no state of its own.
 */
public final class QuickReplyBuf {
    /**
     * The private constructor means nothing can create a QuickReplyBuf, so the outer class serves
     * only as a namespace.
     */
    private QuickReplyBuf() {
    }

    /**
     * The body is empty because none of these messages declares extensions, so passing any
     * registry leaves that registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * A request message with a single required string field, venderId. A parse or build only
     * produces a value that passes isInitialized when that field was present. Instances are
     * changed only through Builder, and the shared DEFAULT_INSTANCE is frozen at class load.
     */
    public static final class GetQuickReplyReq extends
            GeneratedMessageLite<
                    GetQuickReplyReq, GetQuickReplyReq.Builder> implements
            GetQuickReplyReqOrBuilder {
        /**
         * The constructor starts venderId_ as an empty string rather than null, so getVenderId
         * never returns null even when the field was never set. Whether the field is present is
         * tracked separately by bit 0x1 of bitField0_, not by the string's value.
         */
        private GetQuickReplyReq() {
            venderId_ = "";
        }

        /**
         * Presence flags for the optional and required scalar fields: bit 0x1 records whether
         * venderId was set or parsed. hasVenderId, writeTo, getSerializedSize and IS_INITIALIZED
         * all read this bit, so a value that was assigned without setting the bit would never be
         * serialized.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check, with three states: -1 means not yet computed,
         * 0 means a required field is missing, and 1 means all are present. It is written only
         * when the caller asks for memoization in IS_INITIALIZED.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * The field number forms the wire tag as (number << 3) | wireType. For this
         * length-delimited string that gives (1 << 3) | 2 = 10, which is the value
         * MERGE_FROM_STREAM matches.
         */
        public static final int VENDERID_FIELD_NUMBER = 1;
        private String venderId_;

        /**
         * <pre>
         *商家id
         * </pre>
         */
        public boolean hasVenderId() {
            // Presence comes from the bit, not from the value, so a field explicitly set to the
            // default string still reports true and is still written.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         *商家id
         * </pre>
         */
        public String getVenderId() {
            return venderId_;
        }

        /**
         * <pre>
         *商家id
         * </pre>
         */
        public ByteString
        getVenderIdBytes() {
            // Encodes the current string to UTF-8 anew on each call, so the cost grows with the
            // string's length every time. For example, "ab" yields a two-byte ByteString.
            return ByteString.copyFromUtf8(venderId_);
        }

        /**
         * <pre>
         *商家id
         * </pre>
         */
        private void setVenderId(
                String value) {
            // The null check runs before any state changes, so a rejected call leaves both the bit
            // and the old value as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            // Setting the bit is what makes writeTo emit field 1 and IS_INITIALIZED accept the
            // message. This holds even if the value equals the default.
            bitField0_ |= 0x00000001;
            venderId_ = value;
        }

        /**
         * <pre>
         *商家id
         * </pre>
         */
        private void clearVenderId() {
            // Clearing drops the presence bit and restores the value held by the frozen default
            // instance. After this call the message fails IS_INITIALIZED until venderId is set
            // again, because the field is required.
            bitField0_ = (bitField0_ & ~0x00000001);
            venderId_ = getDefaultInstance().getVenderId();
        }

        /**
         * <pre>
         *商家id
         * </pre>
         */
        private void setVenderIdBytes(
                ByteString value) {
            // Same null rule as the String setter. The bytes are then decoded as UTF-8 into the
            // stored String, so later reads do not keep the ByteString itself.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            venderId_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The field is written only when its bit is set, and fields go out in field-number
            // order. The unknown fields kept from parsing are appended last, so data this type
            // does not recognise survives a parse-then-write round trip.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getVenderId());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSerializedSize of -1 means the size has not yet been computed. Any other
            // value is returned at once, so the cache stays correct only while the fields are
            // unchanged. Builder keeps that true by mutating a fresh copy after build.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts the tag, the length varint and the UTF-8 bytes. For example, venderId
                // "abc" costs 1 tag byte (10), 1 length byte (3) and 3 data bytes, for 5 in total.
                size += CodedOutputStream
                        .computeStringSize(1, getVenderId());
            }
            // Unknown fields count toward the size because writeTo emits them. Leaving them out
            // would make the size disagree with the bytes actually written.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype, and the library
         * builds a new instance from it and fills it through dynamicMethod's MERGE_FROM_STREAM
         * branch. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static GetQuickReplyReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * This variant passes the registry through to the stream merge. No extensions are declared
         * here, so the registry only reaches nested readMessage calls.
         */
        public static GetQuickReplyReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetQuickReplyReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetQuickReplyReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetQuickReplyReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint byte count and then parses exactly that many
         * bytes. This lets several messages sit back to back in one stream, unlike
         * parseFrom(InputStream), which reads to the end.
         */
        public static GetQuickReplyReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetQuickReplyReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance. The Builder copies it on its first change, so
         * DEFAULT_INSTANCE itself is never modified.
         */
        public static GetQuickReplyReq.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetQuickReplyReq.Builder newBuilder(GetQuickReplyReq prototype) {
            // Merges the prototype into a fresh builder through the VISIT branch: every field that
            // is present in prototype is copied, and its presence bits are ORed in.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * A mutable wrapper around a message instance. Each mutator calls copyOnWrite before
         * delegating to the instance's private setter, and each getter reads straight from the
         * current instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetQuickReplyReq, GetQuickReplyReq.Builder> implements
                GetQuickReplyReqOrBuilder {
            /**
             * The builder starts by pointing at DEFAULT_INSTANCE. Before the first mutation,
             * copyOnWrite replaces that reference with a private mutable copy.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *商家id
             * </pre>
             */
            public boolean hasVenderId() {
                // Reads the presence bit of whatever instance the builder holds right now,
                // including the shared default before any change has been made.
                return instance.hasVenderId();
            }

            /**
             * <pre>
             *商家id
             * </pre>
             */
            public String getVenderId() {
                return instance.getVenderId();
            }

            /**
             * <pre>
             *商家id
             * </pre>
             */
            public ByteString
            getVenderIdBytes() {
                return instance.getVenderIdBytes();
            }

            /**
             * <pre>
             *商家id
             * </pre>
             */
            public Builder setVenderId(
                    String value) {
                // copyOnWrite must run before the write, so that a message already handed out by
                // build() stays unchanged. Without it, calling setVenderId after build would alter
                // the built message and could leave its cached size stale.
                copyOnWrite();
                instance.setVenderId(value);
                return this;
            }

            /**
             * <pre>
             *商家id
             * </pre>
             */
            public Builder clearVenderId() {
                // Goes through copyOnWrite like every mutator, and then clears both the bit and
                // the value on the copy.
                copyOnWrite();
                instance.clearVenderId();
                return this;
            }

            /**
             * <pre>
             *商家id
             * </pre>
             */
            public Builder setVenderIdBytes(
                    ByteString value) {
                // The null check happens in the instance setter after copyOnWrite, so a null
                // argument throws NullPointerException and leaves the builder holding a copy whose
                // fields are unchanged.
                copyOnWrite();
                instance.setVenderIdBytes(value);
                return this;
            }
        }

        /**
         * A single dispatch point that the message base class calls for creation, validation,
         * freezing, merging, parsing and parser lookup. arg0 and arg1 are cast differently in each
         * branch, according to the MethodToInvoke passed in.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Produces the blank mutable instance that parsing and copyOnWrite fill in. It
                    // starts with the empty-string default set by the constructor and no presence
                    // bits.
                    return new GetQuickReplyReq();
                }
                case IS_INITIALIZED: {
                    // Returns the cached answer when one exists: DEFAULT_INSTANCE, being non-null,
                    // signals initialized, and null signals not initialized.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 tells this branch whether to store the result. If it is false, the
                    // check is redone on every call and memoizedIsInitialized is left at -1.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // venderId is the only required field, so a missing presence bit alone makes
                    // the message uninitialized. An explicitly set value equal to the default
                    // still passes.
                    if (!hasVenderId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    // Any non-null return counts as initialized to the caller. DEFAULT_INSTANCE is
                    // used simply as a convenient non-null object.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No repeated fields exist here, so there is nothing to freeze, and the branch
                    // returns without acting.
                    return null;
                }
                case NEW_BUILDER: {
                    return new GetQuickReplyReq.Builder();
                }
                case VISIT: {
                    // arg1 is the other message whose fields are combined into this one. The
                    // visitor decides, for each field, whether to keep this value or take the
                    // other's, using both presence flags.
                    Visitor visitor = (Visitor) arg0;
                    GetQuickReplyReq other = (GetQuickReplyReq) arg1;
                    venderId_ = visitor.visitString(
                            hasVenderId(), venderId_,
                            other.hasVenderId(), other.venderId_);
                    // Presence bits are ORed only for the merge visitor. As a result, after
                    // merging {venderId set} into {unset}, this message reports hasVenderId as
                    // true. Other visitors, such as an equality check, must not change this
                    // message's bits.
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
                        // The loop reads one tag per pass until the input ends or an end-group tag
                        // is met. Repeated occurrences of the same scalar field overwrite each
                        // other, so the last value on the wire wins.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognised tags are kept in unknownFields so that writeTo can
                                // re-emit them. parseUnknownField returns false only for an
                                // end-group tag, which also ends the loop. Placing default ahead
                                // of the numbered cases does not change which case a tag matches.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited). The
                                // string is read before the bit is set, so a read failure leaves
                                // hasVenderId unchanged.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    venderId_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked because dynamicMethod declares no
                        // checked exceptions. setUnfinishedMessage(this) attaches the partly
                        // filled message, so a caller can see how far parsing got.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // with the same message text. That way every failure from this branch
                        // carries the same exception type and the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM ends without a return, so once its loop finishes, control
                // falls through into this case and the call returns DEFAULT_INSTANCE. The parsed
                // values themselves stay in this instance. That fallthrough is why the annotation
                // above suppresses "fallthrough".
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the first test avoids taking the lock once PARSER
                    // exists, and the second test inside the lock stops two threads that both saw
                    // null from each building a parser. PARSER being volatile makes the fully
                    // built parser visible to other threads.
                    if (PARSER == null) {
                        synchronized (GetQuickReplyReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Only reached for a MethodToInvoke value that no case above handles. The throw makes
            // the failure visible at once instead of returning null.
            throw new UnsupportedOperationException();
        }

        /**
         * The shared immutable empty message. It backs getDefaultInstance, serves as the prototype
         * for parsing and builders, and supplies the reset value used by clearVenderId.
         */
        private static final GetQuickReplyReq DEFAULT_INSTANCE;

        static {
            // The instance is assigned before makeImmutable is called, because dynamicMethod
            // branches may refer to DEFAULT_INSTANCE while the freeze runs.
            GetQuickReplyReq defaultInstance = new GetQuickReplyReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetQuickReplyReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily on the first GET_PARSER request, not in the static block, and then shared
         * by all threads.
         */
        private static volatile Parser<GetQuickReplyReq> PARSER;

        public static Parser<GetQuickReplyReq> parser() {
            // Reaches the parser indirectly through getParserForType, which dispatches to
            // GET_PARSER and so triggers the lazy creation above.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read-only view shared by GetQuickReplyReq and its Builder, so code that only reads can
     * accept either one.
     */
    public interface GetQuickReplyReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *商家id
         * </pre>
         */
        boolean hasVenderId();

        /**
         * <pre>
         *商家id
         * </pre>
         */
        String getVenderId();

        /**
         * <pre>
         *商家id
         * </pre>
         */
        ByteString
        getVenderIdBytes();
    }

    /**
     * The response message: code is required, desc is optional, and groups is repeated. The
     * message counts as initialized only if code is present and every contained group passes its
     * own required-field check.
     */
    public static final class GetQuickReplyResp extends
            GeneratedMessageLite<
                    GetQuickReplyResp, GetQuickReplyResp.Builder> implements
            GetQuickReplyRespOrBuilder {
        /**
         * desc_ starts as an empty string and groups_ starts as the library's shared empty list.
         * Both getters therefore return non-null values on a fresh instance. The first change to
         * the list copies it through ensureGroupsIsMutable.
         */
        private GetQuickReplyResp() {
            desc_ = "";
            groups_ = emptyProtobufList();
        }

        /**
         * Bit 0x1 marks code and bit 0x2 marks desc. groups has no bit, because a repeated field's
         * presence is simply whether its list is non-empty.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        /**
         * Wire tag (1 << 3) | 0 = 8, since code travels as a varint.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <pre>
         *返回码
         * </pre>
         */
        public boolean hasCode() {
            // A code that was set to 0 still reports present, which matters because code is
            // required and checked by this bit alone.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         *返回码
         * </pre>
         */
        public int getCode() {
            return code_;
        }

        /**
         * <pre>
         *返回码
         * </pre>
         */
        private void setCode(int value) {
            // No null check is needed for a primitive. Setting the bit is what lets IS_INITIALIZED
            // pass.
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <pre>
         *返回码
         * </pre>
         */
        private void clearCode() {
            // Clearing drops the bit, so the message fails the required check until code is set
            // again. The value goes back to 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        /**
         * Wire tag (2 << 3) | 2 = 18, for a length-delimited string.
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        public String getDesc() {
            return desc_;
        }

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        public ByteString
        getDescBytes() {
            // As with the other string fields, this encodes to a new ByteString on every call
            // instead of caching the bytes.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's desc. Because desc is optional, a cleared message
            // still passes IS_INITIALIZED as long as code is set.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Wire tag (3 << 3) | 2 = 26. Each element is written as its own length-delimited entry
         * with this tag, one per group.
         */
        public static final int GROUPS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<QuickReplyGroup> groups_;

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        public List<QuickReplyGroup> getGroupsList() {
            // Returns the internal list itself, not a copy. Once the message has been frozen by
            // MAKE_IMMUTABLE the list is immutable, so callers cannot change a built message
            // through it.
            return groups_;
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        public List<? extends QuickReplyGroupOrBuilder>
        getGroupsOrBuilderList() {
            return groups_;
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        public int getGroupsCount() {
            // The size of the list is the only presence signal for groups, and 0 means none were
            // set or parsed.
            return groups_.size();
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        public QuickReplyGroup getGroups(int index) {
            // An index outside 0..count-1 throws from the list's get, as any java.util.List does.
            return groups_.get(index);
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        public QuickReplyGroupOrBuilder getGroupsOrBuilder(
                int index) {
            return groups_.get(index);
        }

        /**
         * Before any change, the list is swapped for a mutable copy if the current one is frozen
         * or is the shared empty list. This keeps DEFAULT_INSTANCE and already-built messages from
         * being altered through a builder.
         */
        private void ensureGroupsIsMutable() {
            if (!groups_.isModifiable()) {
                groups_ =
                        GeneratedMessageLite.mutableCopy(groups_);
            }
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void setGroups(
                int index, QuickReplyGroup value) {
            // Rejects null before copying the list, so a failed call leaves groups_ unchanged. The
            // element at index is replaced, and an index of count or more throws from List.set.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups_.set(index, value);
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void setGroups(
                int index, QuickReplyGroup.Builder builderForValue) {
            // The nested builder's build() runs here and checks that group's required fields, so
            // an incomplete group is rejected at this point rather than later. A null builder
            // throws NullPointerException.
            ensureGroupsIsMutable();
            groups_.set(index, builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void addGroups(QuickReplyGroup value) {
            // Appends at the end, so elements keep insertion order, and writeTo emits them in that
            // same order.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups_.add(value);
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void addGroups(
                int index, QuickReplyGroup value) {
            // Inserts at index and shifts later elements right. index may equal the current count,
            // which appends, but anything larger throws.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups_.add(index, value);
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void addGroups(
                QuickReplyGroup.Builder builderForValue) {
            ensureGroupsIsMutable();
            groups_.add(builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void addGroups(
                int index, QuickReplyGroup.Builder builderForValue) {
            ensureGroupsIsMutable();
            groups_.add(index, builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void addAllGroups(
                Iterable<? extends QuickReplyGroup> values) {
            ensureGroupsIsMutable();
            // The mutable copy is made first, and then every element of values is appended in
            // iteration order.
            AbstractMessageLite.addAll(
                    values, groups_);
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void clearGroups() {
            // Replaces the list with the shared empty list instead of clearing it in place, which
            // avoids changing a list that may be frozen or shared.
            groups_ = emptyProtobufList();
        }

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        private void removeGroups(int index) {
            // Removes the element at index and shifts later elements left. An index out of range
            // throws from List.remove.
            ensureGroupsIsMutable();
            groups_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // code is an int written as unsigned 32-bit. For example, 200 takes 1 tag byte
                // plus 2 varint bytes, while a negative int is read as a value above 2^31 and
                // takes 5 bytes.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            // Every group is written whatever its content, each preceded by tag 26 and its own
            // byte length. An empty list writes nothing for field 3.
            for (int i = 0; i < groups_.size(); i++) {
                output.writeMessage(3, groups_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Worked size for code = 200: computeUInt32Size gives 1 for tag 8 plus 2 for the
                // varint, so 3.
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            for (int i = 0; i < groups_.size(); i++) {
                // Each element costs 1 tag byte, plus the varint of its length, plus the group's
                // own serialized size, which that group caches. For example, a group of 10 bytes
                // adds 1 + 1 + 10 = 12.
                size += CodedOutputStream
                        .computeMessageSize(3, groups_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static GetQuickReplyResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetQuickReplyResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetQuickReplyResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GetQuickReplyResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetQuickReplyResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetQuickReplyResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetQuickReplyResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GetQuickReplyResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE. Its groups list is the frozen empty list until the first
         * add triggers ensureGroupsIsMutable on the builder's private copy.
         */
        public static GetQuickReplyResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetQuickReplyResp.Builder newBuilder(GetQuickReplyResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for the response. Every mutator calls copyOnWrite before changing the wrapped
         * instance, and list mutators go on to copy the list when it is frozen.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetQuickReplyResp, GetQuickReplyResp.Builder> implements
                GetQuickReplyRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *返回码
             * </pre>
             */
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * <pre>
             *返回码
             * </pre>
             */
            public int getCode() {
                return instance.getCode();
            }

            /**
             * <pre>
             *返回码
             * </pre>
             */
            public Builder setCode(int value) {
                // copyOnWrite must precede setCode so that a response already returned by build()
                // keeps its own code and its cached size.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <pre>
             *返回码
             * </pre>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * <pre>
             *返回描述
             * </pre>
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public List<QuickReplyGroup> getGroupsList() {
                // Wraps the instance's list in a read-only view, so a caller holding the result
                // cannot skip copyOnWrite by changing the list directly. The view reflects the
                // list it wraps as of this call; a later copy made by copyOnWrite is not seen
                // through it.
                return Collections.unmodifiableList(
                        instance.getGroupsList());
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public int getGroupsCount() {
                // Reads the count from the builder's current instance, so it includes every add
                // made so far through this builder.
                return instance.getGroupsCount();
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public QuickReplyGroup getGroups(int index) {
                return instance.getGroups(index);
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder setGroups(
                    int index, QuickReplyGroup value) {
                // The copy comes first, and then the private setter's null check and index check.
                // Either failure leaves the original built message untouched.
                copyOnWrite();
                instance.setGroups(index, value);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder setGroups(
                    int index, QuickReplyGroup.Builder builderForValue) {
                copyOnWrite();
                instance.setGroups(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder addGroups(QuickReplyGroup value) {
                copyOnWrite();
                instance.addGroups(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder addGroups(
                    int index, QuickReplyGroup value) {
                copyOnWrite();
                instance.addGroups(index, value);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder addGroups(
                    QuickReplyGroup.Builder builderForValue) {
                copyOnWrite();
                instance.addGroups(builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder addGroups(
                    int index, QuickReplyGroup.Builder builderForValue) {
                copyOnWrite();
                instance.addGroups(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder addAllGroups(
                    Iterable<? extends QuickReplyGroup> values) {
                // Delegates to the private addAllGroups after copyOnWrite. Appending an empty
                // Iterable still triggers the copy but adds nothing.
                copyOnWrite();
                instance.addAllGroups(values);
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder clearGroups() {
                // After copyOnWrite, the instance's list reference is replaced with the empty
                // list, so later adds start from a fresh mutable copy.
                copyOnWrite();
                instance.clearGroups();
                return this;
            }

            /**
             * <pre>
             *快捷回复分组
             * </pre>
             */
            public Builder removeGroups(int index) {
                copyOnWrite();
                instance.removeGroups(index);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The fresh instance used by parsing and copyOnWrite, with desc_ empty and
                    // groups_ set to the shared empty list.
                    return new GetQuickReplyResp();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only code is required at this level. desc may be absent, and an empty groups
                    // list also passes.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each group must pass its own check, which itself checks every content in it,
                    // so one missing field deep inside makes the whole response uninitialized. For
                    // example, with three groups where the second lacks groupId, the loop stops at
                    // i = 1 and returns null.
                    for (int i = 0; i < getGroupsCount(); i++) {
                        if (!getGroups(i).isInitialized()) {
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
                    // Freezing the repeated list is the only step needed. After this,
                    // getGroupsList hands out a list that cannot be changed, and any Builder
                    // change must copy it first.
                    groups_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new GetQuickReplyResp.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetQuickReplyResp other = (GetQuickReplyResp) arg1;
                    // code, desc and groups are merged in field order. Scalars follow the
                    // visitor's rule for each pair of presence flags.
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // For the merge visitor, the other's groups are appended after this message's
                    // own. For example, merging a list of 2 into a list of 3 gives 5, in that
                    // order.
                    groups_ = visitor.visitList(
                            groups_, other.groups_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Only code and desc have bits, so ORing covers their presence. groups
                        // needs no flag because its size is its presence.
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
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint. The bit is set before readUInt32,
                                // so a read failure here still leaves hasCode reporting true on
                                // the unfinished message.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // readUInt32 returns the raw 32 bits as an int, so a wire
                                    // value of 2^31 or more shows up as a negative code.
                                    code_ = input.readUInt32();
                                    break;
                                }
                                // Tag 18 is field 2 as a length-delimited string.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                // Tag 26 is one group. The list is copied lazily on the first
                                // element, so a response with no groups keeps the shared empty
                                // list, and each later element reuses the copy.
                                case 26: {
                                    if (!groups_.isModifiable()) {
                                        groups_ =
                                                GeneratedMessageLite.mutableCopy(groups_);
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with QuickReplyGroup's parser. The registry is
                                    // passed on for nested fields.
                                    groups_.add(
                                            input.readMessage(QuickReplyGroup.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        // Locking on this class, rather than on a shared object, means parser
                        // creation for one message type never waits on another's.
                        synchronized (GetQuickReplyResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final GetQuickReplyResp DEFAULT_INSTANCE;

        static {
            // The shared default response is built and frozen at class load. Freezing also freezes
            // its empty groups list.
            GetQuickReplyResp defaultInstance = new GetQuickReplyResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetQuickReplyResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetQuickReplyResp> PARSER;

        public static Parser<GetQuickReplyResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read-only view common to the response and its Builder. It lists the group accessors but
     * not the OrBuilder-typed list accessors that the message class also offers.
     */
    public interface GetQuickReplyRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *返回码
         * </pre>
         */
        boolean hasCode();

        /**
         * <pre>
         *返回码
         * </pre>
         */
        int getCode();

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        boolean hasDesc();

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        String getDesc();

        /**
         * <pre>
         *返回描述
         * </pre>
         */
        ByteString
        getDescBytes();

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        List<QuickReplyGroup>
        getGroupsList();

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        QuickReplyGroup getGroups(int index);

        /**
         * <pre>
         *快捷回复分组
         * </pre>
         */
        int getGroupsCount();
    }

    /**
     * One named group of quick replies. groupName and groupId are both required, and replyList is
     * repeated. The message is initialized only when both required fields are present and every
     * content entry is initialized too.
     */
    public static final class QuickReplyGroup extends
            GeneratedMessageLite<
                    QuickReplyGroup, QuickReplyGroup.Builder> implements
            QuickReplyGroupOrBuilder {
        /**
         * groupName_ starts as an empty string and replyList_ as the shared empty list, so both
         * getters return non-null values before anything has been set.
         */
        private QuickReplyGroup() {
            groupName_ = "";
            replyList_ = emptyProtobufList();
        }

        /**
         * Bit 0x1 marks groupName and bit 0x2 marks groupId. replyList is repeated, so it has no
         * bit.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        /**
         * Wire tag (1 << 3) | 2 = 10, for a length-delimited string.
         */
        public static final int GROUPNAME_FIELD_NUMBER = 1;
        private String groupName_;

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        public boolean hasGroupName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        public String getGroupName() {
            return groupName_;
        }

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        public ByteString
        getGroupNameBytes() {
            return ByteString.copyFromUtf8(groupName_);
        }

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        private void setGroupName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            groupName_ = value;
        }

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        private void clearGroupName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Dropping the bit makes the group fail IS_INITIALIZED, which in turn makes any
            // response containing it fail, until groupName is set again.
            groupName_ = getDefaultInstance().getGroupName();
        }

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        private void setGroupNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            groupName_ = value.toStringUtf8();
        }

        /**
         * Wire tag (2 << 3) | 0 = 16, since groupId travels as a varint.
         */
        public static final int GROUPID_FIELD_NUMBER = 2;
        private long groupId_;

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        public boolean hasGroupId() {
            // Presence is judged by bit 0x2 alone, so groupId 0 that was explicitly set still
            // satisfies the required check.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        public long getGroupId() {
            return groupId_;
        }

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        private void setGroupId(long value) {
            bitField0_ |= 0x00000002;
            groupId_ = value;
        }

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        private void clearGroupId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Clears the bit and zeroes the value. A group built in this state is rejected by the
            // nested build() check in the response's builder-based add and set methods.
            groupId_ = 0L;
        }

        /**
         * Wire tag (3 << 3) | 2 = 26, with one length-delimited entry per content element.
         */
        public static final int REPLYLIST_FIELD_NUMBER = 3;
        private Internal.ProtobufList<QuickReplyContent> replyList_;

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        public List<QuickReplyContent> getReplyListList() {
            // Returns the internal list directly. After MAKE_IMMUTABLE it is frozen, so a built
            // group cannot be altered through this list.
            return replyList_;
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        public List<? extends QuickReplyContentOrBuilder>
        getReplyListOrBuilderList() {
            return replyList_;
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        public int getReplyListCount() {
            return replyList_.size();
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        public QuickReplyContent getReplyList(int index) {
            return replyList_.get(index);
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        public QuickReplyContentOrBuilder getReplyListOrBuilder(
                int index) {
            return replyList_.get(index);
        }

        /**
         * Replaces a frozen or shared list with a mutable copy before any change, keeping
         * DEFAULT_INSTANCE and built groups intact.
         */
        private void ensureReplyListIsMutable() {
            if (!replyList_.isModifiable()) {
                replyList_ =
                        GeneratedMessageLite.mutableCopy(replyList_);
            }
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void setReplyList(
                int index, QuickReplyContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReplyListIsMutable();
            replyList_.set(index, value);
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void setReplyList(
                int index, QuickReplyContent.Builder builderForValue) {
            ensureReplyListIsMutable();
            // builderForValue.build() checks the content's three required fields and throws if any
            // is missing, so only complete entries reach the list.
            replyList_.set(index, builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void addReplyList(QuickReplyContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReplyListIsMutable();
            replyList_.add(value);
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void addReplyList(
                int index, QuickReplyContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReplyListIsMutable();
            replyList_.add(index, value);
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void addReplyList(
                QuickReplyContent.Builder builderForValue) {
            ensureReplyListIsMutable();
            replyList_.add(builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void addReplyList(
                int index, QuickReplyContent.Builder builderForValue) {
            ensureReplyListIsMutable();
            replyList_.add(index, builderForValue.build());
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void addAllReplyList(
                Iterable<? extends QuickReplyContent> values) {
            ensureReplyListIsMutable();
            // Makes the mutable copy first, and then appends every element of values in iteration
            // order.
            AbstractMessageLite.addAll(
                    values, replyList_);
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void clearReplyList() {
            // Replaces the list with the shared empty one instead of clearing in place, which
            // would fail if the current list were frozen.
            replyList_ = emptyProtobufList();
        }

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        private void removeReplyList(int index) {
            ensureReplyListIsMutable();
            replyList_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // groupName is written first, then groupId, then each content entry, and unknown
                // fields last. A reader sees fields in ascending field-number order.
                output.writeString(1, getGroupName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // groupId is a long written as unsigned 64-bit. For example, 300 takes 2 varint
                // bytes after tag 16, while a negative long takes the full 10 bytes.
                output.writeUInt64(2, groupId_);
            }
            for (int i = 0; i < replyList_.size(); i++) {
                output.writeMessage(3, replyList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getGroupName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Worked size for groupId = 1: 1 tag byte plus 1 varint byte, so 2. For groupId =
                // -1 it is 1 + 10 = 11.
                size += CodedOutputStream
                        .computeUInt64Size(2, groupId_);
            }
            for (int i = 0; i < replyList_.size(); i++) {
                // Each content entry adds 1 tag byte, the varint of its length and its own cached
                // size. For example, a 20-byte content adds 22.
                size += CodedOutputStream
                        .computeMessageSize(3, replyList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static QuickReplyGroup parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static QuickReplyGroup parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QuickReplyGroup parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static QuickReplyGroup parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QuickReplyGroup parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static QuickReplyGroup parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyGroup parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static QuickReplyGroup parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyGroup parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static QuickReplyGroup parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyGroup.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static QuickReplyGroup.Builder newBuilder(QuickReplyGroup prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        QuickReplyGroup, QuickReplyGroup.Builder> implements
                QuickReplyGroupOrBuilder {
            /**
             * Like the other builders, this one points at DEFAULT_INSTANCE until the first
             * mutation copies it.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public boolean hasGroupName() {
                return instance.hasGroupName();
            }

            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public String getGroupName() {
                return instance.getGroupName();
            }

            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public ByteString
            getGroupNameBytes() {
                return instance.getGroupNameBytes();
            }

            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public Builder setGroupName(
                    String value) {
                copyOnWrite();
                instance.setGroupName(value);
                return this;
            }

            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public Builder clearGroupName() {
                copyOnWrite();
                instance.clearGroupName();
                return this;
            }

            /**
             * <pre>
             *分组名称
             * </pre>
             */
            public Builder setGroupNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setGroupNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *分组ID
             * </pre>
             */
            public boolean hasGroupId() {
                return instance.hasGroupId();
            }

            /**
             * <pre>
             *分组ID
             * </pre>
             */
            public long getGroupId() {
                return instance.getGroupId();
            }

            /**
             * <pre>
             *分组ID
             * </pre>
             */
            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            /**
             * <pre>
             *分组ID
             * </pre>
             */
            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public List<QuickReplyContent> getReplyListList() {
                // Returns a read-only view of the current instance's list, so callers must use the
                // Builder's add, set and remove methods, which call copyOnWrite first.
                return Collections.unmodifiableList(
                        instance.getReplyListList());
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public int getReplyListCount() {
                return instance.getReplyListCount();
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public QuickReplyContent getReplyList(int index) {
                return instance.getReplyList(index);
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder setReplyList(
                    int index, QuickReplyContent value) {
                // Copies first and then replaces the element at index. A null value or an
                // out-of-range index throws after the copy, without touching the built original.
                copyOnWrite();
                instance.setReplyList(index, value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder setReplyList(
                    int index, QuickReplyContent.Builder builderForValue) {
                copyOnWrite();
                instance.setReplyList(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder addReplyList(QuickReplyContent value) {
                copyOnWrite();
                instance.addReplyList(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder addReplyList(
                    int index, QuickReplyContent value) {
                copyOnWrite();
                instance.addReplyList(index, value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder addReplyList(
                    QuickReplyContent.Builder builderForValue) {
                copyOnWrite();
                instance.addReplyList(builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder addReplyList(
                    int index, QuickReplyContent.Builder builderForValue) {
                copyOnWrite();
                instance.addReplyList(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder addAllReplyList(
                    Iterable<? extends QuickReplyContent> values) {
                copyOnWrite();
                instance.addAllReplyList(values);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder clearReplyList() {
                copyOnWrite();
                instance.clearReplyList();
                return this;
            }

            /**
             * <pre>
             *快捷回复内容列表
             * </pre>
             */
            public Builder removeReplyList(int index) {
                copyOnWrite();
                instance.removeReplyList(index);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The blank instance filled by parsing or by copyOnWrite, with no presence
                    // bits set.
                    return new QuickReplyGroup();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // groupName and groupId are checked in that order, so a group missing both
                    // stores 0 after the first test without reaching the second.
                    if (!hasGroupName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasGroupId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every content entry must report initialized. The first incomplete one stops
                    // the loop and marks the group uninitialized as well.
                    for (int i = 0; i < getReplyListCount(); i++) {
                        if (!getReplyList(i).isInitialized()) {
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
                    // Freezes replyList_ so that a built or default group cannot be changed
                    // through getReplyListList.
                    replyList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new QuickReplyGroup.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    QuickReplyGroup other = (QuickReplyGroup) arg1;
                    // groupName, groupId and replyList are merged in turn. For the merge visitor,
                    // the other's content entries are appended after this group's own.
                    groupName_ = visitor.visitString(
                            hasGroupName(), groupName_,
                            other.hasGroupName(), other.groupName_);
                    groupId_ = visitor.visitLong(
                            hasGroupId(), groupId_,
                            other.hasGroupId(), other.groupId_);
                    replyList_ = visitor.visitList(
                            replyList_, other.replyList_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // Presence bits are ORed only during a merge, so a group that lacked
                        // groupId picks it up from the other message when that one had it set.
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
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 carries groupName. The string is read fully before the
                                // bit is set.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    groupName_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint. readUInt64 returns the raw 64
                                // bits, so a wire value of 2^63 or more appears as a negative
                                // groupId.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    groupId_ = input.readUInt64();
                                    break;
                                }
                                case 26: {
                                    // Tag 26 is one content entry. The list is copied lazily on
                                    // its first element and then reused for every later one in the
                                    // same parse.
                                    if (!replyList_.isModifiable()) {
                                        replyList_ =
                                                GeneratedMessageLite.mutableCopy(replyList_);
                                    }
                                    // The nested entry is parsed from exactly its length-prefixed
                                    // bytes with QuickReplyContent's parser, so a bad entry raises
                                    // an error here, inside the group's loop.
                                    replyList_.add(
                                            input.readMessage(QuickReplyContent.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unfinished group is attached to the error. When the group is being
                        // read as part of a response, the exception leaves that outer readMessage
                        // call too.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        // The lock is on QuickReplyGroup.class, so creating this parser never
                        // contends with the other message types' parsers.
                        synchronized (QuickReplyGroup.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final QuickReplyGroup DEFAULT_INSTANCE;

        static {
            // The default group is created and frozen once. clearGroupName reads its empty name
            // back as the reset value.
            QuickReplyGroup defaultInstance = new QuickReplyGroup();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static QuickReplyGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<QuickReplyGroup> PARSER;

        public static Parser<QuickReplyGroup> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read-only view shared by QuickReplyGroup and its Builder, covering the name, id and
     * content-list accessors.
     */
    public interface QuickReplyGroupOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        boolean hasGroupName();

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        String getGroupName();

        /**
         * <pre>
         *分组名称
         * </pre>
         */
        ByteString
        getGroupNameBytes();

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        boolean hasGroupId();

        /**
         * <pre>
         *分组ID
         * </pre>
         */
        long getGroupId();

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        List<QuickReplyContent>
        getReplyListList();

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        QuickReplyContent getReplyList(int index);

        /**
         * <pre>
         *快捷回复内容列表
         * </pre>
         */
        int getReplyListCount();
    }

    /**
     * A single quick-reply entry with three required fields: quickCode, contentId and content. It
     * is a leaf with no repeated or nested fields, so MAKE_IMMUTABLE has nothing to freeze.
     */
    public static final class QuickReplyContent extends
            GeneratedMessageLite<
                    QuickReplyContent, QuickReplyContent.Builder> implements
            QuickReplyContentOrBuilder {
        /**
         * Both string fields start as empty strings, so their getters never return null. Presence
         * for the three fields is held in bitField0_.
         */
        private QuickReplyContent() {
            quickCode_ = "";
            content_ = "";
        }

        /**
         * Bit 0x1 marks quickCode, bit 0x2 marks contentId and bit 0x4 marks content. All three
         * must be set for IS_INITIALIZED to pass.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        /**
         * Wire tag (1 << 3) | 2 = 10, for a string.
         */
        public static final int QUICKCODE_FIELD_NUMBER = 1;
        private String quickCode_;

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        public boolean hasQuickCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        public String getQuickCode() {
            return quickCode_;
        }

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        public ByteString
        getQuickCodeBytes() {
            return ByteString.copyFromUtf8(quickCode_);
        }

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        private void setQuickCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            quickCode_ = value;
        }

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        private void clearQuickCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            quickCode_ = getDefaultInstance().getQuickCode();
        }

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        private void setQuickCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            quickCode_ = value.toStringUtf8();
        }

        /**
         * Wire tag (2 << 3) | 0 = 16, for a varint holding an unsigned 64-bit value.
         */
        public static final int CONTENTID_FIELD_NUMBER = 2;
        private long contentId_;

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        public boolean hasContentId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        public long getContentId() {
            return contentId_;
        }

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        private void setContentId(long value) {
            bitField0_ |= 0x00000002;
            contentId_ = value;
        }

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        private void clearContentId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Clearing contentId makes the entry fail its required check, so the build() calls
            // that add entries through a builder reject it.
            contentId_ = 0L;
        }

        /**
         * Wire tag (3 << 3) | 2 = 26. Here 26 carries a string, whereas in QuickReplyGroup the
         * same tag carries a nested message, because each type reads its own tags.
         */
        public static final int CONTENT_FIELD_NUMBER = 3;
        private String content_;

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        public boolean hasContent() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        public String getContent() {
            return content_;
        }

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        public ByteString
        getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        private void setContent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            content_ = value;
        }

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        private void clearContent() {
            bitField0_ = (bitField0_ & ~0x00000004);
            content_ = getDefaultInstance().getContent();
        }

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        private void setContentBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            content_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in the order quickCode, contentId, content, each only when its
            // bit is set, and unknown fields come last.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getQuickCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // contentId is encoded as unsigned 64-bit, so negative values take 10 bytes after
                // the tag.
                output.writeUInt64(2, contentId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getContent());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Worked size for quickCode "hi", contentId 5 and content "ok": (1 + 1 + 2) + (1 + 1)
            // + (1 + 1 + 2) = 10 bytes before any unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getQuickCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt64Size(2, contentId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getContent());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static QuickReplyContent parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static QuickReplyContent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QuickReplyContent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static QuickReplyContent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QuickReplyContent parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static QuickReplyContent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyContent parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static QuickReplyContent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyContent parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static QuickReplyContent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QuickReplyContent.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static QuickReplyContent.Builder newBuilder(QuickReplyContent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        QuickReplyContent, QuickReplyContent.Builder> implements
                QuickReplyContentOrBuilder {
            /**
             * Starts on DEFAULT_INSTANCE, and copyOnWrite gives the builder its own instance
             * before the first setter runs.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public boolean hasQuickCode() {
                return instance.hasQuickCode();
            }

            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public String getQuickCode() {
                return instance.getQuickCode();
            }

            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public ByteString
            getQuickCodeBytes() {
                return instance.getQuickCodeBytes();
            }

            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public Builder setQuickCode(
                    String value) {
                copyOnWrite();
                instance.setQuickCode(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public Builder clearQuickCode() {
                copyOnWrite();
                instance.clearQuickCode();
                return this;
            }

            /**
             * <pre>
             *快捷回复code
             * </pre>
             */
            public Builder setQuickCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setQuickCodeBytes(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容id
             * </pre>
             */
            public boolean hasContentId() {
                return instance.hasContentId();
            }

            /**
             * <pre>
             *快捷回复内容id
             * </pre>
             */
            public long getContentId() {
                return instance.getContentId();
            }

            /**
             * <pre>
             *快捷回复内容id
             * </pre>
             */
            public Builder setContentId(long value) {
                // copyOnWrite precedes the change, so an entry already built and added to a group
                // keeps its old contentId.
                copyOnWrite();
                instance.setContentId(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容id
             * </pre>
             */
            public Builder clearContentId() {
                copyOnWrite();
                instance.clearContentId();
                return this;
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public boolean hasContent() {
                return instance.hasContent();
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public String getContent() {
                return instance.getContent();
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }

            /**
             * <pre>
             *快捷回复内容
             * </pre>
             */
            public Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The fresh instance used by parsing and copyOnWrite, with no fields marked
                    // present.
                    return new QuickReplyContent();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // The three required fields are checked in field order. The first one missing
                    // stores 0 when memoizing and returns null, without checking the rest.
                    if (!hasQuickCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasContentId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasContent()) {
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
                    // No repeated fields exist here, so freezing has nothing to do.
                    return null;
                }
                case NEW_BUILDER: {
                    return new QuickReplyContent.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    QuickReplyContent other = (QuickReplyContent) arg1;
                    // All three fields are merged according to the visitor's rule for each pair of
                    // presence flags. For the merge visitor, a field set in the other message
                    // replaces this one's value.
                    quickCode_ = visitor.visitString(
                            hasQuickCode(), quickCode_,
                            other.hasQuickCode(), other.quickCode_);
                    contentId_ = visitor.visitLong(
                            hasContentId(), contentId_,
                            other.hasContentId(), other.contentId_);
                    content_ = visitor.visitString(
                            hasContent(), content_,
                            other.hasContent(), other.content_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 holds quickCode. A repeated occurrence on the wire
                                // overwrites the earlier value.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    quickCode_ = s;
                                    break;
                                }
                                // Tag 16 holds contentId as a raw 64-bit varint. The bit is set
                                // before the read.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    contentId_ = input.readUInt64();
                                    break;
                                }
                                // Tag 26 here is the content string, read and then flagged with
                                // bit 0x4.
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    content_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry this partly filled entry. When the entry is nested,
                        // the exception also leaves the enclosing group's readMessage call.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        // The parser is created once under the class lock and reused through the
                        // volatile PARSER field.
                        synchronized (QuickReplyContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final QuickReplyContent DEFAULT_INSTANCE;

        static {
            // The frozen default entry. The clear methods for both string fields read their reset
            // values from it.
            QuickReplyContent defaultInstance = new QuickReplyContent();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static QuickReplyContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<QuickReplyContent> PARSER;

        public static Parser<QuickReplyContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read-only view shared by QuickReplyContent and its Builder, covering all three fields
     * and the byte forms of the two strings.
     */
    public interface QuickReplyContentOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        boolean hasQuickCode();

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        String getQuickCode();

        /**
         * <pre>
         *快捷回复code
         * </pre>
         */
        ByteString
        getQuickCodeBytes();

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        boolean hasContentId();

        /**
         * <pre>
         *快捷回复内容id
         * </pre>
         */
        long getContentId();

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        boolean hasContent();

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        String getContent();

        /**
         * <pre>
         *快捷回复内容
         * </pre>
         */
        ByteString
        getContentBytes();
    }
}
