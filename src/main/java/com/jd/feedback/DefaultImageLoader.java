/*
 * Shows album pictures through Glide, treating each item as a local file path.
 */
package com.jd.feedback;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yu.bundles.album.image.BaseImageEngine;
import com.yu.bundles.album.image.ImageEngine;

import java.io.File;

/**
 * The album's image engine when Fresco is not chosen: loads the picked files with Glide.
 */
public class DefaultImageLoader extends BaseImageEngine {

    @Override
    public void loadImg(Context context, Object uri, ImageView imgView, boolean loadOriginal, ImageEngine.AlbumEngineLoadListener... listeners) {
        // The item's string form is used as a path on disk; loadOriginal and the listeners are not
        // consulted, and the image is centre-cropped to fill the view.
        Glide.with(context).load(new File(uri.toString())).centerCrop().into(imgView);
    }

    @Override
    public void loadGifImg(Context context, Object uri, ImageView imgView, boolean gifLoadAsBitmap, ImageEngine.AlbumEngineLoadListener... listeners) {
        // With gifLoadAsBitmap Glide decodes a still frame; otherwise it plays the animation.
        if (gifLoadAsBitmap) {
            Glide.with(context).asBitmap().load(new File(uri.toString())).into(imgView);
        } else {
            Glide.with(context).asGif().load(new File(uri.toString())).into(imgView);
        }
    }

    @Override
    public void onOuterPreviewPageSelected(Object item, boolean origin) {
    }

    /**
     * Gives no file, so this engine offers nothing to download.
     */
    @Override
    public File downloadFile(Context context, Object item) {
        return null;
    }
}
