package jd.dd.waiter.util.DownLoad;

/**
 * Files of the downloads (sticker packs, ...).
 */
public class FileUtils {

    /** The text (UTF-8 JSON) of the file at path, null when it can't be read. */
    public static String getJson(String path) {
        return jd.dd.utils.FileUtils.getJson(path);
    }
}
