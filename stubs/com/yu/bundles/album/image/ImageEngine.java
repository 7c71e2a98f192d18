// Stand-in for the album library's ImageEngine: how the album loads images into its views.
package com.yu.bundles.album.image;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageEngine {

    void loadImg(Context context, Object uri, ImageView imgView, boolean loadOriginal, AlbumEngineLoadListener... listeners);

    void loadGifImg(Context context, Object uri, ImageView imgView, boolean gifLoadAsBitmap, AlbumEngineLoadListener... listeners);

    void onOuterPreviewPageSelected(Object item, boolean origin);

    File downloadFile(Context context, Object item);

    /** Told when a load completes; passed through to the engine. */
    class AlbumEngineLoadListener {
    }
}
