package com.weltetia.common.jdreactFramework.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import tv.danmaku.ijk.media.example.widget.media.b;
import tv.danmaku.ijk.media.example.widget.media.h;
import tv.danmaku.ijk.media.player.c;

/**
 * Holds at most one player at a time. Starting a different URL releases the previous player before
 * a new one is built.
 */
public class AudioPlayer {

    private final String TAG = AudioPlayer.class.getSimpleName();

    private boolean loading = false;

    private c player;
    private static AudioPlayer instance;

    private String currentUrl;
    private CompletionListener listener;

    public interface CompletionListener {
        void onCompletion();
    }

    private AudioPlayer() {

    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private void detachPlayerView() {
        h.b((Context) BaseFrameUtil.getInstance().getCurrentMyActivity());
    }

    public void play(String url) {
        playWithCallback(url, null);
    }

    public void playWithCallback(String url, CompletionListener completionListener) {
        startPlayback(url, completionListener);
    }

    /**
     * Clears the listener so no completion callback fires after release. If player is already
     * null, the resulting exception is caught and logged.
     */
    public void release() {
        try {
            if (player.isPlaying()) {
                player.g();
            }
            loading = false;
            listener = null;

            player.m();
            player = null;
            Context context = (Context) BaseFrameUtil.getInstance().getCurrentMyActivity();
            if (context != null) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(null);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    private void startPlayback(String url, CompletionListener completionListener) {
        // A new player is built when nothing has played yet, the URL differs, or the player was
        // released. The same URL with a live player only calls f() again.
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(url) || player == null) {
            if (player != null) {
                player.n();
                player.m();
            }

            detachPlayerView();

            player = h.a(new b.e(false));
            Context context = (Context) BaseFrameUtil.getInstance().getCurrentMyActivity();
            if (context != null) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Focus is requested without a listener for the music stream, and release abandons
                // it with a null listener to match.
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            Uri parse = Uri.parse(url);
            try {
                if (Build.VERSION.SDK_INT >= 14) {
                    player.a(context, parse, null);
                } else {
                    player.a(parse.toString());
                }

                // The callback reads the listener field when playback completes, so a later
                // playWithCallback for the same URL does not replace it.
                player.a(new c.b() {
                    @Override
                    public void a(c mediaPlayer) {
                        if (listener != null) {
                            listener.onCompletion();
                        }
                    }
                });

                listener = completionListener;

                player.e();
                player.f();
                // Recorded only after every call succeeded, so a failed attempt builds a fresh
                // player on the next call.
                currentUrl = url;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                ToastUtils.shortToast("play fail");
            }
        } else {
            try {
                player.f();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        loading = false;
    }
}
