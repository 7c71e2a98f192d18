package com.obdanor.router.service.share;

/**
 * Result of a share.
 */
public interface ShareListener {

    void onSuccess(int platform);

    /**
     * @param state 1 refused, 2 not supported, 3 other failure
     */
    void onFailure(int platform, int state);

    void onCancel();
}
