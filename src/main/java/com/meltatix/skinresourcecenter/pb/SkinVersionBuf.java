/*
 * Defines two protocol-buffer lite message types: a request holding a string ID and an unsigned
 * version number, and a response holding a status code, a description, the same ID and version, a
 * name, an integer flag and a URL string. Each message keeps its values in private fields and
 * marks which ones are present in a shared bit mask, bitField0_; serialization writes only the
 * marked fields. The nested Builder classes are the only way to change values, and they call the
 * private setters on a working copy. Parsing goes through the lite runtime with DEFAULT_INSTANCE,
 * which calls back into dynamicMethod to create, fill and freeze a fresh instance.
 */
package com.meltatix.skinresourcecenter.pb;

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
 * Holder class with a private constructor; it only groups the two message types and their
 * read-only interfaces.
 */
public final class SkinVersionBuf {
    private SkinVersionBuf() {
    }

    /**
     * Adds nothing to the registry, because neither message here declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Request message with two optional fields: a string at field 1 and an unsigned 32-bit integer
     * at field 2. The only public mutators are on the nested Builder.
     */
    public static final class ThemeVersionReq extends GeneratedMessageLite<ThemeVersionReq, ThemeVersionReq.Builder> implements ThemeVersionReqOrBuilder {
        /**
         * These numbers match the field numbers passed to writeString and writeUInt32 below, and
         * they are encoded in the parse tags 10 and 16.
         */
        public static final int THEMEID_FIELD_NUMBER = 1;
        public static final int THEMEVERSION_FIELD_NUMBER = 2;
        /**
         * Shared empty message, frozen in the static block. It serves as the prototype for
         * builders and parsers, and the clear methods reset string fields to its value.
         */
        private static final ThemeVersionReq DEFAULT_INSTANCE = new ThemeVersionReq();
        /**
         * Created lazily in the GET_PARSER case with double-checked locking. The field is volatile
         * so that another thread never sees a partly built parser.
         */
        private static volatile Parser<ThemeVersionReq> PARSER;
        /**
         * Presence mask: bit value 1 marks themeID_ as set and 2 marks themeVersion_. A field set
         * explicitly to its default value keeps its bit, so it is still written on the wire.
         */
        private int bitField0_;
        private String themeID_ = "";
        private int themeVersion_;

        private ThemeVersionReq() {
        }

        public static ThemeVersionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ThemeVersionReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasThemeID() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getThemeID() {
            return this.themeID_;
        }

        /**
         * A null value throws before any state changes, so both the presence bit and the old value
         * stay as they were.
         */
        private void setThemeID(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.themeID_ = value;
            }
        }

        private void clearThemeID() {
            // -2 is ~1 in two's complement, so only the ID's presence bit is cleared; for example,
            // a mask of 3 becomes 2 and the version stays marked as set.
            this.bitField0_ &= -2;
            this.themeID_ = getDefaultInstance().getThemeID();
        }

