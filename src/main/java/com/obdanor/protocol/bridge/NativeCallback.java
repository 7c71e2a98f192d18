package com.obdanor.protocol.bridge;

/**
 * Receives what the page returns for a call native code made into it.
 */
public interface NativeCallback {

    void onResult(String result);
}
