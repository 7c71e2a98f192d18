/*
 * Sends TCP packets and HTTP requests for a presenter. Each send attaches a callback that routes
 * results back to this object as its HTTP and TCP listener, and TCP and plain HTTP sends check the
 * network before going out. Rx subscriptions go into a CompositeDisposable that is created on
 * first add and disposed by destroy.
 */
package com.meltatix.base;

import android.annotation.SuppressLint;

import com.jm.sdk.R;
import com.meltatix.application.JmApp;
import com.meltatix.protocol.http.HttpCallbackDispatcher;
import com.meltatix.protocol.http.HttpListener;
import com.meltatix.protocol.http.HttpRequest;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.http.ResultCallback;
import com.meltatix.protocol.tcp.TcpStateCallback;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.protocol.tcp.TcpStateListener;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.tcp.TcpCore;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.FileUtil;
import com.meltatix.utils.NetUtil;
import com.meltatix.utils.TimeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

/**
 * 网络请求相关的封装
 */
public abstract class NetworkPresenter<C extends PresenterCallback> implements LifecycleDisposable,
                                                                               HttpListener,
                                                                               TcpStateListener {

    /**
     * Null when the no-argument constructor is used.
     */
    protected C mCallBack;
    protected CompositeDisposable mCompositeDisposable;

    public NetworkPresenter() { }

    @SuppressLint("RestrictedApi")
    public NetworkPresenter(C c) {
        this.mCallBack = c;
    }
    /********************************TCP********************************/
    public void tcpSend(TcpPacket request) {
        // Sends asynchronously. The callback reports the packet's state back to this presenter.
        TcpStateCallback callback = new TcpStateCallback<>(this);
        sendTcpPacket(request, callback);
    }

    public void tcpSendSync(TcpPacket packet) {
        TcpStateCallback callback = new TcpStateCallback<>(this);
        // Same path as tcpSend, with the callback marked synchronous.
        callback.setSynchronous(true);
        sendTcpPacket(packet, callback);
    }

    private void sendTcpPacket(TcpPacket request, TcpStateCallback callback) {
        // A default parameter provider is filled in only when the packet has none. An existing one
        // is kept.
        if(request.paramProvider == null) {
            request.paramProvider = ParamProviderFactory.create();
        }
        request.setRequstCallback(callback);
        if (NetUtil.isNetworkConnected(JmApp.getAppContext())) {
            TcpCore.getInstance().sendPacket(request);
        } else {
            // With no connection the packet never reaches TcpCore, and the callback reports no
            // network.
            callback.onNoNetwork(request);
        }
    }

    /*******************************HTTP**************************************/

    public void httpPost(HttpRequest request) {
        request.setRequstCallback(new HttpCallbackDispatcher(this));
        if (NetUtil.isNetworkConnected(JmApp.getAppContext())) {
            HttpRequests.post(request);
        } else {
            // With no connection the request is not sent. Its own dispatcher reports a failure
            // with a null response and an IOException carrying the localized no-network text, so
            // listeners handle it like any other failure.
            request.getRequstCallback().onFailure(request,
                    null,
                    new IOException(AppUtils.getString( R.string.meltatix_no_net_request_tips)));
        }
    }

    protected void httpGet(HttpRequest request) {
        request.setRequstCallback(new HttpCallbackDispatcher(this));
        if (NetUtil.isNetworkConnected(JmApp.getAppContext())) {
            HttpRequests.get(request);
        } else {
            request.getRequstCallback().onFailure(request,
                    null,
                    new IOException(AppUtils.getString( R.string.meltatix_no_net_request_tips)));
        }
    }


    public void uploadImage(HttpRequest request) {
        // A null or empty path returns without any callback, so the caller gets no result.
        if(TimeUtils.isNullOrEmpty(request.getUploadFilePath())) {
            return;
        }
        request.setRequstCallback(new HttpCallbackDispatcher(this));
        // The image file is compressed and sent as bytes.
        HttpRequests.uploadBytes(request, FileUtil.compressImageFile(request.getUploadFilePath()));
    }

    public void uploadFile(HttpRequest request) {
        if(TimeUtils.isNullOrEmpty(request.getUploadFilePath())) {
            return;
        }
        request.setRequstCallback(new HttpCallbackDispatcher(this));
        HttpRequests.uploadFile(request, new File(request.getUploadFilePath()), new ResultCallback() {
            @Override
            public void  onResult(HttpResponse2 response) {
                // The upload result also goes to onComplete, in addition to the dispatcher set
                // above.
                NetworkPresenter.this.onComplete(response);
            }
        });
    }

    @Override
    public void destroy() {
        unSubscribe();
    }

    public void unSubscribe() {
        // The composite is disposed but not cleared. Later addSubscribe calls add to the disposed
        // composite, which RxJava disposes at once.
        if(this.mCompositeDisposable != null) {
            this.mCompositeDisposable.dispose();
        }
    }

    @Override
    public void addSubscribe(Disposable disposable) {
        // Created on first use, so presenters that never subscribe never allocate it.
        if(this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
