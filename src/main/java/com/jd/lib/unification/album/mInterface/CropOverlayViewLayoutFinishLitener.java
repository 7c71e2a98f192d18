package com.jd.lib.unification.album.mInterface;

/**
 * Told when the crop box has its place on screen.
 */
public interface CropOverlayViewLayoutFinishLitener {

    /**
     * @param cropPointsInput the box corners as x,y pairs (top-left, top-right, bottom-right, bottom-left)
     */
    void cropImageInfo(float[] cropPointsInput);
}
