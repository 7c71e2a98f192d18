package com.meltatix.compat.util;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jd.jm.util.DisplayUtil;
import com.jd.jm.util.Md5Util;

import java.io.File;

/**
 * Images kept on the device: each url has one file per kind, named from the url's MD5, in the
 * app's image cache folder.
 */
public class ImageCache {

    public static File getCacheDir(Context context, int kind) {
        File dir = new File(context.getCacheDir(), "images" + File.separator + kind);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getCacheFilePath(Context context, String url, int kind) {
        return new File(getCacheDir(context, kind), Md5Util.md5Hex(url)).getAbsolutePath();
    }

    public static boolean cacheFileExists(Context context, String url, int kind) {
        File file = new File(getCacheFilePath(context, url, kind));
        return file.exists() && file.length() > 0;
    }

    /**
     * Glide transformation with round corners of the radius (dp).
     */
    public static RoundedCorners createRoundedTransformation(Context context, int radiusDp) {
        return new RoundedCorners(Math.max(1, DisplayUtil.dp2px(context, radiusDp)));
    }
}
