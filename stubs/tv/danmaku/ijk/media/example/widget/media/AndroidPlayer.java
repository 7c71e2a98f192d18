// Stand-in for ijkplayer's AndroidMediaPlayer: the IMediaPlayer (c) over Android's MediaPlayer.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.c;

class AndroidPlayer implements c {

    private final MediaPlayer player = new MediaPlayer();

    @Override
    public void a(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void a(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void a(final b listener) {
        player.setOnCompletionListener(mp -> listener.a(this));
    }

    @Override
    public void e() {
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();
    }

    @Override
    public void f() {
        try {
            player.start();
        } catch (IllegalStateException notPrepared) {
            // still preparing: prepareAsync's listener starts it
        }
    }

    @Override
    public void g() {
        player.pause();
    }

    @Override
    public void n() {
        player.reset();
    }

    @Override
    public void m() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }
}
