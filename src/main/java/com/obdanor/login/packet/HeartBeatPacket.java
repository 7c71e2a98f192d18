/*
 * Builds the long-connection heartbeat packet. The constructor fixes command 1002 with format 1
 * and flag 0, the request body is a LoginHeartReq carrying the device id, and replies are parsed
 * as LoginHeartResp.
 */
package com.obdanor.login.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.AppUtils2;

/**
 * 长连接心跳包
 */
public class HeartBeatPacket extends TcpPacket {
    public HeartBeatPacket() {
        this.name = "HeartBeatPacket";
        this.format = 1;
        this.cmd = 1002;
        this.flag = 0;
    }

    @Override
    public ByteString getRequestTransData() {
        try {
            LoginBuf.LoginHeartReq.Builder builder = LoginBuf.LoginHeartReq.newBuilder();
            builder.setAssistantId(AppUtils2.getDeviceId());

            return builder.build().toByteString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LoginBuf.LoginHeartResp parseHeartBeatResponse(byte[] data, ProtoPacket respHead) {
        try {
            return LoginBuf.LoginHeartResp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] data, ProtoPacket respHead) throws InvalidProtocolBufferException {
        return parseHeartBeatResponse(data, respHead);
    }
}
