/*
 * Runs the app's HTTP requests through one shared OkHttp client. uploadFile and doPost build a
 * request and hand it to enqueue, which reads the status and body on OkHttp's worker thread and
 * then posts the outcome to the main looper. downLoad takes its own path and calls its callback
 * directly on the worker thread. The constructor is private, so callers reach the client only
 * through getInstance.
 */
package com.jd.picturemaster.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP calls of the picture master (upload, JSON post, download). Text results are delivered on
 * the main thread; a download's stream is handed over on the worker thread.
 */
public class OkHttp3Utils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile OkHttp3Utils sInstance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttp3Utils() {
        // Connecting may take up to 30 seconds and each read up to 60; past that the call fails
        // through onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttp3Utils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttp3Utils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttp3Utils();
                }
            }
        }
        return sInstance;
    }

    public interface HttpCallBack {
        void onFailure(int code, String errorMsg);

        void onSuccess(int code, String body);
    }

    public interface HttpDownLoadCallBack {
        void onSuccess(InputStream inputStream);

        void onFailure();
    }

    public void uploadFile(String url, File file, HttpCallBack callBack) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    public void doPost(String url, String json, HttpCallBack callBack) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    /**
     * @param savePath where the caller will store the file (the stream is handed to it)
     */
    public void downLoad(String url, String savePath, final HttpDownLoadCallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A successful response's stream goes to the callback, which then owns the
                // response body and must close the stream to release the connection; any other
                // status closes the response here before reporting failure.
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body().byteStream());
                } else {
                    response.close();
                    callBack.onFailure();
                }
            }
        });
    }

    private void enqueue(Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure has no HTTP status, so the code is -1 and the message
                        // is the exception's, which may be null.
                        callBack.onFailure(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here, on the worker thread, because string() blocks and can be
                // read only once; a missing body becomes "".
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status outside 200 to 299 still delivers its code and body, but
                        // through onFailure.
                        if (ok) {
                            callBack.onSuccess(code, body);
                        } else {
                            callBack.onFailure(code, body);
                        }
                    }
                });
            }
        });
    }
}
