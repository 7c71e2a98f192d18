package com.jd.lib.unification.album.utils;

/**
 * Small helpers of the album pages.
 */
public class AlbumUtils {

    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * @return true when called again within 500 ms of the last accepted call
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
