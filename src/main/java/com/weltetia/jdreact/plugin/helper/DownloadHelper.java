/*
 * Resolves a file name to a path under the React directory's download_save folder and hands the
 * download to FileDownloader.
 */
package com.weltetia.jdreact.plugin.helper;

import android.text.TextUtils;

import com.weltetia.common.jdreactFramework.ReactDirs;

import java.io.File;

public class DownloadHelper {
    public static void download(String url, String fileName, FileDownloader.Callback downloadListener) {
        // An empty name or URL ends the call without invoking the callback at all.
        if(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(url)){
            return;
        }
        FileDownloader.download(url, getSavePath(fileName), downloadListener);
    }


    private static String getSavePath(String fileName) {
        // For example, the name a.zip becomes the React directory path followed by
        // /download_save/a.zip.
        return ReactDirs.reactDir.getAbsolutePath() + File.separator + "download_save" + File.separator + fileName;
    }
}
