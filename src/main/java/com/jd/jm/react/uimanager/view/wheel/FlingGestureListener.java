/*
 * Feeds gestures into a WheelView2: a press stops any running scroll and a fling starts one from
 * the vertical velocity. Returning true from onDown lets GestureDetector deliver the later fling.
 */
package com.jd.jm.react.uimanager.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView2 owner;

    FlingGestureListener(WheelView2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        this.owner.stopScroll();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        this.owner.startFling(velocityY);
        return true;
    }
}
