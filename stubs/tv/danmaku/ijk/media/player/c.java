// Stand-in for ijkplayer's IMediaPlayer (in the app's copy, named by the short name c; its methods too, as callers use
// them): a(Context, Uri, Map) and a(String) setDataSource, a(b) setOnCompletionListener, e() prepareAsync, f() start,
// g() pause, n() reset, m() release.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface c {

    void a(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void a(String path) throws IOException;

    void a(b listener);

    void e();

    void f();

    void g();

    void n();

    void m();

    boolean isPlaying();

    /** OnCompletionListener: a(player) is onCompletion. */
    interface b {
        void a(c player);
    }
}
