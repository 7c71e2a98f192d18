/*
 * Defines TcpHeader, a protobuf-lite message that carries a TCP frame's routing fields, client
 * metadata and a binary body. Each field has a value and one bit in a shared presence mask. Only
 * fields whose bit is set are reported by the has methods, counted by getSerializedSize and
 * written by writeTo. Outside code cannot change a header directly: values arrive through
 * TcpHeaderBuilder, which calls the private setters, or through the stream parsing and merging in
 * dynamicMethod. dynamicMethod is the single dispatch point the protobuf-lite runtime calls for
 * creating, validating, merging and parsing headers and for looking up the parser.
 */
package com.meltatix.protocol.tcp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * TCP协议Protocol Buffers定义
 */
public final class TcpProtos {
    
    /**
     * TCP协议头
     */
    public static final class TcpHeader extends
            GeneratedMessageLite<TcpHeader, TcpHeader.TcpHeaderBuilder> implements
            TcpHeaderOrBuilder {
        
        /**
         * Private, so instances come only from the static default, NEW_MUTABLE_INSTANCE and
         * builders; every field starts at its default with no presence bit set.
         */
        private TcpHeader() {
            
        }
        
        /**
         * Presence mask with one bit per field, in declaration order, from 0x1 for name to 0x20000
         * for body. A set bit means present even when the value equals the default; for example,
         * after setName("") bit 0x1 is set and the empty name is still serialized.
         */
        private int bitField0;
        /**
         * Field 1, presence bit 0x1; its wire tag is 10 = (1 << 3) | 2, since strings are
         * length-delimited.
         */
        private String name_ = "";
        
        /**
         * 帧头名称
         *
         * <code>required string name = 1;</code>
         */
        public boolean hasName() {
            // Tests the bit rather than the value, so an absent name and a present empty name are
            // told apart.
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * 帧头名称
         *
         * <code>required string name = 1;</code>
         */
        public String getName() {
            // Returns "" when absent; only hasName shows whether a name was sent or parsed.
            return name_;
        }
        /**
         * 帧头名称
         *
         * <code>required string name = 1;</code>
         */
        private void setName(String value) {
            // Null is rejected before the mask is touched, so a failed call changes neither the
            // value nor its presence.
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000001;
            name_ = value;
        }
        
        /**
         * Field 2, bit 0x2, wire tag 18 = (2 << 3) | 2.
         */
        private String cmdVersion_ = "";
        /**
         * 命令版本
         *
         * <code>required string cmdVersion = 2;</code>
         */
        public boolean hasCmdVersion() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        /**
         * 命令版本
         *
         * <code>required string cmdVersion = 2;</code>
         */
        public String getCmdVersion() {
            return cmdVersion_;
        }
        /**
         * 命令版本
         *
         * <code>required string cmdVersion = 2;</code>
         */
        private void setCmdVersion(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000002;
            cmdVersion_ = value;
        }
        
        /**
         * Field 3 as uint32 in a signed int, bit 0x4, wire tag 24 = (3 << 3) | 0 for a varint. An
         * unsigned value above Integer.MAX_VALUE reads back negative; for example, 4294967295
         * becomes -1.
         */
        private int cmd_;
        /**
         * 命令字
         *
         * <code>required uint32 cmd = 3;</code>
         */
        public boolean hasCmd() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        /**
         * 命令字
         *
         * <code>required uint32 cmd = 3;</code>
         */
        public int getCmd() {
            return cmd_;
        }
        /**
         * 命令字
         *
         * <code>required uint32 cmd = 3;</code>
         */
        private void setCmd(int value) {
            bitField0 |= 0x00000004;
            cmd_ = value;
        }
        
        /**
         * Field 4 as uint64 in a signed long, bit 0x8, wire tag 32 = (4 << 3) | 0.
         */
        private long seq_;
        /**
         * 序列
         *
         * <code>required uint64 seq = 4;</code>
         */
        public boolean hasSeq() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }
        /**
         * 序列
         *
         * <code>required uint64 seq = 4;</code>
         */
        public long getSeq() {
            return seq_;
        }
        /**
         * 序列
         *
         * <code>required uint64 seq = 4;</code>
         */
        private void setSeq(long value) {
            bitField0 |= 0x00000008;
            seq_ = value;
        }
        
        /**
         * Field 5, bit 0x10, wire tag 40 = (5 << 3) | 0.
         */
        private int format_;
        /**
         * 格式
         *
         * <code>required uint32 format = 5;</code>
         */
        public boolean hasFormat() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }
        /**
         * 格式
         *
         * <code>required uint32 format = 5;</code>
         */
        public int getFormat() {
            return format_;
        }
        /**
         * 格式
         *
         * <code>required uint32 format = 5;</code>
         */
        private void setFormat(int value) {
            bitField0 |= 0x00000010;
            format_ = value;
        }
        
