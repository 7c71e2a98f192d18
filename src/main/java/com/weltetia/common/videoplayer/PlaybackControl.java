package com.weltetia.common.videoplayer;

/**
 * An interface for external control over a playback.
 */
public interface PlaybackControl {

    /**
     * Start or continue playback.
     */
    void start();

    /**
     * Stop a playback completely.
     */
    void stopPlayback();

}
