/*
 * Receives upload progress as bytes written, total bytes and a done flag.
 */
package com.meltatix.http;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
