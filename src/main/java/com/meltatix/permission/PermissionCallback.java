package com.meltatix.permission;

/**
 * Callback with one result per request: all granted, denied, or denied with "never ask again"
 * checked.
 */
public interface PermissionCallback{
    void onPermissionGet();
    void onPermissionDenied();
    /**
     * 拒绝勾选了“从不再询问”
     */
    void onPermissionDeniedAndNeverAsked();
}
