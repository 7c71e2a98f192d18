/*
 * Sends one JSON POST to the plugin gateway and hands the reply text to a caller's callback. The
 * setters fill the builder in any order, and send() then builds the url, adding appid
 * (FrameworkConfig.appId), client (the platform), build and an optional functionId as query
 * parameters. The request goes out asynchronously on the client shared with DownloadManager2, and
 * the outcome reaches the ResponseCallback from OkHttp's callback. The builder keeps its values
 * after send(), so it can be sent again.
 */
package com.weltetia.jdreact.plugin.helper;

import com.weltetia.common.jdreactFramework.download.DownloadManager2;
import com.weltetia.common.jdreactFramework.utils.FrameworkConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A JSON request to the plugin gateway: POSTs the body to the url with the function id, app id,
 * build code and platform as query parameters, and hands back the response text.
 */
public class RequestBuilder {

    private static final OkHttpClient CLIENT = DownloadManager2.getInstance().getClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private String functionId;
    private int buildCode;
    private String body;

    public interface ResponseCallback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, String content);
    }

    /**
     * Setters only store the value and return the builder for chaining; nothing is checked until
     * send().
     */
    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setFunctionId(String functionId) {
        this.functionId = functionId;
        return this;
    }

    public RequestBuilder setBuildCode(int buildCode) {
        this.buildCode = buildCode;
        return this;
    }

    public RequestBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public void send(final ResponseCallback callback) {
        // HttpUrl.parse returns null for text that is not an http or https url, such as
        // "localhost/api" with no scheme; a null url and an unparseable one both end up here.
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            if (callback != null) {
                // Called synchronously with a null Call, so callers must not assume the Call is
                // present.
                callback.onFailure(null, new IOException("bad url: " + url));
            }
            return;
        }
        // The parameters are appended after any query the url already has, and OkHttp encodes
        // their values.
        HttpUrl.Builder target = base.newBuilder()
                .addQueryParameter("appid", FrameworkConfig.appId)
                .addQueryParameter("client", FrameworkConfig.getPlatform())
                .addQueryParameter("build", String.valueOf(buildCode));
        // A null functionId leaves the parameter out instead of sending an empty value.
        if (functionId != null) {
            target.addQueryParameter("functionId", functionId);
        }
        Request request = new Request.Builder().url(target.build())
                .post(RequestBody.create(JSON, body == null ? "{}" : body)).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the callback check, even for an error status, so the
                // response is consumed on every path.
                String content = response.body() == null ? "" : response.body().string();
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onResponse(call, content);
                } else {
                    // A non-2xx status becomes a failure, for example "HTTP 404", and the body
                    // text read above is dropped.
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
