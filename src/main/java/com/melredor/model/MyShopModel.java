/*
 * Sends two TCP requests, profile and operator, each subscribed on its own and answered to the
 * callback on the main thread. An error in either one goes to showLoadError. Every subscription is
 * kept so that destroy can drop pending answers together.
 */
package com.melredor.model;

import com.melredor.contract.JMMyShopContract;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.obdanor.protocol.buf.LoginBuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The account's profile (TCP 1015) and operator (TCP 1016) for the "my shop" screen.
 */
public class MyShopModel implements LifecycleDisposable {

    static final int CMD_PROFILE = 1015;
    static final int CMD_OPERATOR = 1016;

    private final JMMyShopContract.ModelCallback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyShopModel(JMMyShopContract.ModelCallback callback) {
        this.callback = callback;
    }

    public void loadShopInfo() {
        // The empty braces make an anonymous subclass, so the response type stays in its generic
        // signature at runtime.
        addSubscribe(new RxTcpRequest<LoginBuf.LoginProfileResp>() {
        }.cmd(CMD_PROFILE).format(1).flag(0).name("LoginProfilePacket").request()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> callback.onProfileLoaded(resp.getProfile()), e -> callback.showLoadError()));
    }

    public void loadOperatorInfo() {
        addSubscribe(new RxTcpRequest<LoginBuf.LoginOperatorResp>() {
        }.cmd(CMD_OPERATOR).format(1).flag(0).name("LoginOperatorPacket").request()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> callback.onOperatorLoaded(resp.getOperator()), e -> callback.showLoadError()));
    }

    @Override
    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        // clear disposes all held subscriptions but leaves the container usable for later loads.
        disposables.clear();
    }
}
