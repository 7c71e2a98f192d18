package com.jd.lib.un.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Makes sure the directory exists.
     *
     * @return true when it is (now) a directory
     */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Makes sure the file exists, creating its parent directories first.
     *
     * @return true when it is (now) a plain file
     */
    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
