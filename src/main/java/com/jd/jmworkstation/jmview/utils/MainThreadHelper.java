package com.jd.jmworkstation.jmview.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Running work on the main (UI) thread.
 */
public class MainThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMain()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Always posts, so it runs after the current main-thread work.
     */
    public static void postToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
