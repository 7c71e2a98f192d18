package jd.dd.utils;

import java.net.URLConnection;

/**
 * MIME types of files, from their names.
 */
public class FileType {
    public static String getMimeType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }
}
