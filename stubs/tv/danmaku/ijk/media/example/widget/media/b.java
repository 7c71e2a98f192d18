// Stand-in for the ijkplayer example's player settings (in the app's copy, named by the short name b): e holds the
// options a player is made with.
package tv.danmaku.ijk.media.example.widget.media;

public class b {

    /** Player options: whether video is decoded by the hardware codec. */
    public static class e {

        final boolean mediaCodec;

        public e(boolean mediaCodec) {
            this.mediaCodec = mediaCodec;
        }
    }
}
