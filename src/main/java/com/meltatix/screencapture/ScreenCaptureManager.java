package com.meltatix.screencapture;

import android.content.Context;
import android.content.Intent;

/**
 * Takes one screenshot: {@link #start} opens the (nearly invisible) capture screen, which asks
 * the system for the screen and hands the picture, or its messages, to the callback.
 */
public final class ScreenCaptureManager {

    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    private ScreenCaptureCallback callback;

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    private ScreenCaptureManager() {
    }

    /**
     * The callback of the capture under way, or null.
     */
    public ScreenCaptureCallback getCallback() {
        return callback;
    }

    public void start(Context context, ScreenCaptureCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(context, GetScreenCaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