        /**
         * Field 6, bit 0x20, wire tag 48 = (6 << 3) | 0.
         */
        private int flag_;
        /**
         * 标记
         *
         * <code>required uint32 flag = 6;</code>
         */
        public boolean hasFlag() {
            return ((bitField0 & 0x00000020) == 0x00000020);
        }
        /**
         * 标记
         *
         * <code>required uint32 flag = 6;</code>
         */
        public int getFlag() {
            return flag_;
        }
        /**
         * 标记
         *
         * <code>required uint32 flag = 6;</code>
         */
        private void setFlag(int value) {
            bitField0 |= 0x00000020;
            flag_ = value;
        }
        
        /**
         * Field 7, bit 0x40, wire tag 58 = (7 << 3) | 2.
         */
        private String payloadType_ = "";
        /**
         * 载荷类型
         *
         * <code>required string payloadType = 7;</code>
         */
        public boolean hasPayloadType() {
            return ((bitField0 & 0x00000040) == 0x00000040);
        }
        /**
         * 载荷类型
         *
         * <code>required string payloadType = 7;</code>
         */
        public String getPayloadType() {
            return payloadType_;
        }
        /**
         * 载荷类型
         *
         * <code>required string payloadType = 7;</code>
         */
        private void setPayloadType(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000040;
            payloadType_ = value;
        }
        
        /**
         * Field 8, bit 0x80, wire tag 66 = (8 << 3) | 2.
         */
        private String clientVersion_ = "";
        /**
         * 客户端版本
         *
         * <code>required string clientVersion = 8;</code>
         */
        public boolean hasClientVersion() {
            return ((bitField0 & 0x00000080) == 0x00000080);
        }
        /**
         * 客户端版本
         *
         * <code>required string clientVersion = 8;</code>
         */
        public String getClientVersion() {
            return clientVersion_;
        }
        /**
         * 客户端版本
         *
         * <code>required string clientVersion = 8;</code>
         */
        private void setClientVersion(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000080;
            clientVersion_ = value;
        }
        
        /**
         * Field 9, bit 0x100, wire tag 74 = (9 << 3) | 2.
         */
        private String deviceModel_ = "";
        /**
         * 设备型号
         *
         * <code>required string deviceModel = 9;</code>
         */
        public boolean hasDeviceModel() {
            return ((bitField0 & 0x00000100) == 0x00000100);
        }
        /**
         * 设备型号
         *
         * <code>required string deviceModel = 9;</code>
         */
        public String getDeviceModel() {
            return deviceModel_;
        }
        /**
         * 设备型号
         *
         * <code>required string deviceModel = 9;</code>
         */
        private void setDeviceModel(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000100;
            deviceModel_ = value;
        }
        
        /**
         * Field 10, bit 0x200, wire tag 82 = (10 << 3) | 2.
         */
        private String osVersion_ = "";
        /**
         * 操作系统版本
         *
         * <code>required string osVersion = 10;</code>
         */
        public boolean hasOsVersion() {
            return ((bitField0 & 0x00000200) == 0x00000200);
        }
        /**
         * 操作系统版本
         *
         * <code>required string osVersion = 10;</code>
         */
        public String getOsVersion() {
            return osVersion_;
        }
        /**
         * 操作系统版本
         *
         * <code>required string osVersion = 10;</code>
         */
        private void setOsVersion(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000200;
            osVersion_ = value;
        }
        
