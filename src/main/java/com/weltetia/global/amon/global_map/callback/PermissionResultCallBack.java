package com.weltetia.global.amon.global_map.callback;

/**
 * Result of a location permission request.
 */
public interface PermissionResultCallBack {

    void onGranted();

    void onDenied();

    void onFailure(Exception e);
}
