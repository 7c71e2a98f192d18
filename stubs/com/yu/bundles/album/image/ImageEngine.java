// Stand-in for the album library's ImageEngine: how the album loads images into its views; a is a load option.
package com.yu.bundles.album.image;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageEngine {

    void loadImg(Context context, Object uri, ImageView imgView, boolean loadOriginal, a... option);

    void loadGifImg(Context context, Object uri, ImageView imgView, boolean gifLoadAsBitmap, a... option);

    void onOuterPreviewPageSelected(Object item, boolean origin);

    File downloadFile(Context context, Object item);

    /** A load option (size, placeholder) passed through to the engine. */
    class a {
    }
}
