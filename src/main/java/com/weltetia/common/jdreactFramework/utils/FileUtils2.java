package com.weltetia.common.jdreactFramework.utils;

import java.io.File;

/**
 * File helpers of the plugin download.
 */
public class FileUtils2 {

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
