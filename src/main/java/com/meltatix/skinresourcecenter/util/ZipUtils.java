/*
 * Extracts a zip archive into a target directory. Every entry path goes through resolveEntry
 * before anything is created. The listener is told when extraction finishes.
 */
package com.meltatix.skinresourcecenter.util;

import com.meltatix.skinresourcecenter.listeners.IProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Streams entries one by one from a single ZipInputStream. Each file's bytes are read from the
     * current entry until read returns -1 at that entry's end. Any exception stops extraction and
     * propagates, and onDone runs only after every entry succeeds. Files written before the
     * failure stay on disk.
     */
    public static void unzip(String zipFileName, String target, IProgress listener) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
        try {
        ZipEntry entry = null;
        while ((entry = in.getNextEntry()) != null) {
            String szName = entry.getName();
            if (entry.isDirectory()) {
                // Directory entry names end with a slash, which is dropped here, so "img/" becomes
                // "img".
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(target, szName);
                folder.mkdirs();
            } else {
                File file = resolveEntry(target, szName);
                if (!file.exists()) {
                    // Parent folders are created here because the archive does not have to list a
                    // directory entry before the files inside it.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            in.close();
        }
        if (listener != null)
            listener.onDone();
    }

    /**
     * Compares canonical paths so that entries such as "../x" cannot land outside target. The
     * separator added to prefix keeps a sibling like "/data/skinx" from matching the base
     * "/data/skin". An entry that resolves exactly to the base is accepted.
     */
    private static File resolveEntry(String target, String name) throws IOException {
        String base = new File(target + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        File file = new File(target + File.separator + name);
        String path = file.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
        return file;
    }

}
