/*
 * TCP packet for command 31000 that sends no body; the request consists of the constructor's
 * settings and the parameter provider built from the given string. SecuritySMSPresenter sends it
 * to ask for an SMS code.
 */
package com.meltatix.login.entity.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.UserDeviceSettingBuf;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

public class LoginDevicesPacket extends TcpPacket {

    public LoginDevicesPacket(String provider) {
        this.cmd = 31000;
        this.format = 1;
        this.flag = 0;
        this.paramProvider = ParamProviderFactory.create(provider);
        setName("GetLoginDevicesPacket");
    }

    @Override
    protected ByteString getRequestTransData() {
        return null;
    }

    /**
     * Swallows a parse failure and returns null, whereas parseResponse parses the same message
     * type and lets InvalidProtocolBufferException propagate.
     */
    public UserDeviceSettingBuf.SendSmsDeviceBindResp parseSmsBindResp(byte[] bytes, ProtoPacket resp) {
        try {
            return UserDeviceSettingBuf.SendSmsDeviceBindResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return UserDeviceSettingBuf.SendSmsDeviceBindResp.parseFrom(contentBuf);
    }
}