        /**
         * Field 11, bit 0x400, wire tag 90 = (11 << 3) | 2.
         */
        private String channel_ = "";
        /**
         * 渠道
         *
         * <code>required string channel = 11;</code>
         */
        public boolean hasChannel() {
            return ((bitField0 & 0x00000400) == 0x00000400);
        }
        /**
         * 渠道
         *
         * <code>required string channel = 11;</code>
         */
        public String getChannel() {
            return channel_;
        }
        /**
         * 渠道
         *
         * <code>required string channel = 11;</code>
         */
        private void setChannel(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000400;
            channel_ = value;
        }
        
        /**
         * Field 12, bit 0x800, wire tag 98; the last of the twelve fields IS_INITIALIZED requires.
         */
        private String userAgent_ = "";
        /**
         * user-agent
         *
         * <code>required string userAgent = 12;</code>
         */
        public boolean hasUserAgent() {
            return ((bitField0 & 0x00000800) == 0x00000800);
        }
        /**
         * user-agent
         *
         * <code>required string userAgent = 12;</code>
         */
        public String getUserAgent() {
            return userAgent_;
        }
        /**
         * user-agent
         *
         * <code>required string userAgent = 12;</code>
         */
        private void setUserAgent(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00000800;
            userAgent_ = value;
        }
        
        /**
         * Field 13, bit 0x1000, wire tag 106; optional, so its absence does not affect
         * IS_INITIALIZED.
         */
        private String token_ = "";
        /**
         * token
         *
         * <code>optional string token = 13;</code>
         */
        public boolean hasToken() {
            return ((bitField0 & 0x00001000) == 0x00001000);
        }
        /**
         * token
         *
         * <code>optional string token = 13;</code>
         */
        public String getToken() {
            return token_;
        }
        /**
         * token
         *
         * <code>optional string token = 13;</code>
         */
        private void setToken(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00001000;
            token_ = value;
        }
        
        /**
         * Field 14 defaults to 1, not 0, and has bit 0x2000 and wire tag 112 = (14 << 3) | 0. In
         * this class its bit is set only by stream parsing or by a merge from another header,
         * since none of the setters writes it.
         */
        private int encoding_ = 1;
        /**
         * 编码方式
         *
         * <code>optional uint32 encoding = 14 [default = 1];</code>
         */
        public boolean hasEncoding() {
            return ((bitField0 & 0x00002000) == 0x00002000);
        }
        /**
         * 编码方式
         *
         * <code>optional uint32 encoding = 14 [default = 1];</code>
         */
        public int getEncoding() {
            // Returns 1 when the field is absent, so a value of 1 alone does not show that
            // encoding was sent.
            return encoding_;
        }
        
        
        /**
         * Field 15, bit 0x4000, wire tag 122; like encoding, its bit is set here only by parsing
         * or merging.
         */
        private String signature_ = "";
        /**
         * 签名
         *
         * <code>optional string signature = 15;</code>
         */
        public boolean hasSignature() {
            return ((bitField0 & 0x00004000) == 0x00004000);
        }
        /**
         * 签名
         *
         * <code>optional string signature = 15;</code>
         */
        public String getSignature() {
            return signature_;
        }
        
        /**
         * Field 16, bit 0x8000, wire tag 130 = (16 << 3) | 2, the first tag too large for a single
         * varint byte.
         */
        private String nonce_ = "";
        /**
         * 随机数
         *
         * <code>optional string nonce = 16;</code>
         */
        public boolean hasNonce() {
            return ((bitField0 & 0x00008000) == 0x00008000);
        }
        /**
         * 随机数
         *
         * <code>optional string nonce = 16;</code>
         */
        public String getNonce() {
            return nonce_;
        }
        /**
         * 随机数
         *
         * <code>optional string nonce = 16;</code>
         */
        private void setNonce(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00008000;
            nonce_ = value;
        }
        
