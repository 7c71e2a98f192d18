package com.obdanor.login.usercenter.manager;

/**
 * 客服callback
 *
 */
public interface CustomerServiceCallback {

    /**
     * 说明：客服状态变化
     */
    void onStatusChanged(String appKey,int status);
}
