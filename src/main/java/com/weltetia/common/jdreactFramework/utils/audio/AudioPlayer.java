/*
 * Plays audio URLs through a single lazily created instance that holds one IMediaPlayer. play and
 * playWithCallback both lead to startPlayback, which either builds and starts a new player or
 * restarts the existing one for the same URL. The fields player, currentUrl and listener are
 * shared between startPlayback, release and the player's completion callback. release tears the
 * player down and gives up audio focus, so the next play builds a fresh player.
 */
package com.weltetia.common.jdreactFramework.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import tv.danmaku.ijk.media.example.widget.media.PlayerFactory;
import tv.danmaku.ijk.media.example.widget.media.Settings;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayer {

    private final String TAG = AudioPlayer.class.getSimpleName();

    private boolean loading = false;

    private IMediaPlayer player;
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
        PlayerFactory.removeVideoViews((Context) BaseFrameUtil.getInstance().getCurrentMyActivity());
    }

    public void play(String url) {
        playWithCallback(url, null);
    }

    public void playWithCallback(String url, CompletionListener completionListener) {
        startPlayback(url, completionListener);
    }

    public void release() {
        try {
            if (player.isPlaying()) {
                player.pause();
            }
            // Clearing the listener means a completion event arriving later calls nobody. Setting
            // player to null forces startPlayback to build a new player next time.
            loading = false;
            listener = null;

            player.release();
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
        // released. The same URL with a live player only calls start() again.
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(url) || player == null) {
            // The previous player is reset and released before it is replaced, so two players
            // never hold the stream at once.
            if (player != null) {
                player.reset();
                player.release();
            }

            detachPlayerView();

            player = PlayerFactory.createPlayer(new Settings.Options(false));
            Context context = (Context) BaseFrameUtil.getInstance().getCurrentMyActivity();
            if (context != null) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            Uri parse = Uri.parse(url);
            try {
                // On API 14 and above the context-based setDataSource is used with no headers.
                // Older versions receive the URI as a string.
                if (Build.VERSION.SDK_INT >= 14) {
                    player.setDataSource(context, parse, null);
                } else {
                    player.setDataSource(parse.toString());
                }

                player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mediaPlayer) {
                        // The callback reads the field at completion time, so it notifies
                        // whichever listener is stored then, not necessarily the one passed with
                        // this URL.
                        if (listener != null) {
                            listener.onCompletion();
                        }
                    }
                });

                // The listener is replaced only when a new player is built. Replaying the same URL
                // keeps the earlier listener.
                listener = completionListener;

                player.prepareAsync();
                player.start();
                currentUrl = url;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                ToastUtils.shortToast("play fail");
            }
        } else {
            try {
                player.start();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        loading = false;
    }
}
