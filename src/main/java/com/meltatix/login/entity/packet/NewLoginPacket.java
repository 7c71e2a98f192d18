/*
 * Builds the protobuf mobile-login request from device facts, the saved client IP and an
 * auto-login flag, and parses the login reply. The constructor only sets the parameter provider.
 * configure must run before sending, because it sets the name, command 30000, flag 1 and command
 * version 1.1. Resending is turned off for this packet.
 */
package com.meltatix.login.entity.packet;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.application.JmApp;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;

/**
 * 使用Protobuf 协议登录
 */
public class NewLoginPacket extends TcpPacket {

    public int autoLogin;

    public NewLoginPacket(String encoded) {
        this.paramProvider = ParamProviderFactory.create(encoded);
    }

    public void configure(int autoLogin) {
        this.autoLogin = autoLogin;
        name = "newLoginPacket";
        format = 1;
        cmd = 30000;
        flag = 1;
        setCmdVersion("1.1");
    }

    @Override
    public ByteString getRequestTransData() {
        try {
            // Tablets get a PAD- prefix on the device type only: on a tablet whose model is X1,
            // deviceType is PAD-X1 while deviceName stays X1.
            final boolean isTablet = UiUtils.isTablet(JmApp.getAppContext());
            LoginMobileBuf.LoginMobileReq.Builder builder = LoginMobileBuf.LoginMobileReq.newBuilder();
            builder.setAes(AppUtils2.getShortDeviceId());
            if (isTablet) {
                builder.setDeviceType("PAD-" + android.os.Build.MODEL);
            } else {
                builder.setDeviceType(android.os.Build.MODEL);
            }
            builder.setDeviceName(android.os.Build.MODEL);
            builder.setOsVersion(android.os.Build.VERSION.RELEASE);
            builder.setBrand(android.os.Build.BRAND);
            final String clientIPV4 = PreferenceUtils.getDataStr(JmApp.getAppContext(), "CLIENT_IP_KEY", "00.00.00.00");
            if (!TextUtils.isEmpty(clientIPV4)) {
                builder.setClientIp(clientIPV4);
            }
            // The int flag is sent as text, so 1 becomes "1"; it stays 0 when configure was never
            // called.
            builder.setIsAutoLogin(String.valueOf(autoLogin));
            return builder.build().toByteString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public LoginMobileBuf.LoginMobileResp parseLoginResp(byte[] bytes, ProtoPacket resp) {
        try {
            return LoginMobileBuf.LoginMobileResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] contentBuf, ProtoPacket resp) throws InvalidProtocolBufferException {
        return parseLoginResp(contentBuf, resp);
    }

    @Override
    public boolean isNeedResend() {
        return false;
    }
}
