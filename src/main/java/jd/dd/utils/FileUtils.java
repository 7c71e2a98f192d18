package jd.dd.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jd.dd.DDApp;
import jd.dd.utils.security.Md5EncryptUtil;

/**
 * Folders and files of the IM library, all inside the app's own storage.
 */
public class FileUtils {
    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The app's external files folder, or its internal one when there is none. */
    public static File getSDCardFileDir() {
        Context context = DDApp.getApplication();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static File getFileCacheDir() {
        return dir(DDApp.getApplication().getCacheDir(), "dd_files");
    }

    public static File getEmojiFileDir(Context context) {
        return dir(context.getFilesDir(), "dd_emoji");
    }

    public static String getImageSaveDir() {
        return dir(getSDCardFileDir(), "dd_images").getAbsolutePath();
    }

    /** A file name for the url: the MD5 of the url text. */
    public static String getFileName(String url) {
        return Md5EncryptUtil.md5(url);
    }

    /** The file's text, or null when it cannot be read. */
    public static String getJson(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
