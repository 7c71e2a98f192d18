// Stand-in for the ijkplayer example's IjkVideoView: the view a video plays in; c() stops and releases its player.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.c;

public class IjkVideoView extends FrameLayout {

    private c player;

    public IjkVideoView(Context context) {
        super(context);
    }

    /** Stops and releases the player. */
    public void c() {
        if (player != null) {
            player.n();
            player.m();
            player = null;
        }
    }
}
