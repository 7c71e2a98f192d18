// Stand-in for the ijkplayer example's player settings: Options holds the options a player is made with.
package tv.danmaku.ijk.media.example.widget.media;

public class Settings {

    /** Player options: whether video is decoded by the hardware codec. */
    public static class Options {

        final boolean mediaCodec;

        public Options(boolean mediaCodec) {
            this.mediaCodec = mediaCodec;
        }
    }
}
