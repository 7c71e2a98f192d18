package com.weltetia.common.unification.video.player;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus of the video players: a video with sound takes the focus, so other audio pauses;
 * a muted one gives it back.
 */
public class AudioFocusUtil {

    private static final AudioManager.OnAudioFocusChangeListener LISTENER = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * @param request true to take the audio focus, false to give it back
     * @return whether the request was granted
     */
    public static boolean setAudioFocus(Context context, boolean request) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        if (request) {
            return am.requestAudioFocus(LISTENER, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return am.abandonAudioFocus(LISTENER) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
