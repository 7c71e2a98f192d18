package com.meltatix.protocol.http;

import com.meltatix.protocol.RequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onFailure receives transport errors only; onResponse receives any response, whatever its HTTP
 * status.
 */
public interface HttpRequestCallback extends RequestListener {

    /**
     * on failure
     *
     * @param request
     * @param call
     * @param e
     */
    void onFailure(HttpRequest request, Call call, IOException e);

    /**
     * 收到服务器响应时进入此回调，无论成功还是失败
     *
     * @param request
     * @param call
     * @param response
     */
    void onResponse(HttpRequest request, Call call, Response response);
}
