/*
 * Timer task that eases the wheel onto the nearest item boundary. The first run turns the leftover
 * offset into a signed distance. Each run then moves scrollOffset by a tenth of what remains and
 * posts 1000; at zero it stops and posts 3000.
 */
package com.jd.jm.react.uimanager.view.wheel;

import java.util.TimerTask;

final class SnapTask extends TimerTask {
   final WheelView2 owner;
    int offset;
    int remainingDistance;
    int step;

    SnapTask(WheelView2 owner, int offset) {
        this.owner = owner;
        this.offset = offset;
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        // First run: compute the distance to the nearest item boundary
        if (this.remainingDistance == Integer.MAX_VALUE) {
            float itemHeight = (float) owner.itemSize * owner.itemSpacingRatio;
            // Adding one item height before % maps offsets from -itemHeight upward into [0,
            // itemHeight). For example, with height 50, offset -20 gives 30, which is past half,
            // so the distance is +20.
            this.offset = (int) (((float) this.offset + itemHeight) % itemHeight);

            if ((float) this.offset > itemHeight / 2.0F) {
                this.remainingDistance = (int) (itemHeight - (float) this.offset);
            } else {
                this.remainingDistance = -this.offset;
            }
        }

        // Takes a tenth of the distance, rounded toward zero but at least one pixel in the right
        // direction. So 20 moves 2, while 5 still moves 1 and the task reaches zero.
        this.step = (int) ((float) this.remainingDistance * 0.1F);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remainingDistance) <= 0) {
            owner.stopScroll();
            owner.handler.sendEmptyMessage(3000);
        } else {
            owner.scrollOffset += this.step;
            owner.handler.sendEmptyMessage(1000);
            this.remainingDistance -= this.step;
        }

    }
}
