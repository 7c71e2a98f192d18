package com.jd.jmworkstation.jmshare;

/**
 * Outcome of a share on a platform (0 WeChat chat, 1 moments, 2 favourites, 3 QQ, 4 QQ zone).
 * A failure's state: 1 refused, 2 not supported, 3 other.
 */
public interface ShareResultListener {
    void onSuccess(int platform);

    void onFailure(int platform, int state);

    void onCancel();
}
