// Stand-in for the ijkplayer example's player factory: createPlayer(options) makes a player, removeVideoViews(context)
// takes the video views off the activity's screen.
package tv.danmaku.ijk.media.example.widget.media;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerFactory {

    public static IMediaPlayer createPlayer(Settings.Options options) {
        // Options are ignored and a MediaPlayer wrapper always made; ijkplayer's example by
        // default builds an IjkMediaPlayer from its settings.
        return new AndroidPlayer();
    }

    public static void removeVideoViews(Context context) {
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                detach((ViewGroup) content);
            }
        }
    }

    private static void detach(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof IjkVideoView) {
                ((IjkVideoView) child).stopPlayback();
                group.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                detach((ViewGroup) child);
            }
        }
    }
}
