package jd.dd.waiter.util;

import jd.dd.waiter.util.album.Image;

/**
 * Told when the user taps the newest photo that the chat input recommends for sending.
 */
public interface OnRecommendPhotoPopClick {
    void onClick(Image image);
}
