package com.weltetia.common.unification.video.player;

/**
 * Video player settings shared by the app's players.
 */
public class VideoPlayerConfig {

    private static final VideoPlayerConfig INSTANCE = new VideoPlayerConfig();

    /**
     * Whether players take the audio focus when a video opens (on by default).
     */
    private volatile boolean manageAudioFocus = true;

    public static VideoPlayerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @return whether players take the audio focus when a video opens
     */
    public boolean isManageAudioFocus() {
        return manageAudioFocus;
    }
}
