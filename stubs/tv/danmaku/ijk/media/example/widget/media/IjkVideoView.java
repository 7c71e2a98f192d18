// Stand-in for the ijkplayer example's IjkVideoView: the view a video plays in; stopPlayback() stops and releases its
// player.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    private IMediaPlayer player;

    public IjkVideoView(Context context) {
        super(context);
    }

    /** Stops and releases the player. */
    public void stopPlayback() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }
}
