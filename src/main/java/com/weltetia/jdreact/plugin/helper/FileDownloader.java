/*
 * Streams a url's body into a file on the OkHttp client's background thread, reading up to 8 KB at
 * a time. If a callback is given, onStart runs first on the caller's thread, then progress reports
 * follow, and the download ends with onFinish or onError.
 */
package com.weltetia.jdreact.plugin.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.weltetia.common.jdreactFramework.download.DownloadManager2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file in the background, reporting start, progress, the finished path
 * or an error.
 */
public class FileDownloader {

    /**
     * Reuses the download manager's client, so its connection pool and settings apply to these
     * requests too.
     */
    private static final OkHttpClient CLIENT = DownloadManager2.getInstance().getClient();

    public interface Callback {
        void onStart();

        void onFinish(String path);

        void onProgress(long current, long total);

        void onError();
    }

    public static void download(String url, final String savePath, final Callback callback) {
        if (callback != null) {
            callback.onStart();
        }
        Request request;
        try {
            // An unparsable or non-http url makes the builder throw IllegalArgumentException; that
            // failure is reported synchronously, right after onStart.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            DebugLog.error("FileDownloader", e);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugLog.error("FileDownloader", e);
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closing the response frees the connection when the body is not read, such as
                    // for a 404 status.
                    response.close();
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                File file = new File(savePath);
                // A bare file name has no parent; if mkdirs fails, FileOutputStream throws below
                // and the catch reports the error.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // OkHttp gives -1 when the server sends no length, so total can be -1 in every
                // progress call.
                long total = body.contentLength();
                long current = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        if (callback != null) {
                            // Runs once per read on the network thread; reads of 8192, 8192 and
                            // 3616 bytes report 8192, 16384 and 20000.
                            callback.onProgress(current, total);
                        }
                    }
                } catch (IOException e) {
                    DebugLog.error("FileDownloader", e);
                    // Removes the partly written file before reporting the error.
                    file.delete();
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                if (callback != null) {
                    // Reached only after both streams are closed, so all bytes have been written
                    // when onFinish runs.
                    callback.onFinish(file.getAbsolutePath());
                }
            }
        });
    }
}
