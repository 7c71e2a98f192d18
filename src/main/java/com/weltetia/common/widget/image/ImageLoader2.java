/*
 * Process-wide singleton that routes URL image loads either to Glide or to a registered
 * CustomImageLoader, depending on loaderType. Callers configure it once through the chained
 * setters and then call load, as the image container views do.
 */
package com.weltetia.common.widget.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载器：loaderType为1时使用Glide加载，否则交给自定义的加载组件。
 */
public class ImageLoader2 {
    private ImageLoader2() { }
    private static volatile ImageLoader2 instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized fast path see a fully
     * built instance, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static ImageLoader2 getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ImageLoader2.class) {
            if (instance == null) {
                instance = new ImageLoader2();
            }
            return instance;
        }
    }

    /**
     * Value 1 selects Glide and any other value selects customLoader; it defaults to Glide.
     */
    public int loaderType = 1;
    public ImageLoader2 setLoaderType(int mLoaderType) {
        this.loaderType = mLoaderType;
        return instance;
    }

    /**
     * The target is cast to ImageView on both paths. In custom mode with no loader registered, the
     * call does nothing.
     */
    public <T> void load(Context context, T t, String url) {
        if (loaderType == 1) {
            Glide.with(context).load(url).into((ImageView) t);
        } else {
            if (customLoader != null) {
                customLoader.onLoad(context, (ImageView) t, url);
            }
        }
    }

    private CustomImageLoader customLoader;
    public ImageLoader2 setCustomLoader(CustomImageLoader mCustomLoader) {
        this.customLoader = mCustomLoader;
        return instance;
    }

}