        /**
         * Field 18 with bit 0x10000: mask bits follow declaration order, not field numbers. Wire
         * tag 146 = (18 << 3) | 2.
         */
        private String requestId_ = "";
        /**
         * 请求ID
         *
         * <code>optional string requestId = 18;</code>
         */
        public boolean hasRequestId() {
            return ((bitField0 & 0x00010000) == 0x00010000);
        }
        /**
         * 请求ID
         *
         * <code>optional string requestId = 18;</code>
         */
        public String getRequestId() {
            return requestId_;
        }
        /**
         * 请求ID
         *
         * <code>optional string requestId = 18;</code>
         */
        private void setRequestId(String value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00010000;
            requestId_ = value;
        }
        
        /**
         * Field 20, bit 0x20000, wire tag 162 = (20 << 3) | 2; absent bodies read as
         * ByteString.EMPTY.
         */
        private ByteString body_ = ByteString.EMPTY;
        /**
         * body段二进制数据
         *
         * <code>optional bytes body = 20;</code>
         */
        public boolean hasBody() {
            return ((bitField0 & 0x00020000) == 0x00020000);
        }
        /**
         * body段二进制数据
         *
         * <code>optional bytes body = 20;</code>
         */
        public ByteString getBody() {
            return body_;
        }
        /**
         * body段二进制数据
         *
         * <code>optional bytes body = 20;</code>
         */
        private void setBody(ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            bitField0 |= 0x00020000;
            body_ = value;
        }
        
        /**
         * Cache for IS_INITIALIZED: -1 means not yet checked, 0 means a required field is missing,
         * 1 means all required fields are present.
         */
        private byte memoizedIsInitialized = -1;
        
