/*
 * Defines seven protobuf-lite message types, each paired with a read-only interface and a Builder.
 * ServiceInfoEntityResp nests a list of ServiceInfo records, and ServiceSortReq carries a list of
 * strings. The other messages hold only strings, ints and bools. Each message keeps its values in
 * private slots plus a bitField0_ word that records which fields were explicitly set. writeTo and
 * getSerializedSize emit only those fields. The library calls dynamicMethod to create, check,
 * freeze, merge and parse instances. Builders wrap a private instance, call copyOnWrite before
 * every change, and then reach the message's private setters. A frozen static DEFAULT_INSTANCE per
 * type seeds builders and parsers.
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
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for nested types and one static method. The private constructor below keeps it
 * from being instantiated.
 */
public final class MobileServiceInfoBuf {
    private MobileServiceInfoBuf() {
    }

    /**
     * Leaves the registry untouched. Callers can still hand a registry to the parseFrom overloads
     * that accept one.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read side shared by ServiceInfo and ServiceInfo.Builder, so code that only inspects a record
     * can accept either. For each field, hasX reports whether a set or a parse stored it. getX
     * alone cannot distinguish an unset field from one explicitly set to its default. String
     * fields also have an XBytes form that returns the value encoded as UTF-8.
     */
    public interface ServiceInfoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasServiceCode();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean hasServiceName();

        String getServiceName();

        ByteString getServiceNameBytes();

        boolean hasServiceSimpleName();

        String getServiceSimpleName();

        ByteString getServiceSimpleNameBytes();

        boolean hasVersionCode();

        String getVersionCode();

        ByteString getVersionCodeBytes();

        boolean hasIconUrl();

        String getIconUrl();

        ByteString getIconUrlBytes();

        boolean hasCategoryCode();

        String getCategoryCode();

        ByteString getCategoryCodeBytes();

        boolean hasCategoryName();

        String getCategoryName();

        ByteString getCategoryNameBytes();

        boolean hasCategoryIndex();

        int getCategoryIndex();

        boolean hasIsExpired();

        /**
         * Typed as int, not boolean. Whatever unsigned 32-bit value arrives on the wire is kept
         * unchanged, so values other than 0 and 1 can appear.
         */
        int getIsExpired();

        boolean hasIsPromotion();

        boolean getIsPromotion();

        boolean hasSort();

        int getSort();

        boolean hasDisplay();

        boolean getDisplay();

        boolean hasDisplayNewLogo();

        boolean getDisplayNewLogo();

        boolean hasPluginPosition();

        String getPluginPosition();

        ByteString getPluginPositionBytes();

        boolean hasExpireStatus();

        int getExpireStatus();

        /**
         * Like the other ints here, this is read and written as an unsigned 32-bit varint, so a
         * negative Java value survives a round trip but costs five bytes.
         */
        boolean hasRemainingDays();

