/*
 * Switches a window's system bars through a decor view: hideSystemUi requests a stable layout that
 * extends under the bars and keeps navigation and status bars hidden while swipes show them only
 * temporarily, and showSystemUi clears every such flag.
 */
package com.weltetia.common.videoplayer;

import android.view.View;

/**
 * Helper functions to show and hide system UI.
 */
public class SystemUiHelper {

    public static void hideSystemUi(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUi(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
