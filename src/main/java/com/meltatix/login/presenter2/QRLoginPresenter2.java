/*
 * Drives QR-code login over TCP. requestScanInfo reports the scanned code, startStatusPolling
 * queries the code's state now and then every five seconds until stopStatusPolling, and
 * sendConfirm sends the user's decision. Replies to all three packet kinds come back through
 * onTcpSuccess and onTcpFailed: code 1001 goes to onQRCodeLoaded and anything else to
 * onQRLoginResult with the reply's command and code. The polling subscription is the only state
 * kept between calls.
 */
package com.meltatix.login.presenter2;

import com.meltatix.base.NetworkPresenter;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.entity.packet.LoginConfirmPacket;
import com.meltatix.login.entity.packet.QRCodeStatusPacket;
import com.meltatix.login.entity.packet.UserScanStatusPacket;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class QRLoginPresenter2 extends NetworkPresenter<QRLoginConstract.QRLoginCallback> implements QRLoginConstract.QRLoginPresenterBase {

    /**
     * Current polling subscription; it is replaced on each startStatusPolling and disposed by
     * stopStatusPolling.
     */
    private io.reactivex.disposables.Disposable disposable;

    public QRLoginPresenter2(QRLoginConstract.QRLoginCallback qrLoginCallback) {
        mCallBack = qrLoginCallback;
    }

    public void requestScanInfo(String qrid, String shopName, String assistId) {
        UserScanStatusPacket packet = new UserScanStatusPacket(qrid, shopName, assistId);
        tcpSend(packet);
    }

    public void startStatusPolling(String qrid) {
        final QRCodeStatusPacket statusPacket = new QRCodeStatusPacket(qrid);
        tcpSend(statusPacket);
        // Observable.interval first fires after five seconds on RxJava's computation scheduler,
        // which is why one status request is sent straight away before it.
        Observable.interval(5L, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Calling startStatusPolling again disposes the earlier timer, so only one
                        // poll runs at a time.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick count is ignored; each tick sends a fresh status packet for the
                        // same qrid.
                        pollStatus(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void pollStatus(Long aLong) {
                        final QRCodeStatusPacket statusPacket = new QRCodeStatusPacket(qrid);
                        tcpSend(statusPacket);
                    }
                });


    }

    public void stopStatusPolling() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void sendConfirm(boolean confirm, String qrId) {
        final LoginConfirmPacket confirmPacket = new LoginConfirmPacket(confirm, qrId);
        tcpSend(confirmPacket);
    }

    @Override
    public void onTcpSuccess(TcpPacket packet, ProtoPacket response) {
        super.onTcpSuccess(packet, response);
        // Only code 1001 counts as success for every packet this presenter sends; other codes are
        // reported through onTcpFailed. When the callback is gone, a success stops the polling, so
        // status requests end once the screen is torn down.
        if (response.code == 1001) {
            if (mCallBack != null) {
                mCallBack.onQRCodeLoaded(response);
            } else {
                stopStatusPolling();
            }
        } else {
            onTcpFailed(packet, response);
        }
    }

    @Override
    public void onTcpFailed(TcpPacket packet, ProtoPacket response) {
        super.onTcpFailed(packet, response);
        if (mCallBack != null) {
            mCallBack.onQRLoginResult(response.cmd, response.code, response.msg);
        }
    }
}
