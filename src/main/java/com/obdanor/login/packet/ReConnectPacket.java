/*
 * Builds the reconnect request, command 30001 with format 1 and flag 1. Its body is a
 * MobileReConnectionReq carrying the client IP saved in preferences, and the reply is parsed as
 * MobileReConnectionResp.
 */
package com.obdanor.login.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.app.JmApplication;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.PreferenceUtils;

/**
 * 重连请求包，携带保存的客户端IP
 */
public class ReConnectPacket extends TcpPacket {
    public ReConnectPacket() {
        this.cmd = 30001;
        this.format = 1;
        this.flag = 1;
        this.setName("ReConnectPacket");
    }

    @Override
    protected ByteString getRequestTransData() {
        LoginMobileBuf.MobileReConnectionReq.Builder builder = LoginMobileBuf.MobileReConnectionReq.newBuilder();
        builder.setClientIp(PreferenceUtils.getDataStr(JmApplication.getAppContext(), "CLIENT_IP_KEY", "00.00.00.00"));
        return builder.build().toByteString();
    }

    public LoginMobileBuf.MobileReConnectionResp parseReConnectResponse(byte[] data, ProtoPacket respHead) {
        try {
            return LoginMobileBuf.MobileReConnectionResp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // An unparsable reply yields null instead of an exception.
        return null;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] data, ProtoPacket respHead) throws InvalidProtocolBufferException {
        return parseReConnectResponse(data, respHead);
    }

    @Override
    public boolean isNeedResend() {
        // Returns false for every instance, so this packet reports that it is not to be resent.
        return false;
    }
}
