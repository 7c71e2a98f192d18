/*
 * Downloads a URL into a file on the calling thread through one shared OkHttp client, reporting
 * progress and the outcome to a listener. The folder is created first and the request built, then
 * the body is streamed in 8 KB chunks, with percent updates when the length is known. Any failure
 * after the request is built deletes the partial file and reports the exception.
 */
package jd.dd.waiter.util.DownLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (a sticker pack, ...) into a folder, on the calling thread, telling the
 * progress in percent.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient mClient = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Told how a download went. */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);

        /** The percent done (0-100). */
        void onDownloading(int progress);
    }

    /** Downloads url to dir/fileName; the listener hears the progress and the file or error. */
    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        File folder = new File(dir);
        // When the folder is missing and cannot be created, the listener hears a failure and no
        // request is made.
        if (!folder.exists() && !folder.mkdirs()) {
            listener.onDownloadFailed(new IOException("cannot create " + dir));
            return;
        }
        File file = new File(folder, fileName);
        Request request;
        try {
            // A malformed URL makes the builder throw; it is reported to the listener rather than
            // thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        // The response closes when this block ends, and the exception from a bad status or an
        // empty body also lands in the catch below.
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The length is -1 when the server sends none; no progress is reported then.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // The multiplication is done in long, so large files don't overflow; for
                        // example, 4096 of 16384 bytes gives 25.
                        listener.onDownloading((int) (done * 100 / total));
                    }
                }
            }
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            // Removes a partly written file so a failed download leaves nothing behind.
            file.delete();
            listener.onDownloadFailed(e);
        }
    }
}
