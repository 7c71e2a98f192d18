/*
 * Stores and reads raw byte arrays as files named by key, in a NetCache folder under the app's
 * cache directory. BaseCache uses it as its disk layer.
 */
package com.meltatix.cache;

import android.content.Context;

import com.jd.jm.logger.Logger;
import com.meltatix.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiskCache {

    static File getCacheFile(Context context, String key) {
        // The key is used as-is in the file name, e.g. key "abc" maps to NetCache/abc.object;
        // BaseCache passes MD5 hex keys.
        return new File(netCacheDir(context), key + ".object");
    }
    public static void saveBytes(Context context, String key, byte[] bytes) {
        File file = getCacheFile(context, key);

        FileOutputStream fileOutputStream = null;
        try {
            // Replaces any earlier file for the key; IO errors are printed and swallowed, so
            // callers cannot tell that a write failed.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);//写入2进制
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(fileOutputStream);
        }
    }

    public static byte[] readBytes(Context context, String key) {
        File file = getCacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        //从缓存取出字节数组
        byte[] bytes = null;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            Logger.d("DiskCahce.available", is.available() + "");
            // Sizes the buffer from available() and fills it with a single read; if opening fails,
            // bytes stays null.
            bytes = new byte[is.available()];
            is.read(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(is);
        }
        return bytes;
    }

    private static File netCacheDir(Context context) {
        File file = new File(context.getCacheDir(), "NetCache");
        // Checked on every call, so a deleted folder is recreated before the next read or write.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
