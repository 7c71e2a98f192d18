/*
 * Builds the TCP request that submits an SMS code to bind this device to a phone number, and
 * parses the matching reply. The constructor fixes command 31001, flag 2 and a parameter provider
 * derived from the phone. setSmsCode must be called before the request body is built.
 */
package com.meltatix.login.entity.packet;

import android.os.Build;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.UserDeviceSettingBuf;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

/**
 * 获取验证码校验接口
 */
public class BindPhonePacket extends TcpPacket {

    private String smsCode;

    private String deviceType = Build.MODEL;

    private String deviceName = Build.MODEL;

    public BindPhonePacket(String phone) {
        name = "bindPhone";
        format = 1;
        cmd = 31001;
        flag = 2;
        paramProvider = ParamProviderFactory.create(phone);
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Device name and type both come from Build.MODEL. Generated protobuf string setters reject
     * null, so a null smsCode makes this method throw.
     */
    @Override
    protected ByteString getRequestTransData() {
        UserDeviceSettingBuf.DeviceBindMobileReq.Builder builder = UserDeviceSettingBuf.DeviceBindMobileReq.newBuilder();
        builder.setDeviceName(deviceName);
        builder.setDeviceType(deviceType);
        builder.setSmsCode(smsCode);
        return builder.build().toByteString();
    }

    /**
     * Malformed bytes are logged and yield null, so parseResponse hands a null message to its
     * caller instead of throwing; resp is not used.
     */
    public UserDeviceSettingBuf.DeviceBindMobileResp parseBindPhoneResp(byte[] bytes, ProtoPacket resp) {
        try {
            return UserDeviceSettingBuf.DeviceBindMobileResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseBindPhoneResp(contentBuf, resp);
    }
}
