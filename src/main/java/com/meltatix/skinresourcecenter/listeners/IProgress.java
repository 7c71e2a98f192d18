package com.meltatix.skinresourcecenter.listeners;

/**
 * Progress of a long task (unpacking a theme): percent done, then done or the error.
 */
public interface IProgress {

    void onProgress(int progress);

    void onDone();

    void onError(String message);
}
