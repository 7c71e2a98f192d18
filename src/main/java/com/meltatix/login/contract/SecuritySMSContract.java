/*
 * Contracts for SMS verification. The view is told a message was sent and shows a countdown. The
 * callback reports a failure code and message or, on success, both a TcpPacket and a ProtoPacket
 * response.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;
import com.meltatix.base.PresenterCallback;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

public interface SecuritySMSContract {

    interface SecuritySMSView extends LifecycleView {

        void onSmsSent();

        void showCountdown();
    }

    interface Presenter extends IPresenter {

    }

    interface SecuritySMSCallback extends PresenterCallback{

        void onSmsFailed(int replyCode, String replyMessage);

        void onSmsVerified(TcpPacket loginMobileUser, ProtoPacket smsAuthRespPack);

    }
}
