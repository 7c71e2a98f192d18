// Stand-in for ijkplayer's IMediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Lacks ijkplayer IMediaPlayer methods such as seekTo and getDuration.
 */
public interface IMediaPlayer {

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(String path) throws IOException;

    void setOnCompletionListener(OnCompletionListener listener);

    void prepareAsync();

    void start();

    void pause();

    void reset();

    void release();

    boolean isPlaying();

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }
}
