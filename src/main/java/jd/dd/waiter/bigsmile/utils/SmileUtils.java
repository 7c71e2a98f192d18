/*
 * Paths and helpers for unpacked sticker packages, each kept in filesDir + "/smile/" + md5 with
 * its metadata in semanteme.json. The public getSmiles locates that file and the private one
 * parses it, rewriting every sticker's file name into an absolute path inside the same folder.
 * unzipFileByKeyword opens a zip and closes it after unzipItem has walked its entries. unzipItem
 * filters the entries and hands each one to unzipChildFile, which creates the folder or copies the
 * file under the target directory.
 */
package jd.dd.waiter.bigsmile.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.lib.un.utils.FileUtil;
import com.jd.lib.un.utils.TextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jd.dd.DDApp;
import jd.dd.waiter.entities.SmileImages;
import jd.dd.waiter.entities.Stickers;
import jd.dd.waiter.util.DownLoad.FileUtils;

public class SmileUtils {

    /**
     * These are joined to filesDir: for md5 "abc", the metadata path is filesDir +
     * "/smile/abc/semanteme.json".
     */
    public static final String SMILE_FILE_DATA = "/semanteme.json";
    public static final String SMILE_FILE = "/smile/";
    public static final String SMILE_FILE_TYPE = ".zip";
    public static final String SMILE_FILE_DOWNLOAD_PATH = "/SMILE_FILE_ZIP";

    private static SmileImages getSmiles(File file, String md5) {
        String json = FileUtils.getJson(file.getAbsolutePath());
        SmileImages smileImages = new Gson().fromJson(json, SmileImages.class);
        if (smileImages != null && smileImages.getStickers() != null) {
            for (int i = 0; i < smileImages.getStickers().size(); i++) {
                Stickers stickers = smileImages.getStickers().get(i);
                // Rewrites the Stickers objects in place, so a file name "1.gif" becomes filesDir
                // + "/smile/" + md5 + "/1.gif".
                stickers.setFileName(DDApp.getApplication().getFilesDir().getAbsolutePath() + SMILE_FILE + md5 + File.separator + stickers.getFileName());
            }
        } else {
            // null when the JSON parses to nothing or has no stickers list.
            return null;
        }
        return smileImages;
    }

    public static SmileImages getSmiles(String md5) {
        // An empty md5 or a package not yet unzipped both return null.
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        String url = DDApp.getApplication().getFilesDir().getAbsolutePath() + SMILE_FILE + md5 + SMILE_FILE_DATA;
        File file = new File(url);
        if (file.exists()) {
            return getSmiles(file, md5);
        }
        return null;
    }


    /**
     * 解压zip文件
     *
     * @param zipFile
     * @param descDir
     * @param keywords zip文件过滤关键字
     * @throws IOException
     */
    public static void unzipFileByKeyword(File zipFile, File descDir, String keywords) throws IOException {
        if (zipFile == null || descDir == null) {
            return;
        }
        // ZipFile is opened before the try, and the finally closes it whether unzipItem finishes,
        // returns early or throws.
        ZipFile zip = new ZipFile(zipFile);
        Enumeration<?> entries = zip.entries();
        try {
            unzipItem(zip, entries, descDir, keywords);
        } finally {
            zip.close();
        }
    }

    public static void unzipItem(ZipFile zip, Enumeration<?> entries, File descDir, String keywords) throws IOException {
        while (entries.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            String name = entry.getName();
            // 判断zip包中文件名是否有../后续路径
            if (name.contains("../")) {
                return;
            }
            // A blank keyword extracts every entry; otherwise only entries whose name contains the
            // keyword are extracted.
            if (TextUtil.isBlank(keywords)) { // 当关键字为空,解压出所有文件
                if (!unzipChildFile(descDir, zip, entry)) {
                    // A failed folder or file creation stops the loop, leaving the remaining
                    // entries unextracted.
                    return;
                }
            }
            if (name.contains(keywords)) { // 文件名中包含此关键字,解压出此文件
                if (!unzipChildFile(descDir, zip, entry)) {
                    return;
                }
            }
        }
    }

    private static boolean unzipChildFile(File descDir, ZipFile zip, ZipEntry entry) throws IOException {
        // The output path is the entry name resolved under descDir, keeping any subfolders inside
        // the zip.
        File file = new File(descDir, entry.getName());
        if (entry.isDirectory()) { //文件夹
            // Directory entries only make sure the folder exists, and its result decides whether
            // extraction continues.
            return FileUtil.ensureDirectory(file);
        } else { //文件
            if (!FileUtil.ensureFile(file)) { //创建文件不成功
                return false;
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(zip.getInputStream(entry));
                out = new BufferedOutputStream(new FileOutputStream(file));
                int count;
                // The entry is copied in 1024-byte chunks until read returns -1 at its end.
                byte data[] = new byte[1024];
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
            } finally {
                // Both streams are closed even when the copy throws, and the IOException still
                // reaches the caller.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            return true;
        }
    }
}
