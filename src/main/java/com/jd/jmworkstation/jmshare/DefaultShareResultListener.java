package com.jd.jmworkstation.jmshare;

import com.jd.jm.logger.Logger;

/**
 * Used when the caller gives no listener: writes the outcome to the log.
 */
public class DefaultShareResultListener implements ShareResultListener {
    @Override
    public void onSuccess(int platform) {
        Logger.d("Share", "shared on platform " + platform);
    }

    @Override
    public void onFailure(int platform, int state) {
        Logger.d("Share", "share on platform " + platform + " failed, state " + state);
    }

    @Override
    public void onCancel() {
        Logger.d("Share", "share cancelled");
    }
}
