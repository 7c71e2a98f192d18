/*
 * TCP packet (command 5102) that asks for the current state of one QR code by qrId.
 * QRLoginPresenter2 sends it repeatedly while polling.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

/**
 * 二维码状态查询包
 */
public class QRCodeStatusPacket extends TcpPacket {

    private String qrId;

    public QRCodeStatusPacket(String qrId) {
        this.qrId = qrId;
        this.cmd = 5102;
        this.format = 1;
        this.flag = 0;
        setName("GetQRCodeStatusPacket");
    }

    /**
     * qrId must be non-null, because generated protobuf string setters throw on null.
     */
    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrstateReq.Builder builder = ScanLoginBuf.LoginScanQrstateReq.newBuilder();
        builder.setQrid(qrId);
        return builder.build().toByteString();
    }

    /**
     * Parse errors propagate to the caller instead of producing null; protoPacket is ignored.
     */
    public ScanLoginBuf.LoginScanQrstateResp parseStatusResp(byte[] data, ProtoPacket protoPacket) throws InvalidProtocolBufferException {
        return ScanLoginBuf.LoginScanQrstateResp.parseFrom(data);
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseStatusResp(contentBuf, resp);
    }
}