        /**
         * Writes present fields in ascending field-number order, then the unknown fields kept from
         * parsing, so re-serializing a parsed header keeps fields this class does not model. Each
         * condition here matches one in getSerializedSize, and the two must agree byte for byte.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeString(2, getCmdVersion());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                // writeUInt32 treats the int as unsigned, so a negative cmd_ is written as its
                // 32-bit unsigned value, five varint bytes for -1.
                output.writeUInt32(3, cmd_);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                // seq_ is written as unsigned 64-bit; a negative long takes the full ten varint
                // bytes.
                output.writeUInt64(4, seq_);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, format_);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, flag_);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                output.writeString(7, getPayloadType());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                output.writeString(8, getClientVersion());
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                output.writeString(9, getDeviceModel());
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                output.writeString(10, getOsVersion());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                output.writeString(11, getChannel());
            }
            if (((bitField0 & 0x00000800) == 0x00000800)) {
                output.writeString(12, getUserAgent());
            }
            if (((bitField0 & 0x00001000) == 0x00001000)) {
                output.writeString(13, getToken());
            }
            if (((bitField0 & 0x00002000) == 0x00002000)) {
                output.writeUInt32(14, encoding_);
            }
            if (((bitField0 & 0x00004000) == 0x00004000)) {
                output.writeString(15, getSignature());
            }
            if (((bitField0 & 0x00008000) == 0x00008000)) {
                output.writeString(16, getNonce());
            }
            if (((bitField0 & 0x00010000) == 0x00010000)) {
                output.writeString(18, getRequestId());
            }
            if (((bitField0 & 0x00020000) == 0x00020000)) {
                // The body is written as a length prefix followed by its raw bytes.
                output.writeBytes(20, body_);
            }
            // unknownFields is inherited from GeneratedMessageLite and holds tags that no case in
            // MERGE_FROM_STREAM recognised.
            unknownFields.writeTo(output);
        }
        
        /**
         * Sums the size of every present field plus unknown fields, and stores the total in
         * memoizedSerializedSize, where -1 means not yet computed. Later calls return the stored
         * total. Example: with only name "ab" and cmd 300 present, the size is (1 tag + 1 length +
         * 2 bytes) + (1 tag + 2 varint bytes) = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            
            size = 0;
            // Each term adds the tag bytes, any length prefix and the value bytes for one present
            // field.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getCmdVersion());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, cmd_);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt64Size(4, seq_);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, format_);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, flag_);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(7, getPayloadType());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeStringSize(8, getClientVersion());
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeStringSize(9, getDeviceModel());
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeStringSize(10, getOsVersion());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeStringSize(11, getChannel());
            }
            if (((bitField0 & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeStringSize(12, getUserAgent());
            }
            if (((bitField0 & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeStringSize(13, getToken());
            }
            if (((bitField0 & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeUInt32Size(14, encoding_);
            }
            if (((bitField0 & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeStringSize(15, getSignature());
            }
            if (((bitField0 & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeStringSize(16, getNonce());
            }
            if (((bitField0 & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeStringSize(18, getRequestId());
            }
            if (((bitField0 & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeBytesSize(20, body_);
            }
            // Unknown fields are counted so the total matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        
        /**
         * Starts a builder from the empty default instance, so every field begins absent.
         */
        public static TcpHeaderBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        /**
         * The protobuf-lite runtime routes per-message operations through here by MethodToInvoke.
         * Each case returns its result; any other value ends in UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with no presence bits, used by the runtime as the target to
                    // build or parse into.
                    return new TcpHeader();
                }
                case IS_INITIALIZED: {
                    // Answers with DEFAULT_INSTANCE for "initialized" and null for "not
                    // initialized", reusing a cached 1 or 0 without checking again.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;
                    
                    // arg0 says whether to record the answer. The twelve required fields, name
                    // through userAgent, are checked in field order, and the first absent one ends
                    // the check with null; a header with every required field except userAgent is
                    // therefore not initialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasCmdVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasCmd()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSeq()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFormat()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFlag()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasPayloadType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasClientVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDeviceModel()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasOsVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasChannel()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasUserAgent()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Only reached when all twelve are present; token, encoding, signature, nonce,
                    // requestId and body play no part.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Nothing else to freeze here: every field is a String, a primitive or a
                // ByteString, and none of them can change after construction.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new TcpHeaderBuilder();
                }
                // Visits every field together with both presence flags, so the visitor decides the
                // outcome per field; in a merge, the other header's value is taken where that
                // header has the field.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TcpHeader other = (TcpHeader) arg1;
                    name_ = visitor.visitString(
                            hasName(), name_,
                            other.hasName(), other.name_);
                    cmdVersion_ = visitor.visitString(
                            hasCmdVersion(), cmdVersion_,
                            other.hasCmdVersion(), other.cmdVersion_);
                    cmd_ = visitor.visitInt(
                            hasCmd(), cmd_,
                            other.hasCmd(), other.cmd_);
                    seq_ = visitor.visitLong(
                            hasSeq(), seq_,
                            other.hasSeq(), other.seq_);
                    format_ = visitor.visitInt(
                            hasFormat(), format_,
                            other.hasFormat(), other.format_);
                    flag_ = visitor.visitInt(
                            hasFlag(), flag_,
                            other.hasFlag(), other.flag_);
                    payloadType_ = visitor.visitString(
                            hasPayloadType(), payloadType_,
                            other.hasPayloadType(), other.payloadType_);
                    clientVersion_ = visitor.visitString(
                            hasClientVersion(), clientVersion_,
                            other.hasClientVersion(), other.clientVersion_);
                    deviceModel_ = visitor.visitString(
                            hasDeviceModel(), deviceModel_,
                            other.hasDeviceModel(), other.deviceModel_);
                    osVersion_ = visitor.visitString(
                            hasOsVersion(), osVersion_,
                            other.hasOsVersion(), other.osVersion_);
                    channel_ = visitor.visitString(
                            hasChannel(), channel_,
                            other.hasChannel(), other.channel_);
                    userAgent_ = visitor.visitString(
                            hasUserAgent(), userAgent_,
                            other.hasUserAgent(), other.userAgent_);
                    token_ = visitor.visitString(
                            hasToken(), token_,
                            other.hasToken(), other.token_);
                    encoding_ = visitor.visitInt(
                            hasEncoding(), encoding_,
                            other.hasEncoding(), other.encoding_);
                    signature_ = visitor.visitString(
                            hasSignature(), signature_,
                            other.hasSignature(), other.signature_);
                    nonce_ = visitor.visitString(
                            hasNonce(), nonce_,
                            other.hasNonce(), other.nonce_);
                    requestId_ = visitor.visitString(
                            hasRequestId(), requestId_,
                            other.hasRequestId(), other.requestId_);
                    body_ = visitor.visitByteString(
                            hasBody(), body_,
                            other.hasBody(), other.body_);
                    // Only a merge copies presence: OR-ing the masks marks a field present when it
                    // was present in either header, for example 0x3 | 0x4 = 0x7.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                // Reads tag/value pairs until the input ends. A tag is (field number << 3) | wire
                // type, so each case label below pairs one field with its expected wire type.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unmatched tags are kept in unknownFields; parseUnknownField
                                    // returns false on an end-group tag, which also stops the
                                    // loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 = field 1, length-delimited. The string is read before the
                                // bit is set, so a failed read leaves name absent.
                                case 10: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000002;
                                    cmdVersion_ = s;
                                    break;
                                }
                                // 24 = field 3, varint; the bit is set before the read.
                                case 24: {
                                    bitField0 |= 0x00000004;
                                    cmd_ = input.readUInt32();
                                    break;
                                }
                                case 32: {
                                    bitField0 |= 0x00000008;
                                    seq_ = input.readUInt64();
                                    break;
                                }
                                case 40: {
                                    bitField0 |= 0x00000010;
                                    format_ = input.readUInt32();
                                    break;
                                }
                                case 48: {
                                    bitField0 |= 0x00000020;
                                    flag_ = input.readUInt32();
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000040;
                                    payloadType_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000080;
                                    clientVersion_ = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000100;
                                    deviceModel_ = s;
                                    break;
                                }
                                case 82: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000200;
                                    osVersion_ = s;
                                    break;
                                }
                                case 90: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000400;
                                    channel_ = s;
                                    break;
                                }
                                case 98: {
                                    String s = input.readString();
                                    bitField0 |= 0x00000800;
                                    userAgent_ = s;
                                    break;
                                }
                                case 106: {
                                    String s = input.readString();
                                    bitField0 |= 0x00001000;
                                    token_ = s;
                                    break;
                                }
                                // 112 = field 14, varint; the value on the wire replaces the
                                // default of 1.
                                case 112: {
                                    bitField0 |= 0x00002000;
                                    encoding_ = input.readUInt32();
                                    break;
                                }
                                case 122: {
                                    String s = input.readString();
                                    bitField0 |= 0x00004000;
                                    signature_ = s;
                                    break;
                                }
                                // 130 = (16 << 3) | 2, which needs two varint bytes on the wire.
                                case 130: {
                                    String s = input.readString();
                                    bitField0 |= 0x00008000;
                                    nonce_ = s;
                                    break;
                                }
                                case 146: {
                                    String s = input.readString();
                                    bitField0 |= 0x00010000;
                                    requestId_ = s;
                                    break;
                                }
                                // 162 = (20 << 3) | 2; readBytes consumes the length prefix and
                                // returns exactly that many bytes.
                                case 162: {
                                    bitField0 |= 0x00020000;
                                    body_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException, with this partly filled header attached as
                        // the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException,
                        // so the wrapper always carries that one type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // A parse that finishes without an exception falls through into this case and also
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: because PARSER is volatile, later calls skip the
                    // lock, and the second null check inside the lock keeps racing threads from
                    // creating two parsers.
                    if (PARSER == null) {
                        synchronized (TcpHeader.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<TcpHeader>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke that has no case above.
            throw new UnsupportedOperationException();
        }
        
        
        /**
         * Shared empty header, made immutable once in the static block and then handed out by
         * getDefaultInstance, GET_DEFAULT_INSTANCE, newBuilder and the builder constructor.
         */
        private static final TcpHeader DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TcpHeader();
            // Freezes the shared instance, including its unknown fields, before any caller can
            // reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }
        
