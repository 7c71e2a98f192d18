/*
 * Flags a ringer mode that keeps message sounds from playing, and sends the user to the sound
 * settings. Its result code is 1001.
 */
package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.jm.dd.R;

/**
 * The phone is on silent or vibrate, so new messages make no sound.
 */
public class JMDiagnoseSoundSlientMode extends JMBaseDiagnose {

    public JMDiagnoseSoundSlientMode() {
        super(R.string.diagnose_sound_title, R.string.diagnose_sound_desc, R.string.diagnose_solve, 1001);
    }

    @Override
    protected boolean hasProblem(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any mode other than normal counts, so vibrate is a problem as well as silent. A missing
        // AudioManager counts as no problem.
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public Intent getDiagnoseResolveIntent(Activity activity) {
        return new Intent(Settings.ACTION_SOUND_SETTINGS);
    }
}
