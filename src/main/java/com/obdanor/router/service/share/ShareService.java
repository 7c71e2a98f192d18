package com.obdanor.router.service.share;

import android.app.Activity;

/**
 * Share engine ("/JmShareModule/ShareEngine"). Platforms and share types are the engine's own
 * numbers, read through the getters.
 */
public interface ShareService {

    void share(Activity activity, ShareInfo shareInfo, ShareListener listener);

    /**
     * Result code of a WeChat share that the main process received for another process.
     */
    void onWXShareMainProcessResult(int resultCode);

    int getLinkShareType();

    int getImageShareType();

    int getTextShareType();

    int getWechatPlatform();

    int getWechatMomentsPlatform();

    int getWechatFavoritePlatform();

    int getQqPlatform();
}
