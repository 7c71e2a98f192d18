/*
 * Carries the timer tasks' messages onto this handler's looper thread, where view calls are made.
 * 1000 redraws, 2000 starts the snap after a fling, and 3000 reports that scrolling finished.
 */
package com.jd.jm.react.uimanager.view.wheel;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
    final WheelView2 owner;

    WheelHandler(WheelView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            this.owner.invalidate();
        }

        if (msg.what == 2000) {
            WheelView2.startSnap(this.owner);
        } else if (msg.what == 3000) {
            this.owner.onScrollFinished();
        }

        super.handleMessage(msg);
    }
}
