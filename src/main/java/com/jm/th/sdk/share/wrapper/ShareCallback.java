package com.jm.th.sdk.share.wrapper;

/**
 * @description: Model与 分享SDK的回调接口
 */
public interface ShareCallback {

    /**
     * 成功
     *
     * @param id 分享后的Id
     */
    void onSuccess(String id);

    /**
     * 取消
     */
    void onCancel();

    /**
     * 失败
     *
     * @param throwable 异常
     */
    void onError(Exception throwable);
}