        public static TcpHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Created on first use by GET_PARSER and then reused.
         */
        private static volatile Parser<TcpHeader> PARSER;
        
        /**
         * Protobuf type {@code TcpHeader}
         */
        public static final class TcpHeaderBuilder extends
                GeneratedMessageLite.Builder<
                        TcpHeader, TcpHeaderBuilder> implements
                TcpHeaderOrBuilder {
            /**
             * Private, so builders come only from newBuilder or NEW_BUILDER, each starting from
             * DEFAULT_INSTANCE.
             */
            private TcpHeaderBuilder() {
                super(DEFAULT_INSTANCE);
            }
            
            
            /**
             * 帧头名称
             *
             * <code>required string name = 1;</code>
             */
            
            public TcpHeaderBuilder setName(String value) {
                // copyOnWrite makes sure the instance being changed is not one already returned by
                // build(); the private setter then stores the value and sets the presence bit.
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            
            
            /**
             * 命令版本
             *
             * <code>required string cmdVersion = 2;</code>
             */
            
            public TcpHeaderBuilder setCmdVersion(String value) {
                copyOnWrite();
                instance.setCmdVersion(value);
                return this;
            }
            
            
            /**
             * 命令字
             *
             * <code>required uint32 cmd = 3;</code>
             */
            
            public TcpHeaderBuilder setCmd(int value) {
                copyOnWrite();
                // Any int is accepted, including negatives, which are later written as unsigned
                // 32-bit values.
                instance.setCmd(value);
                return this;
            }
            
            
            /**
             * 序列
             *
             * <code>required uint64 seq = 4;</code>
             */
            
            public TcpHeaderBuilder setSeq(long value) {
                // Any long is accepted; negative values go out as their unsigned 64-bit form.
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }
            
            
            /**
             * 格式
             *
             * <code>required uint32 format = 5;</code>
             */
            
            public TcpHeaderBuilder setFormat(int value) {
                copyOnWrite();
                instance.setFormat(value);
                return this;
            }
            
            
            /**
             * 标记
             *
             * <code>required uint32 flag = 6;</code>
             */
            
            public TcpHeaderBuilder setFlag(int value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }
            
            
            /**
             * 载荷类型
             *
             * <code>required string payloadType = 7;</code>
             */
            
            public TcpHeaderBuilder setPayloadType(String value) {
                copyOnWrite();
                instance.setPayloadType(value);
                return this;
            }
            
            
            /**
             * 客户端版本
             *
             * <code>required string clientVersion = 8;</code>
             */
            
            public TcpHeaderBuilder setClientVersion(String value) {
                copyOnWrite();
                instance.setClientVersion(value);
                return this;
            }
            
            
            /**
             * 设备型号
             *
             * <code>required string deviceModel = 9;</code>
             */
            
            public TcpHeaderBuilder setDeviceModel(String value) {
                copyOnWrite();
                instance.setDeviceModel(value);
                return this;
            }
            
            
            /**
             * 操作系统版本
             *
             * <code>required string osVersion = 10;</code>
             */
            
            public TcpHeaderBuilder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }
            
            
            /**
             * 渠道
             *
             * <code>required string channel = 11;</code>
             */
            
            public TcpHeaderBuilder setChannel(String value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }
            
            
            /**
             * user-agent
             *
             * <code>required string userAgent = 12;</code>
             */
            
            public TcpHeaderBuilder setUserAgent(String value) {
                copyOnWrite();
                instance.setUserAgent(value);
                return this;
            }
            
            
            /**
             * token
             *
             * <code>optional string token = 13;</code>
             */
            
            public TcpHeaderBuilder setToken(String value) {
                // Setting the token adds it to the output, but it is not one of the fields
                // IS_INITIALIZED checks.
                copyOnWrite();
                instance.setToken(value);
                return this;
            }
            
            
            /**
             * 随机数
             *
             * <code>optional string nonce = 16;</code>
             */
            
            public TcpHeaderBuilder setNonce(String value) {
                copyOnWrite();
                instance.setNonce(value);
                return this;
            }
            
            
            /**
             * 请求ID
             *
             * <code>optional string requestId = 18;</code>
             */
            
            public TcpHeaderBuilder setRequestId(String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }
            
            
            /**
             * body段二进制数据
             *
             * <code>optional bytes body = 20;</code>
             */
            
            public TcpHeaderBuilder setBody(ByteString value) {
                // A null body throws NullPointerException from the message setter, after
                // copyOnWrite has already run.
                copyOnWrite();
                instance.setBody(value);
                return this;
            }
        }
        
    }
    
    /**
     * Implemented by both TcpHeader and its builder; it adds no accessors of its own.
     */
    public interface TcpHeaderOrBuilder extends
            MessageLiteOrBuilder {
    }
    
}
