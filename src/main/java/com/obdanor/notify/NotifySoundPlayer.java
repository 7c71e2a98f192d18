/*
 * A single shared player plays one notification sound at a time. Each play first stops the
 * previous sound, then prepares and starts a new MediaPlayer synchronously. That player is kept
 * until the next play or stop. Both methods synchronize on the one instance, so a stop cannot
 * interleave with a half-built player.
 */
package com.obdanor.notify;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.jd.jm.logger.Logger;

/**
 * Plays notification sounds, one at a time: a raw sound resource, or the default notification
 * sound for resource 0.
 */
public class NotifySoundPlayer {

    private static final NotifySoundPlayer INSTANCE = new NotifySoundPlayer();

    private MediaPlayer player;

    public static NotifySoundPlayer getInstance() {
        return INSTANCE;
    }

    private NotifySoundPlayer() {
    }

    public synchronized void play(Context context, int soundResId) {
        // Releasing the current player first means a quick second alert cuts the first one short
        // instead of overlapping it.
        stop();
        Uri uri = soundResId == 0
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                : Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            mediaPlayer.setDataSource(context, uri);
            // The player frees itself when the sound ends, but the field keeps the reference until
            // the next play or stop.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Stored only after start succeeds, so a failed attempt leaves the field null, because
            // stop already cleared it.
            player = mediaPlayer;
        } catch (Exception e) {
            Logger.e("NotifySoundPlayer", "cannot play " + uri + ": " + e);
            // A player whose setup threw is released here, since it never reached the field that
            // stop releases.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
                // already released when it completed
            }
            player = null;
        }
    }
}