        int getRemainingDays();
    }

    /**
     * Sixteen optional fields numbered 1 to 16. Field n's presence is bit n-1 of bitField0_; for
     * example, pluginPosition, field 14, uses 0x00002000. Every mutator is private and is reached
     * only from the nested Builder or from dynamicMethod during merge and parse. The public
     * surface of a built instance is therefore read-only. No field is required, so any combination
     * of set fields is valid.
     */
    public static final class ServiceInfo extends
            GeneratedMessageLite<ServiceInfo, ServiceInfo.Builder> implements
            ServiceInfoOrBuilder {
        /**
         * String slots start as "" so their getters never return null, even on an instance nothing
         * has touched. The int and boolean slots keep Java's 0 and false defaults.
         */
        private ServiceInfo() {
            serviceCode_ = "";
            serviceName_ = "";
            serviceSimpleName_ = "";
            versionCode_ = "";
            iconUrl_ = "";
            categoryCode_ = "";
            categoryName_ = "";
            pluginPosition_ = "";
        }

        /**
         * Presence bits for all sixteen fields, from 0x00000001 for field 1 up to 0x00008000 for
         * field 16. Setters and the parse loop turn bits on, clearX turns them off, and a merge
         * ORs in the other message's bits. writeTo, getSerializedSize and every hasX decide on
         * these bits alone, never on the stored value.
         */
        private int bitField0_;
        /**
         * Wire number of serviceCode. The parse loop recognises it as tag 10, which is (1 << 3) |
         * 2, with 2 being the length-delimited wire type used for strings.
         */
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;

        /**
         * Becomes true once a setter or the parser has stored the field, even if the stored text
         * is "". An explicitly set empty string is therefore still written by writeTo.
         */
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getServiceCode() {
            return serviceCode_;
        }

        /**
         * Encodes the stored String as UTF-8 on each call and returns a fresh ByteString; nothing
         * is cached. A two-letter ASCII code yields two bytes.
         */
        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        /**
         * Null is rejected before the presence bit is touched, so a failed call leaves both the
         * bit and the previous value as they were.
         */
        private void setServiceCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }

        /**
         * Clearing drops bit 0x1, so writeTo and getSerializedSize skip field 1. The value goes
         * back to the default instance's serviceCode, the "" set by its constructor.
         */
        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        /**
         * Decodes the bytes as UTF-8 and stores a String. The ByteString itself is not kept, so
         * getServiceCodeBytes later re-encodes the text instead of returning this object.
         */
        private void setServiceCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value.toStringUtf8();
        }

        /**
         * Field 2 is matched as tag 18, which is (2 << 3) | 2.
         */
        public static final int SERVICENAME_FIELD_NUMBER = 2;
        private String serviceName_;

        public boolean hasServiceName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getServiceName() {
            return serviceName_;
        }

        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(serviceName_);
        }

        private void setServiceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value;
        }

        private void clearServiceName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            serviceName_ = getDefaultInstance().getServiceName();
        }

        private void setServiceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceName_ = value.toStringUtf8();
        }

        /**
         * Field 3 is matched as tag 26.
         */
        public static final int SERVICESIMPLENAME_FIELD_NUMBER = 3;
        private String serviceSimpleName_;

        public boolean hasServiceSimpleName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getServiceSimpleName() {
            return serviceSimpleName_;
        }

        public ByteString getServiceSimpleNameBytes() {
            return ByteString.copyFromUtf8(serviceSimpleName_);
        }

        private void setServiceSimpleName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value;
        }

        private void clearServiceSimpleName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            serviceSimpleName_ = getDefaultInstance().getServiceSimpleName();
        }

        private void setServiceSimpleNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            serviceSimpleName_ = value.toStringUtf8();
        }

        /**
         * Field 4 is matched as tag 34. The startup request uses the same name with field number
         * 2, so the two messages cannot exchange bytes.
         */
        public static final int VERSIONCODE_FIELD_NUMBER = 4;
        private String versionCode_;

        public boolean hasVersionCode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getVersionCode() {
            return versionCode_;
        }

        public ByteString getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        private void setVersionCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            versionCode_ = value;
        }

        private void clearVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000008);
            versionCode_ = getDefaultInstance().getVersionCode();
        }

        private void setVersionCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            versionCode_ = value.toStringUtf8();
        }

        /**
         * Field 5 is matched as tag 42; the presence bit is 0x10.
         */
        public static final int ICONURL_FIELD_NUMBER = 5;
        private String iconUrl_;

        public boolean hasIconUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String getIconUrl() {
            return iconUrl_;
        }

        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }

        private void setIconUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            iconUrl_ = value;
        }

        private void clearIconUrl() {
            bitField0_ = (bitField0_ & ~0x00000010);
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void setIconUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            iconUrl_ = value.toStringUtf8();
        }

        /**
         * Fields 6 and 7 are strings matched as tags 50 and 58, with bits 0x20 and 0x40.
         */
        public static final int CATEGORYCODE_FIELD_NUMBER = 6;
        private String categoryCode_;

        public boolean hasCategoryCode() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getCategoryCode() {
            return categoryCode_;
        }

        public ByteString getCategoryCodeBytes() {
            return ByteString.copyFromUtf8(categoryCode_);
        }

        private void setCategoryCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryCode_ = value;
        }

        private void clearCategoryCode() {
            bitField0_ = (bitField0_ & ~0x00000020);
            categoryCode_ = getDefaultInstance().getCategoryCode();
        }

        private void setCategoryCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryCode_ = value.toStringUtf8();
        }

        public static final int CATEGORYNAME_FIELD_NUMBER = 7;
        private String categoryName_;

        public boolean hasCategoryName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getCategoryName() {
            return categoryName_;
        }

        public ByteString getCategoryNameBytes() {
            return ByteString.copyFromUtf8(categoryName_);
        }

        private void setCategoryName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            categoryName_ = value;
        }

        private void clearCategoryName() {
            bitField0_ = (bitField0_ & ~0x00000040);
            categoryName_ = getDefaultInstance().getCategoryName();
        }

        private void setCategoryNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            categoryName_ = value.toStringUtf8();
        }

        /**
         * Field 8 is the first varint field: its tag is (8 << 3) | 0 = 64, the value the parse
         * loop matches.
         */
        public static final int CATEGORYINDEX_FIELD_NUMBER = 8;
        /**
         * Held in a Java int but sent as an unsigned 32-bit varint. For example, -1 stored here is
         * written as 4294967295 in five bytes and reads back as -1.
         */
        private int categoryIndex_;

        public boolean hasCategoryIndex() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public int getCategoryIndex() {
            return categoryIndex_;
        }

        /**
         * Takes any int without a range check. There is no null to reject, so the method only sets
         * bit 0x80 and stores the value.
         */
        private void setCategoryIndex(int value) {
            bitField0_ |= 0x00000080;
            categoryIndex_ = value;
        }

        /**
         * Resets to 0 directly rather than consulting the default instance, because the default
         * for an int slot is already 0.
         */
        private void clearCategoryIndex() {
            bitField0_ = (bitField0_ & ~0x00000080);
            categoryIndex_ = 0;
        }

        public static final int ISEXPIRED_FIELD_NUMBER = 9;
        /**
         * An int slot, not a boolean. writeTo sends it with writeUInt32 as field 9, tag 72, and
         * any number the peer sends is accepted.
         */
        private int isExpired_;

        public boolean hasIsExpired() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public int getIsExpired() {
            return isExpired_;
        }

        private void setIsExpired(int value) {
            bitField0_ |= 0x00000100;
            isExpired_ = value;
        }

        private void clearIsExpired() {
            bitField0_ = (bitField0_ & ~0x00000100);
            isExpired_ = 0;
        }

        public static final int ISPROMOTION_FIELD_NUMBER = 10;
        /**
         * Field 10 is a bool encoded as a one-byte varint under tag 80. When parsing, readBool
         * turns any nonzero varint into true.
         */
        private boolean isPromotion_;

        public boolean hasIsPromotion() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public boolean getIsPromotion() {
            return isPromotion_;
        }

        private void setIsPromotion(boolean value) {
            bitField0_ |= 0x00000200;
            isPromotion_ = value;
        }

        private void clearIsPromotion() {
            bitField0_ = (bitField0_ & ~0x00000200);
            isPromotion_ = false;
        }

        public static final int SORT_FIELD_NUMBER = 11;
        /**
         * An explicitly set 0 is still written, because output depends on bit 0x400 and not on the
         * value. Only clearSort removes field 11 from the output.
         */
        private int sort_;

        public boolean hasSort() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public int getSort() {
            return sort_;
        }

        private void setSort(int value) {
            bitField0_ |= 0x00000400;
            sort_ = value;
        }

        private void clearSort() {
            bitField0_ = (bitField0_ & ~0x00000400);
            sort_ = 0;
        }

        public static final int DISPLAY_FIELD_NUMBER = 12;
        /**
         * Field 12, tag 96. A set false is written as a zero byte, distinct from leaving the field
         * out.
         */
        private boolean display_;

        public boolean hasDisplay() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public boolean getDisplay() {
            return display_;
        }

        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000800;
            display_ = value;
        }

        private void clearDisplay() {
            bitField0_ = (bitField0_ & ~0x00000800);
            display_ = false;
        }

        public static final int DISPLAYNEWLOGO_FIELD_NUMBER = 13;
        /**
         * Field 13, tag 104, presence bit 0x1000.
         */
        private boolean displayNewLogo_;

        public boolean hasDisplayNewLogo() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public boolean getDisplayNewLogo() {
            return displayNewLogo_;
        }

        private void setDisplayNewLogo(boolean value) {
            bitField0_ |= 0x00001000;
            displayNewLogo_ = value;
        }

        private void clearDisplayNewLogo() {
            bitField0_ = (bitField0_ & ~0x00001000);
            displayNewLogo_ = false;
        }

        /**
         * Field 14 is a string matched as tag 114, which is (14 << 3) | 2.
         */
        public static final int PLUGINPOSITION_FIELD_NUMBER = 14;
        private String pluginPosition_;

        public boolean hasPluginPosition() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public String getPluginPosition() {
            return pluginPosition_;
        }

        public ByteString getPluginPositionBytes() {
            return ByteString.copyFromUtf8(pluginPosition_);
        }

        private void setPluginPosition(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00002000;
            pluginPosition_ = value;
        }

        private void clearPluginPosition() {
            bitField0_ = (bitField0_ & ~0x00002000);
            pluginPosition_ = getDefaultInstance().getPluginPosition();
        }

        private void setPluginPositionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00002000;
            pluginPosition_ = value.toStringUtf8();
        }

        /**
         * Field 15 is an unsigned varint under tag 120, the last tag that still fits in a single
         * byte.
         */
        public static final int EXPIRESTATUS_FIELD_NUMBER = 15;
        private int expireStatus_;

        public boolean hasExpireStatus() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public int getExpireStatus() {
            return expireStatus_;
        }

        private void setExpireStatus(int value) {
            bitField0_ |= 0x00004000;
            expireStatus_ = value;
        }

        private void clearExpireStatus() {
            bitField0_ = (bitField0_ & ~0x00004000);
            expireStatus_ = 0;
        }

        /**
         * Field 16 is the first field whose tag, (16 << 3) | 0 = 128, no longer fits in one varint
         * byte. On the wire it takes two tag bytes, 0x80 0x01, and computeUInt32Size counts both.
         */
        public static final int REMAININGDAYS_FIELD_NUMBER = 16;
        private int remainingDays_;

        public boolean hasRemainingDays() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public int getRemainingDays() {
            return remainingDays_;
        }

        private void setRemainingDays(int value) {
            bitField0_ |= 0x00008000;
            remainingDays_ = value;
        }

        private void clearRemainingDays() {
            bitField0_ = (bitField0_ & ~0x00008000);
            remainingDays_ = 0;
        }

        /**
         * Emits set fields in ascending field-number order, then any unknown fields kept from
         * parsing, so data this class does not understand survives a read-and-rewrite. The bit
         * tests and the order must stay in step with getSerializedSize, because toByteArray
         * allocates its array from that method before calling this one.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // writeUInt32 treats the int as unsigned, so a negative categoryIndex costs five
                // bytes instead of one or two.
                output.writeUInt32(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBool(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeUInt32(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBool(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBool(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeString(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeUInt32(15, expireStatus_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeUInt32(16, remainingDays_);
            }
            // Unknown fields go last, after every known field, which matches where
            // getSerializedSize adds their length.
            unknownFields.writeTo(output);
        }

        /**
         * Returns the cached total once memoizedSerializedSize is not -1. Otherwise each set field
         * adds its tag bytes plus payload. For example, serviceCode "ab" adds 1 (tag 10) + 1
         * (length) + 2 = 4, categoryIndex 300 adds 1 + 2 = 3, and remainingDays 5 adds 2 + 1 = 3.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // On a cache hit, no field is visited again.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getServiceSimpleName());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getVersionCode());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getIconUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getCategoryCode());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, getCategoryName());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt32Size(8, categoryIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, isExpired_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                // A set bool always costs exactly two bytes here: one tag byte and one value byte,
                // whether the value is true or false.
                size += CodedOutputStream
                        .computeBoolSize(10, isPromotion_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeUInt32Size(11, sort_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBoolSize(12, display_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBoolSize(13, displayNewLogo_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeStringSize(14, getPluginPosition());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeUInt32Size(15, expireStatus_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16 costs at least three bytes: two for tag 128 and one or more for the
                // value.
                size += CodedOutputStream
                        .computeUInt32Size(16, remainingDays_);
            }
            size += unknownFields.getSerializedSize();
            // Stored before returning, so later calls skip the recount. These include the
            // computeMessageSize that ServiceInfoEntityResp runs on each list element.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete ServiceInfo from the bytes. DEFAULT_INSTANCE is passed as the
         * prototype, and the library drives the parse through this class's dynamicMethod.
         * Malformed bytes surface as InvalidProtocolBufferException.
         */
        public static ServiceInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Same parse, with the registry forwarded to MERGE_FROM_STREAM as arg1.
         */
        public static ServiceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Array form of the same parse. The whole array must hold exactly one message.
         */
        public static ServiceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message, so nothing may follow it. Use
         * parseDelimitedFrom when several messages share one stream.
         */
        public static ServiceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so messages written with
         * writeDelimitedTo can be read back one at a time. At a clean end of stream it returns
         * null instead of throwing.
         */
        public static ServiceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a caller-supplied CodedInputStream, which lets the caller control buffering
         * and limits.
         */
        public static ServiceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so every field is unset and every string is "" until the
         * Builder sets it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies by merging into an empty builder. Only fields whose bits are set in prototype are
         * carried over, and prototype itself is not modified.
         */
        public static Builder newBuilder(ServiceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The entry point the protobuf-lite base class calls for creation, initialization checks,
         * freezing, merging and parsing. The meaning of arg0 and arg1 depends on the case. Any
         * MethodToInvoke without a case here reaches the UnsupportedOperationException at the end.
         */
        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Used by the library whenever it needs a blank, writable instance to parse or
                // merge into.
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceInfo();
                }
                // ServiceInfo has no required field, so it always reports initialized. In this
                // protocol a non-null return means initialized and null means not.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: every slot is a String or a primitive, and there is no list
                // to lock.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // arg0 is the visitor and arg1 the message being visited. Each field is passed
                // with both presence flags so the visitor can choose. With the merge visitor,
                // other's value replaces this one only when other has that field set; otherwise
                // this message keeps its own.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceInfo other = (ServiceInfo) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    serviceName_ = visitor.visitString(
                            hasServiceName(), serviceName_,
                            other.hasServiceName(), other.serviceName_);
                    serviceSimpleName_ = visitor.visitString(
                            hasServiceSimpleName(), serviceSimpleName_,
                            other.hasServiceSimpleName(), other.serviceSimpleName_);
                    versionCode_ = visitor.visitString(
                            hasVersionCode(), versionCode_,
                            other.hasVersionCode(), other.versionCode_);
                    iconUrl_ = visitor.visitString(
                            hasIconUrl(), iconUrl_,
                            other.hasIconUrl(), other.iconUrl_);
                    categoryCode_ = visitor.visitString(
                            hasCategoryCode(), categoryCode_,
                            other.hasCategoryCode(), other.categoryCode_);
                    categoryName_ = visitor.visitString(
                            hasCategoryName(), categoryName_,
                            other.hasCategoryName(), other.categoryName_);
                    categoryIndex_ = visitor.visitInt(
                            hasCategoryIndex(), categoryIndex_,
                            other.hasCategoryIndex(), other.categoryIndex_);
                    isExpired_ = visitor.visitInt(
                            hasIsExpired(), isExpired_,
                            other.hasIsExpired(), other.isExpired_);
                    isPromotion_ = visitor.visitBoolean(
                            hasIsPromotion(), isPromotion_,
                            other.hasIsPromotion(), other.isPromotion_);
                    sort_ = visitor.visitInt(
                            hasSort(), sort_,
                            other.hasSort(), other.sort_);
                    display_ = visitor.visitBoolean(
                            hasDisplay(), display_,
                            other.hasDisplay(), other.display_);
                    displayNewLogo_ = visitor.visitBoolean(
                            hasDisplayNewLogo(), displayNewLogo_,
                            other.hasDisplayNewLogo(), other.displayNewLogo_);
                    pluginPosition_ = visitor.visitString(
                            hasPluginPosition(), pluginPosition_,
                            other.hasPluginPosition(), other.pluginPosition_);
                    expireStatus_ = visitor.visitInt(
                            hasExpireStatus(), expireStatus_,
                            other.hasExpireStatus(), other.expireStatus_);
                    remainingDays_ = visitor.visitInt(
                            hasRemainingDays(), remainingDays_,
                            other.hasRemainingDays(), other.remainingDays_);
                    // Presence changes only on a merge. Afterwards a field counts as set if it was
                    // set in either message. Other visitors leave bitField0_ untouched.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // arg0 is the input and arg1 the registry. Reading only overwrites slots and adds
                // bits, so a field that appears twice keeps the last value read, and a field
                // already set before parsing stays set.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag packs the field number and wire type as (number << 3) | type.
                            // readTag returns 0 at end of input, which ends the loop through the
                            // case below.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Written first, but matched only when no other label fits,
                                // because a Java switch checks all labels. Unrecognised fields are
                                // stored in unknownFields for later writing. A false return, which
                                // an end-group tag produces, stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // The string is read before the bit is set, so if the read
                                    // throws, the field's presence is not recorded.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    serviceSimpleName_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    versionCode_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    iconUrl_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    categoryCode_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    categoryName_ = s;
                                    break;
                                }
                                case 64: {
                                    bitField0_ |= 0x00000080;
                                    // readUInt32 returns the raw 32 bits as a signed int, so a
                                    // wire value of 4294967295 lands here as -1.
                                    categoryIndex_ = input.readUInt32();
                                    break;
                                }
                                case 72: {
                                    bitField0_ |= 0x00000100;
                                    isExpired_ = input.readUInt32();
                                    break;
                                }
                                case 80: {
                                    bitField0_ |= 0x00000200;
                                    // Any nonzero varint reads as true, so a peer sending 2 still
                                    // yields true.
                                    isPromotion_ = input.readBool();
                                    break;
                                }
                                case 88: {
                                    bitField0_ |= 0x00000400;
                                    sort_ = input.readUInt32();
                                    break;
                                }
                                case 96: {
                                    bitField0_ |= 0x00000800;
                                    display_ = input.readBool();
                                    break;
                                }
                                case 104: {
                                    bitField0_ |= 0x00001000;
                                    displayNewLogo_ = input.readBool();
                                    break;
                                }
                                case 114: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00002000;
                                    pluginPosition_ = s;
                                    break;
                                }
                                case 120: {
                                    bitField0_ |= 0x00004000;
                                    expireStatus_ = input.readUInt32();
                                    break;
                                }
                                // Tag 128 arrives from readTag as one int, so its two-byte varint
                                // has already been combined into a single value.
                                case 128: {
                                    bitField0_ |= 0x00008000;
                                    remainingDays_ = input.readUInt32();
                                    break;
                                }

                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped because dynamicMethod declares none.
                        // setUnfinishedMessage(this) attaches whatever fields were parsed before
                        // the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure becomes an InvalidProtocolBufferException with the
                        // same message, so callers see one exception type that also carries the
                        // partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also reached after a successful parse by falling through. The parse case
                    // therefore returns DEFAULT_INSTANCE, and the parsed data lives only in this
                    // instance.
                    return DEFAULT_INSTANCE;
                }
                // Creates one parser per class on first demand, using double-checked locking.
                // Because PARSER is volatile, a thread that sees it non-null also sees the fully
                // built parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceInfo.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * The shared empty message. It serves as the parser prototype, the starting point for
         * every Builder, and the source of the values that the string clearX methods restore.
         */
        private static final ServiceInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceInfo();
            // Freezes the shared default so no caller can change it. It runs in the class
            // initializer, before any builder or parser can obtain DEFAULT_INSTANCE.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until GET_PARSER first runs.
         */
        private static volatile Parser<ServiceInfo> PARSER;

        /**
         * getParserForType ends in the GET_PARSER case, so every caller shares the single lazily
         * created parser.
         */
        public static Parser<ServiceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps a private ServiceInfo in instance. Reads go straight to it. Each write first calls
         * copyOnWrite, so a message already returned by build() is not changed by later calls on
         * this builder. Every mutator returns this for chaining.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceInfo, Builder>
                implements
                ServiceInfoOrBuilder {
            /**
             * Begins on the frozen default. The first copyOnWrite replaces it with a private
             * writable copy, so the shared default is never written.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }

            public String getServiceCode() {
                return instance.getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }

            /**
             * A null value makes the message setter throw after copyOnWrite has run. The builder
             * keeps its previous fields, because the null check comes before any change.
             */
            public Builder setServiceCode(
                    String value) {
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }

            /**
             * Clearing removes the field from the output, not just its value, because it drops the
             * presence bit as well.
             */
            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }

            /**
             * Stores the decoded text; the ByteString passed in is not retained.
             */
            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }

            public boolean hasServiceName() {
                return instance.hasServiceName();
            }

            public String getServiceName() {
                return instance.getServiceName();
            }

            public ByteString getServiceNameBytes() {
                return instance.getServiceNameBytes();
            }

            public Builder setServiceName(
                    String value) {
                copyOnWrite();
                instance.setServiceName(value);
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                instance.clearServiceName();
                return this;
            }

            public Builder setServiceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceNameBytes(value);
                return this;
            }

            public boolean hasServiceSimpleName() {
                return instance.hasServiceSimpleName();
            }

            public String getServiceSimpleName() {
                return instance.getServiceSimpleName();
            }

            public ByteString getServiceSimpleNameBytes() {
                return instance.getServiceSimpleNameBytes();
            }

            public Builder setServiceSimpleName(
                    String value) {
                copyOnWrite();
                instance.setServiceSimpleName(value);
                return this;
            }

            public Builder clearServiceSimpleName() {
                copyOnWrite();
                instance.clearServiceSimpleName();
                return this;
            }

            public Builder setServiceSimpleNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceSimpleNameBytes(value);
                return this;
            }

            public boolean hasVersionCode() {
                return instance.hasVersionCode();
            }

            public String getVersionCode() {
                return instance.getVersionCode();
            }

            public ByteString getVersionCodeBytes() {
                return instance.getVersionCodeBytes();
            }

            public Builder setVersionCode(
                    String value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                instance.clearVersionCode();
                return this;
            }

            public Builder setVersionCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionCodeBytes(value);
                return this;
            }

            public boolean hasIconUrl() {
                return instance.hasIconUrl();
            }

            public String getIconUrl() {
                return instance.getIconUrl();
            }

            public ByteString getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }

            public Builder setIconUrl(
                    String value) {
                copyOnWrite();
                instance.setIconUrl(value);
                return this;
            }

            public Builder clearIconUrl() {
                copyOnWrite();
                instance.clearIconUrl();
                return this;
            }

            public Builder setIconUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIconUrlBytes(value);
                return this;
            }

            public boolean hasCategoryCode() {
                return instance.hasCategoryCode();
            }

            public String getCategoryCode() {
                return instance.getCategoryCode();
            }

            public ByteString getCategoryCodeBytes() {
                return instance.getCategoryCodeBytes();
            }

            public Builder setCategoryCode(
                    String value) {
                copyOnWrite();
                instance.setCategoryCode(value);
                return this;
            }

            public Builder clearCategoryCode() {
                copyOnWrite();
                instance.clearCategoryCode();
                return this;
            }

            public Builder setCategoryCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryCodeBytes(value);
                return this;
            }

            public boolean hasCategoryName() {
                return instance.hasCategoryName();
            }

            public String getCategoryName() {
                return instance.getCategoryName();
            }

            public ByteString getCategoryNameBytes() {
                return instance.getCategoryNameBytes();
            }

            public Builder setCategoryName(
                    String value) {
                copyOnWrite();
                instance.setCategoryName(value);
                return this;
            }

            public Builder clearCategoryName() {
                copyOnWrite();
                instance.clearCategoryName();
                return this;
            }

            public Builder setCategoryNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryNameBytes(value);
                return this;
            }

            public boolean hasCategoryIndex() {
                return instance.hasCategoryIndex();
            }

            public int getCategoryIndex() {
                return instance.getCategoryIndex();
            }

            /**
             * Any int is accepted. A negative value is kept and written as a large unsigned
             * number.
             */
            public Builder setCategoryIndex(int value) {
                copyOnWrite();
                instance.setCategoryIndex(value);
                return this;
            }

            public Builder clearCategoryIndex() {
                copyOnWrite();
                instance.clearCategoryIndex();
                return this;
            }

            public boolean hasIsExpired() {
                return instance.hasIsExpired();
            }

            public int getIsExpired() {
                return instance.getIsExpired();
            }

            /**
             * Stores whatever int is given; nothing limits it to 0 or 1.
             */
            public Builder setIsExpired(int value) {
                copyOnWrite();
                instance.setIsExpired(value);
                return this;
            }

            public Builder clearIsExpired() {
                copyOnWrite();
                instance.clearIsExpired();
                return this;
            }

            public boolean hasIsPromotion() {
                return instance.hasIsPromotion();
            }

            public boolean getIsPromotion() {
                return instance.getIsPromotion();
            }

            public Builder setIsPromotion(boolean value) {
                copyOnWrite();
                instance.setIsPromotion(value);
                return this;
            }

            public Builder clearIsPromotion() {
                copyOnWrite();
                instance.clearIsPromotion();
                return this;
            }

            public boolean hasSort() {
                return instance.hasSort();
            }

            public int getSort() {
                return instance.getSort();
            }

            /**
             * Setting 0 still marks the field present, so it is written; use clearSort to omit it.
             */
            public Builder setSort(int value) {
                copyOnWrite();
                instance.setSort(value);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                instance.clearSort();
                return this;
            }

            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            public boolean getDisplay() {
                return instance.getDisplay();
            }

            public Builder setDisplay(boolean value) {
                copyOnWrite();
                instance.setDisplay(value);
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                instance.clearDisplay();
                return this;
            }

            public boolean hasDisplayNewLogo() {
                return instance.hasDisplayNewLogo();
            }

            public boolean getDisplayNewLogo() {
                return instance.getDisplayNewLogo();
            }

            public Builder setDisplayNewLogo(boolean value) {
                copyOnWrite();
                instance.setDisplayNewLogo(value);
                return this;
            }

            public Builder clearDisplayNewLogo() {
                copyOnWrite();
                instance.clearDisplayNewLogo();
                return this;
            }

            public boolean hasPluginPosition() {
                return instance.hasPluginPosition();
            }

            public String getPluginPosition() {
                return instance.getPluginPosition();
            }

            public ByteString getPluginPositionBytes() {
                return instance.getPluginPositionBytes();
            }

            public Builder setPluginPosition(
                    String value) {
                copyOnWrite();
                instance.setPluginPosition(value);
                return this;
            }

            public Builder clearPluginPosition() {
                copyOnWrite();
                instance.clearPluginPosition();
                return this;
            }

            public Builder setPluginPositionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPluginPositionBytes(value);
                return this;
            }

            public boolean hasExpireStatus() {
                return instance.hasExpireStatus();
            }

            public int getExpireStatus() {
                return instance.getExpireStatus();
            }

            public Builder setExpireStatus(int value) {
                copyOnWrite();
                instance.setExpireStatus(value);
                return this;
            }

            public Builder clearExpireStatus() {
                copyOnWrite();
                instance.clearExpireStatus();
                return this;
            }

            public boolean hasRemainingDays() {
                return instance.hasRemainingDays();
            }

            public int getRemainingDays() {
                return instance.getRemainingDays();
            }

            /**
             * Accepts negatives, which travel as five-byte unsigned varints under field 16.
             */
            public Builder setRemainingDays(int value) {
                copyOnWrite();
                instance.setRemainingDays(value);
                return this;
            }

            public Builder clearRemainingDays() {
                copyOnWrite();
                instance.clearRemainingDays();
                return this;
            }
        }
    }

    /**
     * Holds an int code, a desc string, a repeated list of ServiceInfo records and a
     * displayRedPoint flag. Only the three singular fields have presence bits. The list is written
     * element by element, so an empty list contributes no bytes. No field is required.
     */
    public static final class ServiceInfoEntityResp extends
            GeneratedMessageLite<ServiceInfoEntityResp, ServiceInfoEntityResp.Builder> implements
            ServiceInfoEntityRespOrBuilder {
        /**
         * The list starts as the shared empty protobuf list, which is not modifiable.
         * ensureServiceInfoIsMutable swaps in a writable copy on the first change.
         */
        private ServiceInfoEntityResp() {
            desc_ = "";
            serviceInfo_ = emptyProtobufList();
        }

        /**
         * Bit 0x1 is code, 0x2 is desc and 0x4 is displayRedPoint. The list in field 3 takes no
         * bit, so field 4 uses the third bit rather than the fourth.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Unsigned varint under tag 8. Unlike the startup and sort responses, this message accepts
         * data with code missing.
         */
        private int code_;

        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * Presence of field 2. It is independent of whether the list has entries.
         */
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getDesc() {
            return desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        public static final int SERVICEINFO_FIELD_NUMBER = 3;
        private Internal.ProtobufList<ServiceInfo> serviceInfo_;

        /**
         * Returns the internal list itself, not a copy. On built and parsed messages that list has
         * been frozen by MAKE_IMMUTABLE, so callers cannot add to it. The Builder's version
         * additionally wraps it in an unmodifiable view.
         */
        public List<ServiceInfo> getServiceInfoList() {
            return serviceInfo_;
        }

        /**
         * The same list object, typed for the read-only interface; no copy is made.
         */
        public List<? extends ServiceInfoOrBuilder>
        getServiceInfoOrBuilderList() {
            return serviceInfo_;
        }

        /**
         * Counts the entries; zero when the field never appeared on the wire.
         */
        public int getServiceInfoCount() {
            return serviceInfo_.size();
        }

        /**
         * Indexes the list directly, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public ServiceInfo getServiceInfo(int index) {
            return serviceInfo_.get(index);
        }

        public ServiceInfoOrBuilder getServiceInfoOrBuilder(
                int index) {
            return serviceInfo_.get(index);
        }

        /**
         * Replaces a frozen or shared empty list with a writable copy, once. Later changes then go
         * into that copy. Every list mutator below calls it first except clearServiceInfo, which
         * swaps back to the empty list instead.
         */
        private void ensureServiceInfoIsMutable() {
            if (!serviceInfo_.isModifiable()) {
                serviceInfo_ =
                        GeneratedMessageLite.mutableCopy(serviceInfo_);
            }
        }

        /**
         * The null check runs before the copy, so the list is untouched on failure. The index must
         * already exist, because set does not grow the list.
         */
        private void setServiceInfo(
                int index, ServiceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureServiceInfoIsMutable();
            serviceInfo_.set(index, value);
        }

        /**
         * Builds the given builder at call time. Changes made to that builder afterwards do not
         * reach the stored element.
         */
        private void setServiceInfo(
                int index, ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            serviceInfo_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end, after the null check.
         */
        private void addServiceInfo(ServiceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureServiceInfoIsMutable();
            serviceInfo_.add(value);
        }

        /**
         * Inserts at index and shifts later entries up. An index equal to the current size
         * appends.
         */
        private void addServiceInfo(
                int index, ServiceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureServiceInfoIsMutable();
            serviceInfo_.add(index, value);
        }

        private void addServiceInfo(
                ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            serviceInfo_.add(builderForValue.build());
        }

        private void addServiceInfo(
                int index, ServiceInfo.Builder builderForValue) {
            ensureServiceInfoIsMutable();
            serviceInfo_.add(index, builderForValue.build());
        }

        /**
         * Appends each element of values in iteration order through AbstractMessageLite.addAll,
         * which rejects null elements.
         */
        private void addAllServiceInfo(
                Iterable<? extends ServiceInfo> values) {
            ensureServiceInfoIsMutable();
            AbstractMessageLite.addAll(
                    values, serviceInfo_);
        }

        /**
         * Empties the field by pointing at the shared empty list rather than clearing the old list
         * object in place.
         */
        private void clearServiceInfo() {
            serviceInfo_ = emptyProtobufList();
        }

        /**
         * Removes one entry and shifts the later ones down; an out-of-range index throws.
         */
        private void removeServiceInfo(int index) {
            ensureServiceInfoIsMutable();
            serviceInfo_.remove(index);
        }

        public static final int DISPLAYREDPOINT_FIELD_NUMBER = 4;
        /**
         * Field 4, tag 32, presence bit 0x4.
         */
        private boolean displayRedPoint_;

        public boolean hasDisplayRedPoint() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public boolean getDisplayRedPoint() {
            return displayRedPoint_;
        }

        private void setDisplayRedPoint(boolean value) {
            bitField0_ |= 0x00000004;
            displayRedPoint_ = value;
        }

        private void clearDisplayRedPoint() {
            bitField0_ = (bitField0_ & ~0x00000004);
            displayRedPoint_ = false;
        }

        /**
         * Writes code, desc, every list element as its own field-3 record in list order, then
         * displayRedPoint and unknown fields. Repeating field number 3 once per element is what
         * frames the list on the wire.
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
            // Each element becomes tag 26, a varint length, then its own bytes. The length comes
            // from the element's getSerializedSize, so each element's memoized size is reused.
            for (int i = 0; i < serviceInfo_.size(); i++) {
                output.writeMessage(3, serviceInfo_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(4, displayRedPoint_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: with code 0 set, desc "ok", and two 4-byte elements, code adds 1 + 1 = 2, desc
         * adds 1 + 1 + 2 = 4, and each element adds 1 tag + 1 length + 4 = 6. The total is 2 + 4 +
         * 12 = 18 bytes plus any unknown fields.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            // computeMessageSize adds the tag, the length prefix and the element's own size for
            // each entry.
            for (int i = 0; i < serviceInfo_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, serviceInfo_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(4, displayRedPoint_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses the whole response, including every nested ServiceInfo, in one call.
         */
        public static ServiceInfoEntityResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry reaches the parse loop, which hands it to readMessage for each nested
         * record.
         */
        public static ServiceInfoEntityResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceInfoEntityResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read for streams holding several responses; returns null at a clean end
         * of stream.
         */
        public static ServiceInfoEntityResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceInfoEntityResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceInfoEntityResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging into an empty builder copies the set fields and all list entries of prototype.
         */
        public static Builder newBuilder(ServiceInfoEntityResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceInfoEntityResp();
                }
                // Always initialized: neither this message nor ServiceInfo has a required field,
                // so the nested list needs no check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the list itself. After this, the default instance and any built message
                // reject list changes.
                case MAKE_IMMUTABLE: {
                    serviceInfo_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceInfoEntityResp other = (ServiceInfoEntityResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    // With the merge visitor, other's entries are appended after this message's
                    // own, using a writable copy if needed. Merging responses with 2 and 3 entries
                    // yields 5.
                    serviceInfo_ = visitor.visitList(
                            serviceInfo_, other.serviceInfo_);
                    displayRedPoint_ = visitor.visitBoolean(
                            hasDisplayRedPoint(), displayRedPoint_,
                            other.hasDisplayRedPoint(), other.displayRedPoint_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    // The first entry parsed replaces the frozen empty list with a
                                    // writable copy. Later entries go straight into it, preserving
                                    // input order.
                                    if (!serviceInfo_.isModifiable()) {
                                        serviceInfo_ =
                                                GeneratedMessageLite.mutableCopy(serviceInfo_);
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes with ServiceInfo's shared parser, passing the
                                    // registry along.
                                    serviceInfo_.add(
                                            input.readMessage(ServiceInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000004;
                                    displayRedPoint_ = input.readBool();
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceInfoEntityResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceInfoEntityResp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceInfoEntityResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceInfoEntityResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceInfoEntityResp> PARSER;

        public static Parser<ServiceInfoEntityResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the list response. Each list edit calls copyOnWrite and then relies on the
         * message's ensure-writable step, so neither a built message nor the default is changed.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceInfoEntityResp, Builder>
                implements
                ServiceInfoEntityRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * Wrapped as unmodifiable so all changes go through add, set and remove, which call
             * copyOnWrite. Writing through the raw list would skip that step.
             */
            public List<ServiceInfo> getServiceInfoList() {
                return Collections.unmodifiableList(
                        instance.getServiceInfoList());
            }

            public int getServiceInfoCount() {
                return instance.getServiceInfoCount();
            }

            public ServiceInfo getServiceInfo(int index) {
                return instance.getServiceInfo(index);
            }

            public Builder setServiceInfo(
                    int index, ServiceInfo value) {
                copyOnWrite();
                instance.setServiceInfo(index, value);
                return this;
            }

            public Builder setServiceInfo(
                    int index, ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setServiceInfo(index, builderForValue);
                return this;
            }

            public Builder addServiceInfo(ServiceInfo value) {
                copyOnWrite();
                instance.addServiceInfo(value);
                return this;
            }

            public Builder addServiceInfo(
                    int index, ServiceInfo value) {
                copyOnWrite();
                instance.addServiceInfo(index, value);
                return this;
            }

            /**
             * Builds the passed builder immediately and stores the result.
             */
            public Builder addServiceInfo(
                    ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addServiceInfo(builderForValue);
                return this;
            }

            public Builder addServiceInfo(
                    int index, ServiceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addServiceInfo(index, builderForValue);
                return this;
            }

            /**
             * Appends all given records after the current ones; a null element is rejected.
             */
            public Builder addAllServiceInfo(
                    Iterable<? extends ServiceInfo> values) {
                copyOnWrite();
                instance.addAllServiceInfo(values);
                return this;
            }

            /**
             * Leaves code, desc and displayRedPoint as they are; only the list is emptied.
             */
            public Builder clearServiceInfo() {
                copyOnWrite();
                instance.clearServiceInfo();
                return this;
            }

            public Builder removeServiceInfo(int index) {
                copyOnWrite();
                instance.removeServiceInfo(index);
                return this;
            }

            public boolean hasDisplayRedPoint() {
                return instance.hasDisplayRedPoint();
            }

            public boolean getDisplayRedPoint() {
                return instance.getDisplayRedPoint();
            }

            public Builder setDisplayRedPoint(boolean value) {
                copyOnWrite();
                instance.setDisplayRedPoint(value);
                return this;
            }

            public Builder clearDisplayRedPoint() {
                copyOnWrite();
                instance.clearDisplayRedPoint();
                return this;
            }
        }
    }

    /**
     * Read view of the list response, shared by the message and its Builder. The Builder's list
     * comes back unmodifiable, and the message's list is its frozen internal one.
     */
    public interface ServiceInfoEntityRespOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        List<ServiceInfo>
        getServiceInfoList();

        ServiceInfo getServiceInfo(int index);

        int getServiceInfoCount();

        boolean hasDisplayRedPoint();

        boolean getDisplayRedPoint();
    }

    /**
     * Carries six fields. serviceCode (field 1) and versionCode (field 2) must both be present for
     * the message to count as initialized. The IS_INITIALIZED case caches that verdict in
     * memoizedIsInitialized.
     */
    public static final class ServiceStartupReq extends
            GeneratedMessageLite<ServiceStartupReq, ServiceStartupReq.Builder> implements
            ServiceStartupReqOrBuilder {
        /**
         * isAuthorize_ starts as true, not false. An unset isAuthorize therefore still reads true,
         * and so does the default instance.
         */
        private ServiceStartupReq() {
            serviceCode_ = "";
            versionCode_ = "";
            isAuthorize_ = true;
            api_ = "";
            param_ = "";
            callback_ = "";
        }

        private int bitField0_;
        /**
         * -1 means not yet checked, 1 means initialized and 0 means not. A verdict is stored only
         * when the caller asks for it to be cached.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;

        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getServiceCode() {
            return serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        private void setServiceCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }

        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private void setServiceCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value.toStringUtf8();
        }

        public static final int VERSIONCODE_FIELD_NUMBER = 2;
        private String versionCode_;

        public boolean hasVersionCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getVersionCode() {
            return versionCode_;
        }

        public ByteString getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        private void setVersionCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            versionCode_ = value;
        }

        private void clearVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            versionCode_ = getDefaultInstance().getVersionCode();
        }

        private void setVersionCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            versionCode_ = value.toStringUtf8();
        }

        public static final int ISAUTHORIZE_FIELD_NUMBER = 3;
        /**
         * Defaults to true. hasIsAuthorize is the only way to tell an explicit true from a field
         * that was never set.
         */
        private boolean isAuthorize_;

        public boolean hasIsAuthorize() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public boolean getIsAuthorize() {
            return isAuthorize_;
        }

        private void setIsAuthorize(boolean value) {
            bitField0_ |= 0x00000004;
            isAuthorize_ = value;
        }

        /**
         * Restores true to match the constructor, so a cleared field and one never set look the
         * same through getIsAuthorize.
         */
        private void clearIsAuthorize() {
            bitField0_ = (bitField0_ & ~0x00000004);
            isAuthorize_ = true;
        }

        public static final int API_FIELD_NUMBER = 4;
        /**
         * Field 4 string, tag 34, presence bit 0x8.
         */
        private String api_;

        public boolean hasApi() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getApi() {
            return api_;
        }

        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        private void setApi(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            api_ = value;
        }

        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000008);
            api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            api_ = value.toStringUtf8();
        }

        public static final int PARAM_FIELD_NUMBER = 5;
        /**
         * Field 5 string, tag 42. Its text is stored as given, with no parsing or validation here.
         */
        private String param_;

        public boolean hasParam() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String getParam() {
            return param_;
        }

        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            param_ = value;
        }

        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000010);
            param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            param_ = value.toStringUtf8();
        }

        public static final int CALLBACK_FIELD_NUMBER = 6;
        /**
         * Field 6 string, tag 50, presence bit 0x20.
         */
        private String callback_;

        public boolean hasCallback() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getCallback() {
            return callback_;
        }

        public ByteString getCallbackBytes() {
            return ByteString.copyFromUtf8(callback_);
        }

        private void setCallback(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            callback_ = value;
        }

        private void clearCallback() {
            bitField0_ = (bitField0_ & ~0x00000020);
            callback_ = getDefaultInstance().getCallback();
        }

        private void setCallbackBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            callback_ = value.toStringUtf8();
        }

        /**
         * isAuthorize is written only when its bit is set. An unset field is absent from the
         * output, and parsing those bytes with this class yields true again from the constructor.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, isAuthorize_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getParam());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getCallback());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: serviceCode "s1", versionCode "v2" and isAuthorize set to false give 4 + 4 + 2
         * = 10 bytes.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getVersionCode());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(3, isAuthorize_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getParam());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getCallback());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsed data missing either of the first two fields fails the initialization check, so
         * this throws rather than returning a partial request.
         */
        public static ServiceStartupReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns null at a clean end of stream; a message that arrives incomplete is rejected
         * like the other overloads.
         */
        public static ServiceStartupReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceStartupReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceStartupReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceStartupReq();
                }
                // A cached 1 or 0 answers immediately. Otherwise arg0 says whether to cache the
                // verdict. A null return means not initialized, which build() turns into an
                // exception, so a request without its first two fields cannot be built.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode and versionCode are required
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Only presence is checked, so an explicitly set empty versionCode passes.
                    if (!hasVersionCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze; all slots are Strings or a boolean.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceStartupReq other = (ServiceStartupReq) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    versionCode_ = visitor.visitString(
                            hasVersionCode(), versionCode_,
                            other.hasVersionCode(), other.versionCode_);
                    // isAuthorize merges like the other fields: other's value wins only if other
                    // set it, so an unset other never overrides an explicit false here.
                    isAuthorize_ = visitor.visitBoolean(
                            hasIsAuthorize(), isAuthorize_,
                            other.hasIsAuthorize(), other.isAuthorize_);
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(
                            hasParam(), param_,
                            other.hasParam(), other.param_);
                    callback_ = visitor.visitString(
                            hasCallback(), callback_,
                            other.hasCallback(), other.callback_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        // After a merge, the request is initialized if each required field was set
                        // in either message.
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    versionCode_ = s;
                                    break;
                                }
                                // Field 3 is a varint: tag (3 << 3) | 0 = 24.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    isAuthorize_ = input.readBool();
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    api_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    param_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    callback_ = s;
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceStartupReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * The frozen default has isAuthorize true and empty strings. It is not itself initialized,
         * because its two required fields are unset.
         */
        private static final ServiceStartupReq DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceStartupReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceStartupReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceStartupReq> PARSER;

        public static Parser<ServiceStartupReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * build() on this builder fails until serviceCode and versionCode have both been set,
         * through either the String or the Bytes setter.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceStartupReq, Builder>
                implements
                ServiceStartupReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }

            public String getServiceCode() {
                return instance.getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }

            /**
             * Together with setVersionCode, this is one of the two calls build() needs.
             */
            public Builder setServiceCode(
                    String value) {
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }

            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }

            public boolean hasVersionCode() {
                return instance.hasVersionCode();
            }

            public String getVersionCode() {
                return instance.getVersionCode();
            }

            public ByteString getVersionCodeBytes() {
                return instance.getVersionCodeBytes();
            }

            public Builder setVersionCode(
                    String value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                instance.clearVersionCode();
                return this;
            }

            public Builder setVersionCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionCodeBytes(value);
                return this;
            }

            public boolean hasIsAuthorize() {
                return instance.hasIsAuthorize();
            }

            public boolean getIsAuthorize() {
                return instance.getIsAuthorize();
            }

            /**
             * Setting true still sets the presence bit and writes field 3, even though true is
             * also the default.
             */
            public Builder setIsAuthorize(boolean value) {
                copyOnWrite();
                instance.setIsAuthorize(value);
                return this;
            }

            /**
             * After clearing, field 3 is left out of the output and getIsAuthorize returns true.
             */
            public Builder clearIsAuthorize() {
                copyOnWrite();
                instance.clearIsAuthorize();
                return this;
            }

            public boolean hasApi() {
                return instance.hasApi();
            }

            public String getApi() {
                return instance.getApi();
            }

            public ByteString getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                instance.setApi(value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            public boolean hasParam() {
                return instance.hasParam();
            }

            public String getParam() {
                return instance.getParam();
            }

            public ByteString getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                instance.setParam(value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                instance.clearParam();
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setParamBytes(value);
                return this;
            }

            public boolean hasCallback() {
                return instance.hasCallback();
            }

            public String getCallback() {
                return instance.getCallback();
            }

            public ByteString getCallbackBytes() {
                return instance.getCallbackBytes();
            }

            public Builder setCallback(
                    String value) {
                copyOnWrite();
                instance.setCallback(value);
                return this;
            }

            public Builder clearCallback() {
                copyOnWrite();
                instance.clearCallback();
                return this;
            }

            public Builder setCallbackBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCallbackBytes(value);
                return this;
            }
        }
    }

    /**
     * Read view of the startup request. getIsAuthorize returns true both when that value was set
     * and when the field was never set.
     */
    public interface ServiceStartupReqOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasServiceCode();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean hasVersionCode();

        String getVersionCode();

        ByteString getVersionCodeBytes();

        boolean hasIsAuthorize();

        boolean getIsAuthorize();

        boolean hasApi();

        String getApi();

        ByteString getApiBytes();

        boolean hasParam();

        String getParam();

        ByteString getParamBytes();

        boolean hasCallback();

        String getCallback();

        ByteString getCallbackBytes();
    }

    /**
     * Six fields, of which only code is required. Strings default to "" and code to 0.
     */
    public static final class ServiceStartupResp extends
            GeneratedMessageLite<ServiceStartupResp, ServiceStartupResp.Builder> implements
            ServiceStartupRespOrBuilder {
        private ServiceStartupResp() {
            desc_ = "";
            accessToken_ = "";
            pluginOpenUrl_ = "";
            biz_ = "";
            serviceType_ = "";
        }

        private int bitField0_;
        /**
         * Cache of the initialization verdict, with the same -1, 0 and 1 scheme as the request.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Field 1, unsigned varint under tag 8; the only field checked by IS_INITIALIZED.
         */
        private int code_;

        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getDesc() {
            return desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        public static final int ACCESSTOKEN_FIELD_NUMBER = 3;
        /**
         * Field 3 string, tag 26, presence bit 0x4.
         */
        private String accessToken_;

        public boolean hasAccessToken() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getAccessToken() {
            return accessToken_;
        }

        public ByteString getAccessTokenBytes() {
            return ByteString.copyFromUtf8(accessToken_);
        }

        private void setAccessToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            accessToken_ = value;
        }

        private void clearAccessToken() {
            bitField0_ = (bitField0_ & ~0x00000004);
            accessToken_ = getDefaultInstance().getAccessToken();
        }

        private void setAccessTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            accessToken_ = value.toStringUtf8();
        }

        public static final int PLUGINOPENURL_FIELD_NUMBER = 4;
        /**
         * Field 4 string, tag 34, presence bit 0x8.
         */
        private String pluginOpenUrl_;

        public boolean hasPluginOpenUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getPluginOpenUrl() {
            return pluginOpenUrl_;
        }

        public ByteString getPluginOpenUrlBytes() {
            return ByteString.copyFromUtf8(pluginOpenUrl_);
        }

        private void setPluginOpenUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            pluginOpenUrl_ = value;
        }

        private void clearPluginOpenUrl() {
            bitField0_ = (bitField0_ & ~0x00000008);
            pluginOpenUrl_ = getDefaultInstance().getPluginOpenUrl();
        }

        private void setPluginOpenUrlBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            pluginOpenUrl_ = value.toStringUtf8();
        }

        public static final int BIZ_FIELD_NUMBER = 5;
        /**
         * Field 5 string, tag 42, presence bit 0x10.
         */
        private String biz_;

        public boolean hasBiz() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String getBiz() {
            return biz_;
        }

        public ByteString getBizBytes() {
            return ByteString.copyFromUtf8(biz_);
        }

        private void setBiz(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            biz_ = value;
        }

        private void clearBiz() {
            bitField0_ = (bitField0_ & ~0x00000010);
            biz_ = getDefaultInstance().getBiz();
        }

        private void setBizBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            biz_ = value.toStringUtf8();
        }

        public static final int SERVICETYPE_FIELD_NUMBER = 6;
        /**
         * Field 6 string, tag 50, presence bit 0x20.
         */
        private String serviceType_;

        public boolean hasServiceType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getServiceType() {
            return serviceType_;
        }

        public ByteString getServiceTypeBytes() {
            return ByteString.copyFromUtf8(serviceType_);
        }

        private void setServiceType(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            serviceType_ = value;
        }

        private void clearServiceType() {
            bitField0_ = (bitField0_ & ~0x00000020);
            serviceType_ = getDefaultInstance().getServiceType();
        }

        private void setServiceTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            serviceType_ = value.toStringUtf8();
        }

        /**
         * Writes the six fields in number order when set, then unknown fields. code goes out as an
         * unsigned varint and the rest as length-delimited strings.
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
                output.writeString(3, getAccessToken());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getPluginOpenUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getBiz());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getServiceType());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: code 200 set alone costs 1 tag byte + 2 value bytes (200 exceeds 127) = 3
         * bytes.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getAccessToken());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(4, getPluginOpenUrl());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getBiz());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, getServiceType());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Bytes without field 1 are rejected by the initialization check after parsing.
         */
        public static ServiceStartupResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceStartupResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceStartupResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceStartupResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceStartupResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceStartupResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceStartupResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceStartupResp();
                }
                // With code absent, parseFrom rejects the bytes and build() rejects a builder that
                // never called setCode. A set code of 0 passes.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is required
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merge copies each field that other has set, including code, which can make an
                // uninitialized response initialized.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceStartupResp other = (ServiceStartupResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    accessToken_ = visitor.visitString(
                            hasAccessToken(), accessToken_,
                            other.hasAccessToken(), other.accessToken_);
                    pluginOpenUrl_ = visitor.visitString(
                            hasPluginOpenUrl(), pluginOpenUrl_,
                            other.hasPluginOpenUrl(), other.pluginOpenUrl_);
                    biz_ = visitor.visitString(
                            hasBiz(), biz_,
                            other.hasBiz(), other.biz_);
                    serviceType_ = visitor.visitString(
                            hasServiceType(), serviceType_,
                            other.hasServiceType(), other.serviceType_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                // Tag 8 is field 1 as a varint, stored through readUInt32 as a
                                // signed int.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    accessToken_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    pluginOpenUrl_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    biz_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    serviceType_ = s;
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceStartupResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceStartupResp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceStartupResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceStartupResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceStartupResp> PARSER;

        public static Parser<ServiceStartupResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the startup response. build() requires setCode to have been called; the five
         * string fields are optional.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceStartupResp, Builder>
                implements
                ServiceStartupRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            /**
             * Any int is accepted; presence, not value, satisfies the required check.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            public boolean hasAccessToken() {
                return instance.hasAccessToken();
            }

            public String getAccessToken() {
                return instance.getAccessToken();
            }

            public ByteString getAccessTokenBytes() {
                return instance.getAccessTokenBytes();
            }

            public Builder setAccessToken(
                    String value) {
                copyOnWrite();
                instance.setAccessToken(value);
                return this;
            }

            public Builder clearAccessToken() {
                copyOnWrite();
                instance.clearAccessToken();
                return this;
            }

            public Builder setAccessTokenBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAccessTokenBytes(value);
                return this;
            }

            public boolean hasPluginOpenUrl() {
                return instance.hasPluginOpenUrl();
            }

            public String getPluginOpenUrl() {
                return instance.getPluginOpenUrl();
            }

            public ByteString getPluginOpenUrlBytes() {
                return instance.getPluginOpenUrlBytes();
            }

            public Builder setPluginOpenUrl(
                    String value) {
                copyOnWrite();
                instance.setPluginOpenUrl(value);
                return this;
            }

            public Builder clearPluginOpenUrl() {
                copyOnWrite();
                instance.clearPluginOpenUrl();
                return this;
            }

            public Builder setPluginOpenUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPluginOpenUrlBytes(value);
                return this;
            }

            public boolean hasBiz() {
                return instance.hasBiz();
            }

            public String getBiz() {
                return instance.getBiz();
            }

            public ByteString getBizBytes() {
                return instance.getBizBytes();
            }

            public Builder setBiz(
                    String value) {
                copyOnWrite();
                instance.setBiz(value);
                return this;
            }

            public Builder clearBiz() {
                copyOnWrite();
                instance.clearBiz();
                return this;
            }

            public Builder setBizBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBizBytes(value);
                return this;
            }

            public boolean hasServiceType() {
                return instance.hasServiceType();
            }

            public String getServiceType() {
                return instance.getServiceType();
            }

            public ByteString getServiceTypeBytes() {
                return instance.getServiceTypeBytes();
            }

            public Builder setServiceType(
                    String value) {
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }

            public Builder clearServiceType() {
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            public Builder setServiceTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceTypeBytes(value);
                return this;
            }
        }
    }

    /**
     * Read view of the startup response, shared by the message and its Builder.
     */
    public interface ServiceStartupRespOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasAccessToken();

        String getAccessToken();

        ByteString getAccessTokenBytes();

        boolean hasPluginOpenUrl();

        String getPluginOpenUrl();

        ByteString getPluginOpenUrlBytes();

        boolean hasBiz();

        String getBiz();

        ByteString getBizBytes();

        boolean hasServiceType();

        String getServiceType();

        ByteString getServiceTypeBytes();
    }

    /**
     * Holds only a repeated string field, so there is no bitField0_, no hasX and no required
     * check. An empty list serializes to nothing except unknown fields.
     */
    public static final class ServiceSortReq extends
            GeneratedMessageLite<ServiceSortReq, ServiceSortReq.Builder> implements
            ServiceSortReqOrBuilder {
        /**
         * Starts on the shared frozen empty list; the first add or set swaps in a writable copy.
         */
        private ServiceSortReq() {
            itemIds_ = emptyProtobufList();
        }

        public static final int ITEMIDS_FIELD_NUMBER = 1;
        /**
         * Ids in insertion order. Duplicates and empty strings are stored as given.
         */
        private Internal.ProtobufList<String> itemIds_;

        /**
         * Returns the internal list, not a copy; it is frozen on built and parsed messages.
         */
        public List<String> getItemIdsList() {
            return itemIds_;
        }

        public int getItemIdsCount() {
            return itemIds_.size();
        }

        public String getItemIds(int index) {
            return itemIds_.get(index);
        }

        /**
         * Encodes the entry at index to UTF-8 on each call. A bad index throws
         * IndexOutOfBoundsException.
         */
        public ByteString getItemIdsBytes(int index) {
            return ByteString.copyFromUtf8(itemIds_.get(index));
        }

        /**
         * Copies the list once when it is frozen or shared, so later changes land in this
         * message's own list.
         */
        private void ensureItemIdsIsMutable() {
            if (!itemIds_.isModifiable()) {
                itemIds_ =
                        GeneratedMessageLite.mutableCopy(itemIds_);
            }
        }

        /**
         * Replaces an existing entry; the index must be inside the current size.
         */
        private void setItemIds(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.set(index, value);
        }

        /**
         * Rejects null before copying, then appends at the end.
         */
        private void addItemIds(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value);
        }

        /**
         * Appends each string in iteration order; AbstractMessageLite.addAll rejects null
         * elements.
         */
        private void addAllItemIds(
                Iterable<String> values) {
            ensureItemIdsIsMutable();
            AbstractMessageLite.addAll(
                    values, itemIds_);
        }

        /**
         * Points back at the shared empty list instead of clearing in place.
         */
        private void clearItemIds() {
            itemIds_ = emptyProtobufList();
        }

        /**
         * Decodes the bytes as UTF-8 and appends the result. There is no set-by-bytes counterpart.
         */
        private void addItemIdsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemIdsIsMutable();
            itemIds_.add(value.toStringUtf8());
        }

        /**
         * Each id is its own field-1 record (tag 10, length, bytes) written in list order, so
         * order survives a round trip. An empty id still costs two bytes.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < itemIds_.size(); i++) {
                output.writeString(1, itemIds_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * dataSize sums each string's length prefix and bytes; one tag byte per element is then
         * added. Example: for ["a", "bc"], (1 + 1) + (1 + 2) = 5, plus 2 tags = 7 bytes.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < itemIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(itemIds_.get(i));
                }
                size += dataSize;
                // 1 is the tag size for field 1. Any field number from 1 to 15 has a one-byte tag.
                size += 1 * getItemIdsList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceSortReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceSortReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceSortReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceSortReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceSortReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceSortReq();
                }
                // Always initialized; the message has no required field.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the id list so built and parsed messages reject changes to it.
                    itemIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortReq other = (ServiceSortReq) arg1;
                    // With the merge visitor, other's ids are appended after these, so merging
                    // lists of 2 and 3 ids yields 5.
                    itemIds_ = visitor.visitList(
                            itemIds_, other.itemIds_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                // Ids arrive one per record and are appended in input order. The
                                // first record replaces the frozen empty list with a writable
                                // copy.
                                case 10: {
                                    String s = input.readString();
                                    if (!itemIds_.isModifiable()) {
                                        itemIds_ =
                                                GeneratedMessageLite.mutableCopy(itemIds_);
                                    }
                                    itemIds_.add(s);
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceSortReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceSortReq DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceSortReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceSortReq> PARSER;

        public static Parser<ServiceSortReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * getItemIdsList returns an unmodifiable view. Changes go through add, set and clear, each
         * of which calls copyOnWrite first.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceSortReq, Builder>
                implements
                ServiceSortReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public List<String> getItemIdsList() {
                return Collections.unmodifiableList(
                        instance.getItemIdsList());
            }

            public int getItemIdsCount() {
                return instance.getItemIdsCount();
            }

            public String getItemIds(int index) {
                return instance.getItemIds(index);
            }

            public ByteString getItemIdsBytes(int index) {
                return instance.getItemIdsBytes(index);
            }

            public Builder setItemIds(
                    int index, String value) {
                copyOnWrite();
                instance.setItemIds(index, value);
                return this;
            }

            /**
             * A null id throws before the builder's list changes.
             */
            public Builder addItemIds(
                    String value) {
                copyOnWrite();
                instance.addItemIds(value);
                return this;
            }

            public Builder addAllItemIds(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllItemIds(values);
                return this;
            }

            public Builder clearItemIds() {
                copyOnWrite();
                instance.clearItemIds();
                return this;
            }

            public Builder addItemIdsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addItemIdsBytes(value);
                return this;
            }
        }
    }

    /**
     * Read view of the id list, shared by the message and its Builder.
     */
    public interface ServiceSortReqOrBuilder extends
            MessageLiteOrBuilder {

        List<String>
        getItemIdsList();

        int getItemIdsCount();

        String getItemIds(int index);

        ByteString getItemIdsBytes(int index);
    }

    /**
     * code, which is required, and desc; the same two-field layout as the show-and-hide response.
     */
    public static final class ServiceSortResp extends
            GeneratedMessageLite<ServiceSortResp, ServiceSortResp.Builder> implements
            ServiceSortRespOrBuilder {
        private ServiceSortResp() {
            desc_ = "";
        }

        private int bitField0_;
        /**
         * Initialization cache: -1 unchecked, 1 initialized, 0 not.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Field 1, tag 8. Its presence, not its value, is what IS_INITIALIZED tests.
         */
        private int code_;

        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getDesc() {
            return desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Writes code, then desc, each only when set, then unknown fields.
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
            unknownFields.writeTo(output);
        }

        /**
         * Example: code 0 and desc "" both set give 2 + 2 = 4 bytes, since set fields are written
         * even when they hold defaults.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceSortResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceSortResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceSortResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceSortResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceSortResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceSortResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceSortResp();
                }
                // A response lacking code reports not initialized, so parseFrom and build() both
                // fail on it.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is required
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merge takes other's code and desc when other set them, then ORs the presence
                // bits.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceSortResp other = (ServiceSortResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                // Tag 8 sets code and its bit together, which is what satisfies
                                // the initialization check.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceSortResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceSortResp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceSortResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceSortResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceSortResp> PARSER;

        public static Parser<ServiceSortResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the sort response; build() fails until setCode has been called.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceSortResp, Builder>
                implements
                ServiceSortRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }
        }
    }

    /**
     * Read view of the sort response, shared by the message and its Builder.
     */
    public interface ServiceSortRespOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();
    }

    /**
     * serviceCode plus a boolean state, both required. Because state is a presence-tracked bool,
     * setState(false) counts as set and passes the check, while never calling it fails.
     */
    public static final class ServiceShowAndHideReq extends
            GeneratedMessageLite<ServiceShowAndHideReq, ServiceShowAndHideReq.Builder> implements
            ServiceShowAndHideReqOrBuilder {
        private ServiceShowAndHideReq() {
            serviceCode_ = "";
        }

        private int bitField0_;
        /**
         * Initialization cache with the same -1, 0 and 1 scheme as the other messages.
         */
        private byte memoizedIsInitialized = -1;
        public static final int SERVICECODE_FIELD_NUMBER = 1;
        private String serviceCode_;

        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getServiceCode() {
            return serviceCode_;
        }

        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        private void setServiceCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value;
        }

        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private void setServiceCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            serviceCode_ = value.toStringUtf8();
        }

        public static final int STATE_FIELD_NUMBER = 2;
        /**
         * Field 2 bool, tag 16, presence bit 0x2.
         */
        private boolean state_;

        public boolean hasState() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public boolean getState() {
            return state_;
        }

        /**
         * Either value marks the field present, which is all the required check looks at.
         */
        private void setState(boolean value) {
            bitField0_ |= 0x00000002;
            state_ = value;
        }

        /**
         * Drops the bit, so the message is uninitialized again until state is set.
         */
        private void clearState() {
            bitField0_ = (bitField0_ & ~0x00000002);
            state_ = false;
        }

        /**
         * Writes serviceCode, then state, each only when set, then unknown fields.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, state_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: serviceCode "x" and state true give (1 + 1 + 1) + (1 + 1) = 5 bytes.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getServiceCode());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBoolSize(2, state_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceShowAndHideReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceShowAndHideReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceShowAndHideReq();
                }
                // Both fields must be present. A message missing either one fails parseFrom's
                // check and cannot be built.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // serviceCode and state are required
                    if (!hasServiceCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Checked by presence, so an explicit false passes.
                    if (!hasState()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceShowAndHideReq other = (ServiceShowAndHideReq) arg1;
                    serviceCode_ = visitor.visitString(
                            hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    state_ = visitor.visitBoolean(
                            hasState(), state_,
                            other.hasState(), other.state_);
                    // After a merge, each required field counts as present if either message had
                    // it.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    serviceCode_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint; readBool maps any nonzero value
                                // to true.
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    state_ = input.readBool();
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceShowAndHideReq.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceShowAndHideReq DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceShowAndHideReq();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceShowAndHideReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceShowAndHideReq> PARSER;

        public static Parser<ServiceShowAndHideReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the show-and-hide request. build() needs both setServiceCode (or its Bytes
         * form) and setState.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceShowAndHideReq, Builder>
                implements
                ServiceShowAndHideReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }

            public String getServiceCode() {
                return instance.getServiceCode();
            }

            public ByteString getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }

            public Builder setServiceCode(
                    String value) {
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }

            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }

            public boolean hasState() {
                return instance.hasState();
            }

            public boolean getState() {
                return instance.getState();
            }

            /**
             * Either true or false satisfies the required check once called.
             */
            public Builder setState(boolean value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                instance.clearState();
                return this;
            }
        }
    }

    /**
     * Read view of the show-and-hide request, shared by the message and its Builder.
     */
    public interface ServiceShowAndHideReqOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasServiceCode();

        String getServiceCode();

        ByteString getServiceCodeBytes();

        boolean hasState();

        boolean getState();
    }

    /**
     * code, which is required, and desc, serialized exactly like the sort response.
     */
    public static final class ServiceShowAndHideResp extends
            GeneratedMessageLite<ServiceShowAndHideResp, ServiceShowAndHideResp.Builder> implements
            ServiceShowAndHideRespOrBuilder {
        private ServiceShowAndHideResp() {
            desc_ = "";
        }

        private int bitField0_;
        /**
         * Initialization cache: -1 unchecked, 1 initialized, 0 not.
         */
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getDesc() {
            return desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * Emits code and desc only when their bits are set, followed by unknown fields.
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
            unknownFields.writeTo(output);
        }

        /**
         * Example: code 1 and desc "done" give 2 + (1 + 1 + 4) = 8 bytes.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static ServiceShowAndHideResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ServiceShowAndHideResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceShowAndHideResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ServiceShowAndHideResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServiceShowAndHideResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ServiceShowAndHideResp();
                }
                // Without code, parseFrom rejects the bytes and build() rejects the builder.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is required
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merge takes other's set fields and ORs the presence bits, so initialization can
                // change after a merge.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ServiceShowAndHideResp other = (ServiceShowAndHideResp) arg1;
                    code_ = visitor.visitInt(
                            hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(
                            hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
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
                                // Tag 8 is field 1 as an unsigned varint, stored as a signed int.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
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
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ServiceShowAndHideResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ServiceShowAndHideResp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ServiceShowAndHideResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ServiceShowAndHideResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ServiceShowAndHideResp> PARSER;

        public static Parser<ServiceShowAndHideResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the show-and-hide response; setCode must be called before build() succeeds.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                ServiceShowAndHideResp, Builder>
                implements
                ServiceShowAndHideRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDesc() {
                return instance.hasDesc();
            }

            public String getDesc() {
                return instance.getDesc();
            }

            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }
        }
    }

    /**
     * Read view of the show-and-hide response, shared by the message and its Builder.
     */
    public interface ServiceShowAndHideRespOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();
    }
}
