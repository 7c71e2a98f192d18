/*
 * TCP packet (command 5101) that tells the server whether the user accepts or rejects a scanned
 * QR-code login, identified by qrId. The reply is parsed into a LoginScanQrconfirmResp.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

/**
 * 二维码确认登录包
 */
public class LoginConfirmPacket extends TcpPacket {

    private String qrId;

    private boolean confirm;

    public LoginConfirmPacket(boolean confirm, String qrId) {
        this.qrId = qrId;
        this.confirm = confirm;
        this.cmd = 5101;
        this.format = 1;
        this.flag = 0;
        setName("LoginScanQrconfirmPacket");
    }

    /**
     * qrId must be non-null, because generated protobuf string setters throw on null.
     */
    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrconfirmReq.Builder builder = ScanLoginBuf.LoginScanQrconfirmReq.newBuilder();
        builder.setQrid(qrId);
        builder.setConfirm(confirm);
        return builder.build().toByteString();
    }

    /**
     * A malformed reply propagates InvalidProtocolBufferException to the caller of parseResponse
     * instead of becoming null; protoPacket is not used.
     */
    public ScanLoginBuf.LoginScanQrconfirmResp parseConfirmResp(byte[] data, ProtoPacket protoPacket) throws InvalidProtocolBufferException {
        return ScanLoginBuf.LoginScanQrconfirmResp.parseFrom(data);
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseConfirmResp(contentBuf, resp);
    }

}
