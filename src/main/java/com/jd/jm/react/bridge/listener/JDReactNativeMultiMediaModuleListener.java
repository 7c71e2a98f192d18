package com.jd.jm.react.bridge.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理: reads a local image (a path or file:// url), compresses it as JPEG until it fits
 * size kilobytes (or the quality floor is reached) and answers with its Base64 text.
 */
public class JDReactNativeMultiMediaModuleListener {

    private static final int MIN_QUALITY = 10;

    public void imageCompressToBase64(String url, int size, Callback successCallback, Callback errorCallback) {
        String path = url;
        if (url != null && url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (errorCallback != null) {
                errorCallback.invoke("cannot read image: " + url);
            }
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (size > 0 && out.size() > size * 1024 && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (successCallback != null) {
            successCallback.invoke(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
    }
}
