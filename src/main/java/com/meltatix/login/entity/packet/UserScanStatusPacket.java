/*
 * TCP packet (command 5100, flag 2) that reports a scanned QR code together with a shop name and
 * assist id, and parses the QR information reply. QRLoginPresenter2 sends it from requestScanInfo.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

/**
 * 扫码登录信息包
 */
public class UserScanStatusPacket extends TcpPacket {

    private String qrId;

    private String shopName;

    private String assistId;

    public UserScanStatusPacket(String qrid, String shopName, String assistId) {
        this.qrId = qrid;
        this.shopName = shopName;
        this.assistId = assistId;
        cmd = 5100;
        format = 1;
        flag = 2;
        setName("GetUserScanStatusPacket");
    }

    /**
     * All three values must be non-null, because generated protobuf string setters throw
     * NullPointerException on null.
     */
    @Override
    protected ByteString getRequestTransData() {
        ScanLoginBuf.LoginScanQrinfoReq.Builder builder = ScanLoginBuf.LoginScanQrinfoReq.newBuilder();
        builder.setQrid(qrId);
        builder.setShopName(shopName);
        builder.setAssistId(assistId);
        return builder.build().toByteString();
    }

    /**
     * Malformed data raises InvalidProtocolBufferException to the caller; protoPacket is ignored.
     */
    public ScanLoginBuf.LoginScanQrinfoResp parseScanInfoResp(byte[] data, ProtoPacket protoPacket) throws InvalidProtocolBufferException {
        return ScanLoginBuf.LoginScanQrinfoResp.parseFrom(data);
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseScanInfoResp(contentBuf, resp);
    }
}