        /**
         * Decodes the bytes as UTF-8 into a String. Only the String is stored, so getThemeIDBytes
         * has to encode it again.
         */
        private void setThemeIDBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 1;
                this.themeID_ = value.toStringUtf8();
            }
        }

        /**
         * Builds a new ByteString from the stored String on every call; the encoding is not
         * cached.
         */
        public ByteString getThemeIDBytes() {
            return ByteString.copyFromUtf8(this.themeID_);
        }

        public boolean hasThemeVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getThemeVersion() {
            return this.themeVersion_;
        }

        /**
         * Accepts any int. writeUInt32 sends it as unsigned, so -1 goes on the wire as 4294967295
         * and readUInt32 turns it back into -1.
         */
        private void setThemeVersion(int value) {
            this.bitField0_ |= 2;
            this.themeVersion_ = value;
        }

        private void clearThemeVersion() {
            // -3 is ~2, so this clears only the version's presence bit and leaves the ID's bit
            // alone.
            this.bitField0_ &= -3;
            this.themeVersion_ = 0;
        }

        /**
         * Writes the fields in field-number order, skipping any whose presence bit is clear.
         * Unknown fields kept from parsing are appended last, so fields this class does not know
         * survive a parse-and-write round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeString(1, this.getThemeID());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.themeVersion_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * The size is cached in memoizedSerializedSize, where -1 means not yet computed. Nothing
         * here resets the cache, so it relies on the message not changing after its size is first
         * requested.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // The string size counts the tag byte, the length prefix and the UTF-8 bytes;
                    // for example, an ID of "ab" takes 1 + 1 + 2 = 4 bytes. Each branch must match
                    // the write in writeTo, or length-prefixed output would be framed wrongly.
                    size += CodedOutputStream.computeStringSize(1, this.getThemeID());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt32Size(2, this.themeVersion_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the runtime helpers. These use
         * dynamicMethod to create a mutable instance, fill it through MERGE_FROM_STREAM and freeze
         * it.
         */
        public static ThemeVersionReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another on a single stream.
         */
        public static ThemeVersionReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ThemeVersionReq parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty default, so no presence bits are set until a setter runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies into the new builder only the fields that are set in the prototype, by merging
         * through the VISIT case with the merge visitor.
         */
        public static Builder newBuilder(ThemeVersionReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The single entry point the lite runtime calls to create instances, check initialization,
         * merge, parse and fetch the parser. The value of method decides how arg0 and arg1 are
         * cast and what the result means.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Visitor visitor;
            ThemeVersionReq other;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ThemeVersionReq();
                // A non-null result means initialized. This message has no required fields, so the
                // answer is always yes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is nothing to freeze, because the fields are only Strings and ints.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The visitor chooses each field's new value from both presence flags and both
                // values. With the merge visitor, any field set in other replaces the value here.
                case VISIT:
                    visitor = (Visitor) arg0;
                    other = (ThemeVersionReq) arg1;
                    this.themeID_ = visitor.visitString(this.hasThemeID(), this.themeID_, other.hasThemeID(), other.themeID_);
                    this.themeVersion_ = visitor.visitInt(this.hasThemeVersion(), this.themeVersion_, other.hasThemeVersion(), other.themeVersion_);
                    // Presence bits are combined only when merging, so fields set in other become
                    // marked here. Other visitors leave this message's bits unchanged.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads tags until the stream ends, where readTag returns 0, or until
                    // parseUnknownField reports an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    continue;
                                // A tag is (field << 3) | wire type, so 10 is field 1 with
                                // length-delimited type 2, and 16 below is field 2 with varint
                                // type 0.
                                case 10:
                                    // The string is read before the bit is set, so if readString
                                    // throws, the field is left unmarked and unchanged.
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.themeID_ = s;
                                    continue;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.themeVersion_ = input.readUInt32();
                                    continue;
                                // Unknown tags are stored in unknownFields so that writeTo can
                                // emit them again. A false result means an end-group tag, which
                                // stops the loop.
                                default:
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                        continue;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the error is
                            // wrapped. The partly filled message is attached to the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are turned into InvalidProtocolBufferException so
                            // that callers see a single exception type, also carrying the partial
                            // message.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The stream case has no return of its own. When its loop ends, control falls into
                // this case, which returns the default instance, while the parsed values stay in
                // this.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking: the synchronized block and the second null test make
                // sure only one parser is created even if several threads arrive at once.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ThemeVersionReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared default once, when the class loads, before any builder or parser
            // uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable builder whose working message is the superclass field instance. Each mutator
         * calls copyOnWrite before changing anything, so a message already returned by build() is
         * never altered.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ThemeVersionReq, ThemeVersionReq.Builder> implements ThemeVersionReqOrBuilder {
            private Builder() {
                // The default instance is passed to the superclass as the prototype for this
                // builder's working message.
                super(ThemeVersionReq.DEFAULT_INSTANCE);
            }

            public boolean hasThemeID() {
                return this.instance.hasThemeID();
            }

            public String getThemeID() {
                return this.instance.getThemeID();
            }

            public Builder setThemeID(String value) {
                // copyOnWrite must run before the private setter; without it, a later set could
                // change a message that build() has already handed out.
                this.copyOnWrite();
                this.instance.setThemeID(value);
                return this;
            }

            public Builder clearThemeID() {
                this.copyOnWrite();
                this.instance.clearThemeID();
                return this;
            }

            public Builder setThemeIDBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setThemeIDBytes(value);
                return this;
            }

            public ByteString getThemeIDBytes() {
                return this.instance.getThemeIDBytes();
            }

            public boolean hasThemeVersion() {
                return this.instance.hasThemeVersion();
            }

            public int getThemeVersion() {
                return this.instance.getThemeVersion();
            }

            public Builder setThemeVersion(int value) {
                this.copyOnWrite();
                this.instance.setThemeVersion(value);
                return this;
            }

            public Builder clearThemeVersion() {
                this.copyOnWrite();
                this.instance.clearThemeVersion();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read values from either
     * one.
     */
    public interface ThemeVersionReqOrBuilder extends MessageLiteOrBuilder {
        boolean hasThemeID();

        String getThemeID();

        ByteString getThemeIDBytes();

        boolean hasThemeVersion();

        int getThemeVersion();
    }

    /**
     * Response message with seven optional fields. Field 1, the code, must be present for the
     * message to count as initialized.
     */
    public static final class ThemeVersionResp extends GeneratedMessageLite<ThemeVersionResp, ThemeVersionResp.Builder> implements ThemeVersionRespOrBuilder {
        /**
         * These numbers match the write calls in writeTo and are encoded in the parse tags 8, 18,
         * 26, 32, 42, 48 and 58.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int THEMEID_FIELD_NUMBER = 3;
        public static final int THEMEVERSION_FIELD_NUMBER = 4;
        public static final int THEMENAME_FIELD_NUMBER = 5;
        public static final int ENABLE_FIELD_NUMBER = 6;
        public static final int RESOURCEDOWNLOADURL_FIELD_NUMBER = 7;
        private static final ThemeVersionResp DEFAULT_INSTANCE = new ThemeVersionResp();
        private static volatile Parser<ThemeVersionResp> PARSER;
        /**
         * Presence mask: each field's bit is 1 << (field number - 1), giving 1 for code, 2 for
         * desc, 4 for themeID, 8 for themeVersion, 16 for themeName, 32 for enable and 64 for
         * resourceDownLoadUrl.
         */
        private int bitField0_;
        private int code_;
        private String desc_ = "";
        private String themeID_ = "";
        private int themeVersion_;
        private String themeName_ = "";
        private int enable_;
        private String resourceDownLoadUrl_ = "";
        /**
         * Cached result of the initialization check: -1 means not yet checked, 0 means the code is
         * missing and 1 means the code is present.
         */
        private byte memoizedIsInitialized = -1;

        private ThemeVersionResp() {
        }

        public static ThemeVersionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ThemeVersionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        /**
         * Setting the code, even to 0, marks it present, and that alone makes the message pass the
         * initialization check.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            // -2 is ~1, so only the code's bit is cleared. A message cleared this way fails the
            // initialization check until the code is set again.
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getDesc() {
            return this.desc_;
        }

        /**
         * A null value throws before the mask or the value changes.
         */
        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.desc_ = value;
            }
        }

        private void clearDesc() {
            this.bitField0_ &= -3;
            // Resets the description to the default instance's value and clears bit 2.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 2;
                this.desc_ = value.toStringUtf8();
            }
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        public boolean hasThemeID() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getThemeID() {
            return this.themeID_;
        }

        private void setThemeID(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.themeID_ = value;
            }
        }

        private void clearThemeID() {
            // -5 is ~4, so only the ID's presence bit is cleared; for example, a mask of 7 becomes
            // 3.
            this.bitField0_ &= -5;
            this.themeID_ = getDefaultInstance().getThemeID();
        }

        private void setThemeIDBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 4;
                this.themeID_ = value.toStringUtf8();
            }
        }

        public ByteString getThemeIDBytes() {
            return ByteString.copyFromUtf8(this.themeID_);
        }

        public boolean hasThemeVersion() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getThemeVersion() {
            return this.themeVersion_;
        }

        private void setThemeVersion(int value) {
            this.bitField0_ |= 8;
            this.themeVersion_ = value;
        }

        private void clearThemeVersion() {
            // -9 is ~8, clearing only the version bit.
            this.bitField0_ &= -9;
            this.themeVersion_ = 0;
        }

        public boolean hasThemeName() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getThemeName() {
            return this.themeName_;
        }

        private void setThemeName(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.themeName_ = value;
            }
        }

        private void clearThemeName() {
            // -17 is ~16, clearing only the name bit.
            this.bitField0_ &= -17;
            this.themeName_ = getDefaultInstance().getThemeName();
        }

        private void setThemeNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 16;
                this.themeName_ = value.toStringUtf8();
            }
        }

        public ByteString getThemeNameBytes() {
            return ByteString.copyFromUtf8(this.themeName_);
        }

        public boolean hasEnable() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getEnable() {
            return this.enable_;
        }

        /**
         * Accepts any int; this code does not limit the flag to particular values.
         */
        private void setEnable(int value) {
            this.bitField0_ |= 32;
            this.enable_ = value;
        }

        private void clearEnable() {
            // -33 is ~32, clearing only the flag bit.
            this.bitField0_ &= -33;
            this.enable_ = 0;
        }

        public boolean hasResourceDownLoadUrl() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getResourceDownLoadUrl() {
            return this.resourceDownLoadUrl_;
        }

        private void setResourceDownLoadUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 64;
                this.resourceDownLoadUrl_ = value;
            }
        }

        private void clearResourceDownLoadUrl() {
            // -65 is ~64, clearing only the URL bit and resetting the string to the default
            // instance's value.
            this.bitField0_ &= -65;
            this.resourceDownLoadUrl_ = getDefaultInstance().getResourceDownLoadUrl();
        }

        /**
         * Decodes the bytes as UTF-8. The URL is kept as a String, and getResourceDownLoadUrlBytes
         * encodes it again on each call.
         */
        private void setResourceDownLoadUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField0_ |= 64;
                this.resourceDownLoadUrl_ = value.toStringUtf8();
            }
        }

        public ByteString getResourceDownLoadUrlBytes() {
            return ByteString.copyFromUtf8(this.resourceDownLoadUrl_);
        }

        /**
         * Emits fields 1 through 7 in order, each only if its bit is set, and then any unknown
         * fields kept from parsing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeString(3, this.getThemeID());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt32(4, this.themeVersion_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, this.getThemeName());
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt32(6, this.enable_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeString(7, this.getResourceDownLoadUrl());
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Cached the same way as in the request. For example, a message with only the code set to
         * 0 is 2 bytes: one tag byte and one varint byte.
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
                    size += CodedOutputStream.computeStringSize(3, this.getThemeID());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeUInt32Size(4, this.themeVersion_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeStringSize(5, this.getThemeName());
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeUInt32Size(6, this.enable_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeStringSize(7, this.getResourceDownLoadUrl());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Each parse overload delegates to the runtime with DEFAULT_INSTANCE, which leads to the
         * stream case of dynamicMethod below.
         */
        public static ThemeVersionResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ThemeVersionResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ThemeVersionResp parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes.
         */
        public static ThemeVersionResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ThemeVersionResp parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ThemeVersionResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ThemeVersionResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same dispatch as in the request, except that the initialization check here looks at the
         * required code field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Visitor visitor;
            ThemeVersionResp other;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ThemeVersionResp();
                // Returns a non-null value when initialized and null when not. A cached answer is
                // reused without looking at the fields again.
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    } else if (isInitialized == 0) {
                        return null;
                    } else {
                        // arg0 says whether to store the answer. Passing false checks the message
                        // without writing to memoizedIsInitialized.
                        boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                        // Only the code's presence is checked. Without it the message is not
                        // initialized, and the lite Builder's build() throws in that case.
                        if (!this.hasCode()) {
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
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges or compares field by field, using both messages' presence flags for each
                // of the seven fields.
                case VISIT:
                    visitor = (Visitor) arg0;
                    other = (ThemeVersionResp) arg1;
                    this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.themeID_ = visitor.visitString(this.hasThemeID(), this.themeID_, other.hasThemeID(), other.themeID_);
                    this.themeVersion_ = visitor.visitInt(this.hasThemeVersion(), this.themeVersion_, other.hasThemeVersion(), other.themeVersion_);
                    this.themeName_ = visitor.visitString(this.hasThemeName(), this.themeName_, other.hasThemeName(), other.themeName_);
                    this.enable_ = visitor.visitInt(this.hasEnable(), this.enable_, other.hasEnable(), other.enable_);
                    this.resourceDownLoadUrl_ = visitor.visitString(this.hasResourceDownLoadUrl(), this.resourceDownLoadUrl_, other.hasResourceDownLoadUrl(), other.resourceDownLoadUrl_);
                    // As in the request, presence bits from other are combined only when merging.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads until the stream ends (tag 0) or until an end-group tag is handed to
                    // parseUnknownField.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    continue;
                                // 8 is (1 << 3) | 0, field 1 as a varint. The later tags follow
                                // the same rule: 18, 26, 42 and 58 are fields 2, 3, 5 and 7
                                // length-delimited, and 32 and 48 are fields 4 and 6 as varints.
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.code_ = input.readUInt32();
                                    continue;
                                case 18:
                                    // s is declared in this case and reused by the later string
                                    // cases, because all cases of a switch share one block scope.
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                    continue;
                                case 26:
                                    s = input.readString();
                                    this.bitField0_ |= 4;
                                    this.themeID_ = s;
                                    continue;
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.themeVersion_ = input.readUInt32();
                                    continue;
                                case 42:
                                    s = input.readString();
                                    this.bitField0_ |= 16;
                                    this.themeName_ = s;
                                    continue;
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.enable_ = input.readUInt32();
                                    continue;
                                case 58:
                                    s = input.readString();
                                    this.bitField0_ |= 64;
                                    this.resourceDownLoadUrl_ = s;
                                    continue;
                                // Any other tag is kept as an unknown field so that it is written
                                // out again. A false result ends the loop.
                                default:
                                    if (!this.parseUnknownField(tag, input)) {
                                        done = true;
                                        continue;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions. The
                            // partly parsed message travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached by falling out of the stream loop as well as directly; the parsed values
                // stay in this message.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Lazy double-checked creation of the shared parser, as in the request.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ThemeVersionResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared default when the class loads.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for the response. Every setter and clear method calls copyOnWrite first, so
         * messages already built are not changed.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ThemeVersionResp, ThemeVersionResp.Builder> implements ThemeVersionRespOrBuilder {
            private Builder() {
                super(ThemeVersionResp.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return this.instance.hasCode();
            }

            public int getCode() {
                return this.instance.getCode();
            }

            /**
             * Setting the code is enough for build() to pass the required-field check.
             */
            public Builder setCode(int value) {
                this.copyOnWrite();
                this.instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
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

            /**
             * copyOnWrite runs before the null check in the private setter, so a null still leaves
             * the working copy's values unchanged.
             */
            public Builder setDesc(String value) {
                this.copyOnWrite();
                this.instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                this.copyOnWrite();
                this.instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setDescBytes(value);
                return this;
            }

            public ByteString getDescBytes() {
                return this.instance.getDescBytes();
            }

            public boolean hasThemeID() {
                return this.instance.hasThemeID();
            }

            public String getThemeID() {
                return this.instance.getThemeID();
            }

            public Builder setThemeID(String value) {
                this.copyOnWrite();
                this.instance.setThemeID(value);
                return this;
            }

            public Builder clearThemeID() {
                this.copyOnWrite();
                this.instance.clearThemeID();
                return this;
            }

            public Builder setThemeIDBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setThemeIDBytes(value);
                return this;
            }

            public ByteString getThemeIDBytes() {
                return this.instance.getThemeIDBytes();
            }

            public boolean hasThemeVersion() {
                return this.instance.hasThemeVersion();
            }

            public int getThemeVersion() {
                return this.instance.getThemeVersion();
            }

            public Builder setThemeVersion(int value) {
                this.copyOnWrite();
                this.instance.setThemeVersion(value);
                return this;
            }

            public Builder clearThemeVersion() {
                this.copyOnWrite();
                this.instance.clearThemeVersion();
                return this;
            }

            public boolean hasThemeName() {
                return this.instance.hasThemeName();
            }

            public String getThemeName() {
                return this.instance.getThemeName();
            }

            public Builder setThemeName(String value) {
                this.copyOnWrite();
                this.instance.setThemeName(value);
                return this;
            }

            public Builder clearThemeName() {
                this.copyOnWrite();
                this.instance.clearThemeName();
                return this;
            }

            public Builder setThemeNameBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setThemeNameBytes(value);
                return this;
            }

            public ByteString getThemeNameBytes() {
                return this.instance.getThemeNameBytes();
            }

            public boolean hasEnable() {
                return this.instance.hasEnable();
            }

            public int getEnable() {
                return this.instance.getEnable();
            }

            public Builder setEnable(int value) {
                this.copyOnWrite();
                this.instance.setEnable(value);
                return this;
            }

            public Builder clearEnable() {
                this.copyOnWrite();
                this.instance.clearEnable();
                return this;
            }

            public boolean hasResourceDownLoadUrl() {
                return this.instance.hasResourceDownLoadUrl();
            }

            public String getResourceDownLoadUrl() {
                return this.instance.getResourceDownLoadUrl();
            }

            public Builder setResourceDownLoadUrl(String value) {
                this.copyOnWrite();
                this.instance.setResourceDownLoadUrl(value);
                return this;
            }

            public Builder clearResourceDownLoadUrl() {
                this.copyOnWrite();
                this.instance.clearResourceDownLoadUrl();
                return this;
            }

            /**
             * The bytes are decoded as UTF-8 into the stored String.
             */
            public Builder setResourceDownLoadUrlBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setResourceDownLoadUrlBytes(value);
                return this;
            }

            public ByteString getResourceDownLoadUrlBytes() {
                return this.instance.getResourceDownLoadUrlBytes();
            }
        }
    }

    /**
     * Read-only view shared by the response and its Builder.
     */
    public interface ThemeVersionRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasThemeID();

        String getThemeID();

        ByteString getThemeIDBytes();

        boolean hasThemeVersion();

        int getThemeVersion();

        boolean hasThemeName();

        String getThemeName();

        ByteString getThemeNameBytes();

        boolean hasEnable();

        int getEnable();

        boolean hasResourceDownLoadUrl();

        String getResourceDownLoadUrl();

        ByteString getResourceDownLoadUrlBytes();
    }
}
