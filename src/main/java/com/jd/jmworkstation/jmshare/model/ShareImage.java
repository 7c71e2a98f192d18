package com.jd.jmworkstation.jmshare.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The picture of a share: a drawable resource, a bitmap or an image address.
 */
public class ShareImage {
    private final Context context;
    private int resId;
    private Bitmap bitmap;
    private String url;

    public ShareImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public ShareImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public ShareImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The bitmap, decoded from the resource when that is what it is; null for an address.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
