package com.weltetia.common.videoplayer;

/**
 * An interface to notify about a playback stop.
 */
public interface PlaybackStopListener {

    /**
     * Notify about a playback stop.
     */
    void onStopped();

}
