package jd.dd.network.http;

/**
 * Progress of a file upload: start (size, -1 when unknown), bytes sent, the url the file got, or
 * the error.
 */
public interface UploadProgressListener {
    void onStart(String localPath, long size);

    void onProgress(String localPath, long progress, long total);

    void onCompleted(String localPath, String url, String md5);

    void onError(String localPath, String message);
}
