/*
 * Static helpers for app files: creating files and parent directories, shrinking images to JPEG
 * bytes, storing Java-serialized objects in the app cache directory, reading text, and recursively
 * deleting or copying trees. Failures are mostly logged or printed and reported as false or null
 * rather than thrown. The cache-object helpers build their path the same way, so loadObject reads
 * what saveObject wrote under the same file name.
 */
package com.meltatix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jd.jm.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileUtil {

    private static String tag = FileUtil.class.getSimpleName();

    /**
     * Resolved against the shared external storage root by getImageDir.
     */
    private static String imageDir = "/jmworkstation/image";
    private static String logDir = "/jmworkstation/log";
    private static String crashDir = "/jmworkstation/crash";

    /**
     * Returns true when the file already exists or was just created. It returns false when the
     * parent directory cannot be made or createNewFile fails or throws.
     */
    public static boolean createFile(File file) {
        boolean isCreate = ensureParentDir(file);
        if (isCreate && !file.exists()) {
            try {
                isCreate = file.createNewFile();
            } catch (IOException e) {
                LogUtil.logInfoWithTag(tag, e.toString());
                isCreate = false;
            }
        }
        return isCreate;
    }

    /**
     * True if the file itself exists or its parent directory exists; otherwise the result of
     * mkdirs, which also creates missing ancestors.
     */
    public static boolean ensureParentDir(File file) {
        if (file.exists()) {
            return true;
        }

        File dir = file.getParentFile();
        if (!dir.exists()) {
            boolean isMkdirs = dir.mkdirs();
            LogUtil.logDebugWithTag(tag, "createParentDir.dir = " + dir + ", isMkdirs = " + isMkdirs);
            return isMkdirs;
        } else {
            return true;
        }
    }

    /**
     * Decodes twice: first only the bounds, to choose a power-free integer sample size, then the
     * pixels. Example: a 1920x1080 image is wider than 480, so 1920/480 gives 4 and it decodes at
     * 480x270. A 1080x1920 image is taller than 800, so 1920/800=2.4 truncates to 2. A square
     * image matches neither branch and keeps 1.
     */
    public static byte[] compressImageFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        if (options.outWidth > options.outHeight && options.outWidth > ww) {
            be = (int) (options.outWidth / ww);
        } else if (options.outWidth < options.outHeight && options.outHeight > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        // A null result from the decode (unreadable file) makes compressBitmap return null.
        return compressBitmap(bitmap);
    }

    /**
     * Encodes as JPEG at quality 100. While the output exceeds 2 MiB (2,097,152 bytes), it clears
     * the buffer, re-encodes at the current quality, and then lowers the quality by 10.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        long maxSize = 2 * 1024 * 1024;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();

    }

    public static File getImageDir(){
       return Environment.getExternalStoragePublicDirectory(imageDir);
    }

    /**
     * Overwrites the named file in the app cache directory with the Java-serialized object. The
     * object graph must be Serializable; any write error is printed and swallowed, leaving no
     * signal to the caller.
     */
    public static void saveObject(Context context, String fileName, Object object) {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
        File file = new File(path);
        boolean isSuccess = createFile(file);
        if (!isSuccess) {
            return;
        }
        ObjectOutputStream oos = null;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            oos = new ObjectOutputStream(os);
            oos.writeObject(object);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(os);
            StreamUtil.closeQuietly(oos);
        }
    }

    /**
     * Returns null when the file is missing or when opening or deserializing it throws.
     */
    public static Object loadObject(Context context, String fileName) {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Object readObject = null;
        ObjectInputStream ois = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            ois = new ObjectInputStream(is);
            readObject = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(is);
            StreamUtil.closeQuietly(ois);
        }
        return readObject;
    }

    /**
     * Concatenates lines with no separator, so "a\nb" comes back as "ab". A missing or empty file
     * gives null.
     */
    public static String readTextFile(Context context, String filePath) {
        String string = null;
        FileInputStream is = null;
        File file = new File(filePath);
        if (!file.exists()) {
            return string;
        }
        try {
            is = new FileInputStream(filePath);
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                if (string == null) {
                    string = line;
                } else {
                    string = string + line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(is);
            StreamUtil.closeQuietly(null);
        }
        return string;
    }

    /**
     * 递归删除文件或者文件夹
     */
    public static boolean deleteRecursive(String mPath) {
        // Returns false for an empty path or a path that does not exist.
        if (TextUtils.isEmpty(mPath)) {
            return false;
        }
        final File file = new File(mPath);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return file.delete();
        } else {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return file.delete();
            }
            // The results of the child deletes are ignored; the directory itself is then deleted
            // and that result is returned.
            for (File fileIndex : files) {
                deleteRecursive(fileIndex.getPath());
            }
        }
        return file.delete();
    }

    /**
     * Creates the destination directory if needed and copies entries depth-first. It returns false
     * at the first child that fails, leaving earlier copies in place. An empty source directory
     * yields true.
     */
    public static boolean copyDirectory(File srcFile, File dustFile) {
        if (!srcFile.isDirectory()) {
            return false;
        }
        if (!dustFile.isDirectory()) {
            if (!dustFile.mkdirs()) {
                return false;
            }
        }
        boolean ret = true;

        File[] files = srcFile.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            File dest = new File(dustFile, f.getName());
            if (f.isFile()) {
                ret = copyFile(f, dest);
                if (!ret) {
                    return ret;
                }
            } else if (f.isDirectory()) {
                ret = copyDirectory(f, dest);
                if (!ret) {
                    return ret;
                }
            }
        }

        return ret;
    }

    /**
     * Creates the destination's parent directories, then copies in 4 KB chunks, replacing any
     * existing destination content. Any exception during the copy returns false after both streams
     * are closed.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        if (!srcFile.exists()) {
            Log.e("cppyFile", "file not exist:" + srcFile.getAbsolutePath());
            return false;
        }

        if (!destFile.getParentFile().isDirectory()) {
            if (!destFile.getParentFile().mkdirs()) {
                Log.e("cppyFile", "mkdir failed:" + destFile.getParent());
                return false;
            }
        }

        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            // 新建文件输入流并对它进行缓冲
            inBuff = new BufferedInputStream(new FileInputStream(srcFile));

            // 新建文件输出流并对它进行缓冲
            outBuff = new BufferedOutputStream(new FileOutputStream(destFile));

            // 缓冲数组
            byte[] b = new byte[1024 * 4];
            int len;
            while ((len = inBuff.read(b, 0, b.length)) != -1) {

                if (len > 0) {
                    outBuff.write(b, 0, len);
                }
            }
            // 刷新此缓冲的输出流
            outBuff.flush();
        } catch (Exception e) {
            Log.e("copyFile", "exception:", e);

            return false;
        } finally {
            // 关闭流
            if (inBuff != null) {
                try {
                    inBuff.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outBuff != null) {
                try {
                    outBuff.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }
}
