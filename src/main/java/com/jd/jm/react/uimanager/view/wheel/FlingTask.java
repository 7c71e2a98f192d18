/*
 * Timer task that plays out a fling on the owning wheel. Each run moves scrollOffset by a
 * hundredth of the current velocity, slows the velocity by 20 toward zero and posts 1000 to
 * redraw. Once the magnitude is 20 or less, it stops the scroll and posts 2000, which starts
 * snapping.
 */
package com.jd.jm.react.uimanager.view.wheel;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    final  WheelView2 owner;
    final float velocity;
    float remainingVelocity;

    FlingTask(WheelView2 owner, float velocity) {
        this.owner = owner;
        this.velocity = velocity;
        // Sentinel: velocity not yet initialised
        this.remainingVelocity = 2.14748365E9F;
    }

    @Override
    public final void run() {
        if (this.remainingVelocity == 2.14748365E9F) {
            // The first velocity is clamped to ±2000, so one move is at most 20 px; for example,
            // -3500 becomes -2000.
            if (Math.abs(this.velocity) > 2000.0F) {
                if (this.velocity > 0.0F) {
                    this.remainingVelocity = 2000.0F;
                } else {
                    this.remainingVelocity = -2000.0F;
                }
            } else {
                this.remainingVelocity = this.velocity;
            }
        }

        if (!(Math.abs(this.remainingVelocity) >= 0.0F) || !(Math.abs(this.remainingVelocity) <= 20.0F)) {
            // Positive velocity lowers scrollOffset; for example, 2000 gives a step of 20, and
            // 1980 then gives 19.
            int step = (int) (this.remainingVelocity * 10.0F / 1000.0F);
            this.owner.scrollOffset -= step;
            // Without looping, bounce back at the first and last item
            if (!this.owner.loop) {
                final float itemHeight = owner.itemSize * owner.itemSpacingRatio;
                // Hitting a bound pins the offset and sets the velocity to ±40 toward the inside.
                // The decrement below turns that into ±20, so the next run ends the fling.
                if (this.owner.scrollOffset <= (int) (-this.owner.visibleOffset * itemHeight)) {
                    this.remainingVelocity = 40.0F;
                    this.owner.scrollOffset = (int) (-this.owner.visibleOffset * itemHeight);
                } else if (this.owner.scrollOffset >= (int) ((this.owner.items.size() - 1 - this.owner.visibleOffset) * itemHeight)) {
                    this.owner.scrollOffset = (int) ((this.owner.items.size() - 1 - this.owner.visibleOffset) * itemHeight);
                    this.remainingVelocity = -40.0F;
                }
            }

            if (this.remainingVelocity < 0.0F) {
                this.remainingVelocity += 20.0F;
            } else {
                this.remainingVelocity -= 20.0F;
            }

            this.owner.handler.sendEmptyMessage(1000);
        } else {
            this.owner.stopScroll();
            this.owner.handler.sendEmptyMessage(2000);
        }
    }
}
