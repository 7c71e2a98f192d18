package com.meltatix.common.service;

/**
 * Work a {@link ServiceController} runs.
 */
public interface ServiceCallback {
    void run();
}
