package com.meltatix.preload;

import com.meltatix.utils.AppUtils2;

/**
 * Prepares, off the main thread, what the first requests need: the device id and its short key.
 */
public class PreloadManager {
    private static volatile Thread warmUpThread;

    public static synchronized void warmUp() {
        if (warmUpThread != null) {
            return;
        }
        warmUpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils2.getShortDeviceId();
                AppUtils2.getServerDate();
            }
        }, "jm-preload");
        warmUpThread.setDaemon(true);
        warmUpThread.start();
    }
}
