/*
 * Two static helpers. The first puts plain text on the system clipboard and prints any failure
 * instead of throwing it. The second encodes a bitmap as JPEG bytes, lowering the quality until
 * the result fits in 2 MB.
 */
package com.jd.jmworkstation.jmview.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    public static void copyToClipboard(Context context, String text) {

        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null bitmap. Each pass encodes the original bitmap again, never the
     * previous JPEG. Example: 3 MB at quality 100 and then 1.8 MB at 90 returns the bytes from
     * quality 90.
     */
    public static byte[] compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        int options = 100;
        Log.e("options", "options:" + options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() > 2 * 1024 * 1024) { // 循环判断如果压缩后图片是否大于2M,大于继续压缩
            options = options - 10;// 每次都减少10
            Log.e("baos.size()", "baos.size():" + baos.size());
            Log.e("options", "options:" + options);
            // Clears the previous attempt so only the latest encoding is returned.
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }


}
