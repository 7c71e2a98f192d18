package com.obdanor.protocol.bridge;

/**
 * Answers one call the page made: a status ("0" success, "1" failure, or a handler's own status
 * text) and data.
 */
public interface BridgeCallback {

    String STATUS_SUCCESS = "0";
    String STATUS_FAIL = "1";

    void callback(String status, Object data);

    default void callbackOnSuccess(String data) {
        callback(STATUS_SUCCESS, data);
    }

    default void callbackOnSuccess(Object data) {
        callback(STATUS_SUCCESS, data);
    }

    default void callbackOnFail(String data) {
        callback(STATUS_FAIL, data);
    }

    default void callbackOnFail(Object data) {
        callback(STATUS_FAIL, data);
    }
}
