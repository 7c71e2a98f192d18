/*
 * Reports whether a file is a video by matching its lower-cased file name, not its path, against a
 * fixed list of suffixes, so CLIP.MP4 matches; null counts as not a video.
 */
package com.jd.lib.unification.album.utils;

import java.io.File;
import java.util.Locale;

/**
 * Tells pictures from videos by file name.
 */
public class PictureMimeType {

    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".webm", ".m4v", ".3g2", ".ts", ".flv", ".wmv", ".mpeg", ".mpg"};

    public static boolean isVideo(File file) {
        if (file == null) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : VIDEO_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
