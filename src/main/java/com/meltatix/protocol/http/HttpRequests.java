/*
 * Entry points that send an HttpRequest through HttpUtils and OkHttp. Each request method first
 * fills in the default ParamProviderFactory provider when paramProvider is null, because getUrl
 * and the parameter builders read it. post, get, uploadBytes and uploadFile run asynchronously and
 * report through CallbackAdapter to the request's own callback. requestObservable wraps a blocking
 * post in an Observable and reports through HttpCallbackDispatcher. downloadFile stands apart: it
 * fetches a URL to a file with its own client and reports a single result code.
 */
package com.meltatix.protocol.http;

import com.jd.jm.logger.Logger;
import com.meltatix.compat.config.StatusCodes;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.http.HttpUtils;
import com.meltatix.http.ProgressListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * @description: 网络请求快捷入口
 */
public class HttpRequests {

    /**
     * 发送post请求
     *
     * @param request
     */
    public static void post(final HttpRequest request) {
        if (request.paramProvider == null) {
            request.paramProvider = ParamProviderFactory.getDefaultProvider();
        }
        // The client comes from the provider's cookie jar, and getReq builds and signs the form
        // fields, recording reqBody when logging is on.
        HttpUtils.postFormAsync(
                ParamProviderFactory.getClient(request.paramProvider.getCookieJar())
                , request.getUrl()
                , request.getReq()
                , new CallbackAdapter(request));
    }

    /**
     * 发送get请求
     *
     * @param request
     */
    public static void get(final HttpRequest request) {
        if (request.paramProvider == null) {
            request.paramProvider = ParamProviderFactory.getDefaultProvider();
        }
        // Only the URL is sent; the request's signed parameters are not built or attached.
        HttpUtils.get(ParamProviderFactory.getClient(request.paramProvider.getCookieJar()),
                request.getUrl(),
                new CallbackAdapter(request));
    }

    public static void uploadBytes(HttpRequest request, byte[] data) {
        if (request.paramProvider == null) {
            request.paramProvider = ParamProviderFactory.getDefaultProvider();
        }
        // Uses the default client rather than the provider's cookie jar, and calls buidReqParams
        // directly, so reqBody is not recorded. The bytes go under a fixed form field name and
        // file name.
        HttpUtils.uploadBytes(
                ParamProviderFactory.getDefaultClient(),
                request.getUrl(),
                request.buidReqParams(),
                "file",
                "jmclient",
                data,
                null,
                new CallbackAdapter(request));
    }

    /**
     * 上传文件
     *
     * @param request 上传文件请求
     * @param file    文件
     */
    public static void uploadFile(HttpRequest request, File file, final ResultCallback callback) {
        // Wrapping callback moves every progress report to the main thread. The final response
        // goes to the request's own callback through CallbackAdapter, not to callback.
        ResultCallback listener = new MainThreadCallback(callback);
        if (request.paramProvider == null) {
            request.paramProvider = ParamProviderFactory.getDefaultProvider();
        }
        HttpUtils.uploadFile(
                ParamProviderFactory.getDefaultClient(),
                request.getUrl(),
                request.buidReqParams(),
                request.getUploadName(),
                file,
                new ProgressListener() {
                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean done) {
                        if (listener != null) {
                            // A new result object is built for each progress event, carrying the
                            // request, its cmd and a Progress snapshot, with errorCode set to
                            // ERR_PARAM.
                            HttpResponse2 httpResponse = new HttpResponse2();
                            httpResponse.errorCode = StatusCodes.ERR_PARAM;
                            httpResponse.request = request;
                            httpResponse.requestId = request.cmd;
                            httpResponse.updateProgress(bytesWritten, contentLength, done);
                            listener.onResult(httpResponse);
                        }
                    }
                },
                new CallbackAdapter(request));
    }

    public static Observable<HttpResponse2> requestObservable(HttpRequest request) {
        // Nothing is sent until subscription, and each subscription sends again. postFormSync
        // blocks the subscribing thread, so the caller picks the thread with subscribeOn.
        return Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResponse2> httpResponseR) throws Exception {
                if (request.paramProvider == null) {
                    request.paramProvider = ParamProviderFactory.getDefaultProvider();
                }
                HttpCallbackDispatcher callback = new HttpCallbackDispatcher(httpResponseR);
                try {
                    Response response = HttpUtils.postFormSync(
                            ParamProviderFactory.getClient(request.paramProvider.getCookieJar())
                            , request.getUrl()
                            , request.getReq());
                    // The Call is passed as null because the synchronous path has none; the
                    // dispatcher emits success then completion, or an error.
                    callback.onResponse(request, null, response);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(request, null, e);
                }
            }
        });
    }


    public static void downloadFile(String url, String path, final String fileName,final ResultCallback callback) {
        // A fresh OkHttpClient is made for every download, with no cookie jar or shared settings.
        // The callback runs on OkHttp's callback thread, not the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    HttpResponse2 httpResponse = new HttpResponse2();
                    httpResponse.errorCode = StatusCodes.ERR_PARAM;
                    callback.onResult(httpResponse);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File file = new File(path);
                // The directory is created even when the request later fails.
                if (!file.exists()){
                    file.mkdirs();
                }
                long total = 0;
                int progress = 0;

                if(response != null) {
                    boolean saved = false;
                    BufferedSink sink = null;
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Bytes are read straight into the sink's buffer and reach the file when
                        // sink.close() writes it out, so saved turns true only after that close
                        // succeeds.
                        sink = Okio.buffer(Okio.sink(new File(path+File.separator+fileName)));
                        Buffer buffer = sink.buffer();
                        total = response.body().contentLength();
                        long downloaded = 0;
                        long read = 0;
                        BufferedSource source = response.body().source();

                        // Each read asks for up to 204800 bytes and returns -1 at the end of the
                        // body.
                        while ((read = source.read(buffer, 204800)) != -1) {
                            downloaded += read;
                             progress = (int) (downloaded * 100 / total);
                        }
                        source.close();
                        sink.close();
                        saved = true;
                    } catch (Exception e) {
                        // Any failure, including the non-2xx status thrown above, leaves saved
                        // false; the finally block still closes the response and the sink.
                        Logger.error("");
                    } finally {
                        response.close();
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // The callback gets errorCode 1 only when the file was saved completely;
                    // otherwise it gets ERR_PARAM.
                    if (callback != null) {
                        HttpResponse2 httpResponse = new HttpResponse2();
                        httpResponse.errorCode = saved ? 1 : StatusCodes.ERR_PARAM;
                        callback.onResult(httpResponse);
                    }
                }
            }

        });
    }

}
