/*
 * TCP packet for command 32001 that sends no body and reads back a GetMaskMobileResp. It relies on
 * the parameter provider built from the constructor argument.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.UserCenterUserBuf;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

public class MobileBindPacket extends TcpPacket {

    public MobileBindPacket(String provider) {
        this.cmd = 32001;
        this.format = 1;
        this.flag = 0;
        this.paramProvider = ParamProviderFactory.create(provider);
        setName("getMobileBind");
    }

    /**
     * A null body means the request carries only what the constructor set up.
     */
    @Override
    protected ByteString getRequestTransData() {
        return null;
    }

    /**
     * Malformed bytes are logged and give null, so parseResponse does not throw for them despite
     * its signature.
     */
    public UserCenterUserBuf.GetMaskMobileResp parseMobileBindResp(byte[] bytes, ProtoPacket resp) {
        try {
            return UserCenterUserBuf.GetMaskMobileResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseMobileBindResp(contentBuf, resp);
    }
}
