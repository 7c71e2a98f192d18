package com.weltetia.common.unification.video.a;

/**
 * Video player settings shared by the app's players.
 */
public class a {

    private static final a INSTANCE = new a();

    /**
     * Whether players take the audio focus when a video opens (on by default).
     */
    private volatile boolean manageAudioFocus = true;

    public static a a() {
        return INSTANCE;
    }

    /**
     * @return whether players take the audio focus when a video opens
     */
    public boolean b() {
        return manageAudioFocus;
    }
}
