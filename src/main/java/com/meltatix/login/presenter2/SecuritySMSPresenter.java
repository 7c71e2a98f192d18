/*
 * Runs the SMS check that binds a device to a phone. sendSmsCode asks for a code with
 * LoginDevicesPacket (command 31000), and submitSmsCode sends the code with BindPhonePacket
 * (command 31001). setPhone must come first, since both packets build their parameter provider
 * from phone. Replies are told apart by response.cmd.
 */
package com.meltatix.login.presenter2;

import com.meltatix.base.NetworkPresenter;
import com.meltatix.login.contract.SecuritySMSContract;
import com.meltatix.login.entity.packet.BindPhonePacket;
import com.meltatix.login.entity.packet.LoginDevicesPacket;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.TcpCore;

/**
 * 短信验证码Presenter
 */
public class SecuritySMSPresenter extends NetworkPresenter<SecuritySMSContract.SecuritySMSCallback> {

    private String phone;

    public SecuritySMSPresenter(SecuritySMSContract.SecuritySMSCallback callBack) {
        super(callBack);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 请求发送短信验证码
     */
    public void sendSmsCode() {
        final LoginDevicesPacket loginDevicesPacket = new LoginDevicesPacket(phone);
        tcpSend(loginDevicesPacket);
    }

    /**
     * 提交短信验证码验证
     */
    public void submitSmsCode(String smsCode) {
        final BindPhonePacket bindPhonePacket = new BindPhonePacket(phone);
        bindPhonePacket.setSmsCode(smsCode);
        tcpSend(bindPhonePacket);
    }

    @Override
    public void onTcpSuccess(TcpPacket packet, ProtoPacket response) {
        // Both commands end in onSmsVerified, so the callback has to check response.cmd itself.
        // Replies with any other command are dropped, and the base onTcpSuccess is not called.
        if (response.cmd == 31000) {
            // 发送验证码成功
            if (mCallBack != null) {
                mCallBack.onSmsVerified(packet, response);
            }
        } else if (response.cmd == 31001) {
            // 发送验证码校验
            if (mCallBack != null) {
                mCallBack.onSmsVerified(packet, response);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2 response) {

    }

    @Override
    public void onFailure(HttpResponse2 response) {

    }

    @Override
    public void onTcpFailed(TcpPacket packet, ProtoPacket response) {
        super.onTcpFailed(packet, response);
        // For code 1000, the shared TcpCore instance is disabled and re-enabled before the failure
        // is reported.
        if (response.code == 1000) {
            TcpCore.getInstance().disable();
            TcpCore.getInstance().enable();
        }

        if (mCallBack != null) {
            mCallBack.onSmsFailed(response.code, response.msg);
        }
    }


}
