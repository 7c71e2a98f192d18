/*
 * Turns the outcome of an HTTP call into an HttpResponse2 and hands it on in one of two modes,
 * chosen by the constructor: an RxJava emitter or an HttpListener. onFailure and onResponse fill
 * in requestId, errorCode, message and, on success, body, then call dispatchSuccess or
 * dispatchFailure. In listener mode each result is re-emitted through a one-item Observable
 * observed on the Android main thread before the listener runs. In emitter mode success emits the
 * result and completes, and failure ends the stream with HttpFailException.
 */
package com.meltatix.protocol.http;

import android.text.TextUtils;

import com.jm.sdk.R;
import com.meltatix.compat.config.StatusCodes;
import com.meltatix.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description: 请求回调调度中心
 */
public class HttpCallbackDispatcher implements HttpRequestCallback {

    /**
     * Each constructor sets exactly one of these two fields; the dispatch methods test listener
     * first.
     */
    private ObservableEmitter<HttpResponse2> emitter;
    private HttpListener listener;

    public HttpCallbackDispatcher(ObservableEmitter<HttpResponse2> e) {
        emitter = e;
    }

    public HttpCallbackDispatcher(HttpListener listener) {
        this.listener = listener;
    }


    /**
     * 请求失败
     */
    @Override
    public void onFailure(HttpRequest request, Call call, IOException e) {
        String data = AppUtils.getString(R.string.meltatix_no_net_request_tips);
        HttpResponse2 httpResponse = new HttpResponse2();
        httpResponse.request = request;
        httpResponse.requestId = request.cmd;
        // With a null exception, errorCode keeps its default of 0 and message stays null. For
        // example, a SocketTimeoutException yields ERR_TIMEOUT with the timeout text, and any
        // other IOException yields ERR_NETWORK with the no-network text.
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                httpResponse.errorCode = StatusCodes.ERR_TIMEOUT;
                httpResponse.message = AppUtils.getString(R.string.meltatix_request_timeout);
            } else if (e instanceof UnknownHostException) {
                // An unknown host is reported as ERR_NETWORK.
                httpResponse.errorCode = StatusCodes.ERR_NETWORK;
                httpResponse.message = data;
            } else {
                httpResponse.errorCode = StatusCodes.ERR_NETWORK;
                httpResponse.message = data;
            }
        }
        dispatchFailure(httpResponse);
    }

    @Override
    public void onResponse(final HttpRequest request, Call call, Response response) {
        HttpResponse2 httpResponse = new HttpResponse2();
        httpResponse.request = request;
        httpResponse.requestId = request.cmd;
        httpResponse.response = response;
        if (httpResponse.response != null) {
            // A 2xx status counts as success here even if the gateway body reports an error, so
            // callers must check request.isSuccess() or message for the gateway result. errorCode
            // then holds the HTTP status, for example 200.
            if (httpResponse.response.isSuccessful()) {
                try {
                    httpResponse.errorCode = httpResponse.response.code();
                    // The body can be read only once, so it is stored in httpResponse.body for
                    // later use.
                    httpResponse.body = httpResponse.response.body().string();
                    // An empty body skips parsing, so message stays null and the request's gateway
                    // fields keep their earlier values.
                    if (!TextUtils.isEmpty(httpResponse.body) && httpResponse.request != null) {
                        request.parseResponse(httpResponse.body, httpResponse);
                    }
                    //处理成功
                    dispatchSuccess(httpResponse);
                } catch (IOException e) {
                    e.printStackTrace();
                    //读取返回数据时发生错误
                    httpResponse.errorCode = StatusCodes.ERR_NETWORK;
                    httpResponse.message = AppUtils.getString(R.string.meltatix_no_net_request_tips);
                    dispatchFailure(httpResponse);
                }
            } else {
                //服务器返回非成功状态码
                httpResponse.errorCode = StatusCodes.ERR_NETWORK;
                httpResponse.message = AppUtils.getString(R.string.meltatix_no_net_request_tips);
                dispatchFailure(httpResponse);
            }
        } else {
            //没有响应
            httpResponse.errorCode = StatusCodes.ERR_NETWORK;
            httpResponse.message = AppUtils.getString(R.string.meltatix_no_net_request_tips);
            dispatchFailure(httpResponse);
        }
        //资源回收
        if (response != null) {
            try {
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchSuccess(HttpResponse2 httpResponse) {
        if (listener != null) {
            // The Observable emits on the calling thread and observeOn moves delivery to the main
            // thread, so the listener's onSuccess runs there.
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter r) throws Exception {
                    emitSuccess(httpResponse, r);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    notifySuccess((HttpResponse2) o);
                }
            });
        } else if (null != emitter && !emitter.isDisposed()) {
            emitter.onNext(httpResponse);
            emitter.onComplete();
        }

    }

    private static void emitSuccess(HttpResponse2 httpResponse, ObservableEmitter r) throws Exception {
        r.onNext(httpResponse);
    }

    private void notifySuccess(HttpResponse2 o) throws Exception {
        if (listener != null) {
            listener.onSuccess(o);
        }
    }

    private void dispatchFailure(HttpResponse2 httpResponse) {
        if (listener != null) {
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter r) throws Exception {
                    emitFailure(httpResponse, r);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    notifyFailure((HttpResponse2) o);
                }
            });
        } else if (null != emitter && !emitter.isDisposed()) {
            // The failure reaches subscribers as an error carrying message, errorCode and
            // requestId, which also terminates the stream.
            emitter.onError(
                    new HttpFailException(httpResponse.message
                            , httpResponse.errorCode, httpResponse.requestId));
        }
    }

    private static void emitFailure(HttpResponse2 httpResponse, ObservableEmitter r) throws Exception {
        r.onNext(httpResponse);
    }

    private void notifyFailure(HttpResponse2 o) throws Exception {
        if (listener != null) {
            listener.onFailure(o);
        }
    }
}
