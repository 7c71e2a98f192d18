/*
 * Adapts an OkHttp Callback to the HttpRequestCallback held by one HttpRequest, forwarding
 * failures and responses together with that request. With no callback set, both events do nothing
 * except close the response.
 */
package com.meltatix.protocol.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @description: 将 OkHttp 的回调转发给请求的回调
 */
public class CallbackAdapter implements Callback {

    private HttpRequest request;

    public CallbackAdapter(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (request.getRequstCallback() != null) {
            request.getRequstCallback().onFailure(request, call, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (request.getRequstCallback() != null) {
            request.getRequstCallback().onResponse(request, call, response);
        }
        // The response is closed after the callback returns, so the callback must read anything it
        // needs before returning.
        if (response != null) {
            try {
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
