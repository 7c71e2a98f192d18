package com.weltetia.common.jdreactFramework.download;

import okhttp3.OkHttpClient;

/**
 * Owns the HTTP client plugin downloads and requests run on, so they can all be cancelled at once.
 */
public class DownloadManager2 {

    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Cancels every running and queued download and request. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
